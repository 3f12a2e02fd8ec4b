package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.TextField;

/**
 * A text area (also called Item / FormItem): text wrapped over lines (or one line), a strings key
 * shows the current language's text. An editable one opens the native text box on fire or a
 * click and takes its text back.
 */
public class TextArea extends Component {
    private String text = "";
    private int rows;
    private int columns;
    private boolean editable = true;
    private boolean wrapping = true;
    private int maxSize = 500;
    private int constraints = TextField.ANY;
    private String hint;

    public TextArea(int rows, int columns) {
        this("", rows, columns);
    }

    public TextArea(String text, int rows, int columns) {
        this.text = text == null ? "" : text;
        this.rows = rows;
        this.columns = columns;
        setFocusable(true);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    /** The text as shown: the current language's text when the text is a strings key; a password as one '*' a character. */
    public String getDisplayText() {
        if ((constraints & TextField.PASSWORD) != 0) {
            return new String(new char[text.length()]).replace('\0', '*');
        }
        return AppContext.getInstance().localize(text);
    }

    public void clear() {
        setText("");
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /** Rows shown; 0 grows with the text. */
    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setWrapped(boolean wrapping) {
        this.wrapping = wrapping;
    }

    /** A scrollable area grows with its text (rows 0); the screen scrolls it. */
    public void setScrollable(boolean scrollable) {
        if (scrollable) {
            rows = 0;
        }
    }

    /** Shows the area in its focused style without the focus. */
    public void setSelected(boolean selected) {
        setHighlight(selected);
    }

    /** The same margin on all sides in every state. */
    public void setMargin(int margin) {
        CellStyle[] s = {getNormalStyle(), getFocusedStyle(), getPressedStyle()};
        for (int i = 0; i < s.length; i++) {
            s[i].setMargins(margin, margin, margin, margin);
        }
    }

    public Font getFont() {
        return getStyle().getFont();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** lcdui TextField constraints (ANY 0, NUMERIC 2, PHONENUMBER 3, PASSWORD flag ...). */
    public int getConstraints() {
        return constraints;
    }

    public void setConstraints(int constraints) {
        this.constraints = constraints;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    /** Opens the native text box on the text (for editable areas). */
    public void editText() {
        DisplayManager.getInstance().editText(this, getDisplayTitle(), text, Math.max(maxSize, text.length()), constraints);
    }

    private String getDisplayTitle() {
        Screen s = getScreen();
        return s != null && s.getTitle() != null ? s.getTitle().getDisplayText() : "";
    }

    protected boolean canEdit() {
        return editable;
    }

    protected void fireClicked() {
        if (isActive() && canEdit()) {
            editText();
        }
        super.fireClicked();
    }

    /**
     * The text as lines: broken at '\n' and, when wrapping, where a line would be wider than
     * width (the area grows by as many rows as the text needs).
     */
    public Vector getLines(int width) {
        Vector lines = new Vector();
        String t = getDisplayText();
        if (t.length() == 0 && hint != null && !isFocused()) {
            t = hint;
        }
        Font f = getFont();
        Vector paras = DefaultLookAndFeel.textLines(t);
        for (int i = 0; i < paras.size(); i++) {
            String para = (String) paras.elementAt(i);
            if (!wrapping || width <= 0) {
                lines.addElement(para);
            } else {
                while (f.stringWidth(para) > width && para.length() > 1) {
                    int cut = para.length() - 1;
                    while (cut > 1 && f.stringWidth(para.substring(0, cut)) > width) {
                        cut--;
                    }
                    int space = para.lastIndexOf(' ', cut);
                    if (space > 0) {
                        cut = space + 1;
                    }
                    lines.addElement(para.substring(0, cut).trim());
                    para = para.substring(cut);
                }
                lines.addElement(para);
            }
        }
        return lines;
    }

    public void paint(GraphicsContext g) {
        LookAndFeel r = AppContext.getInstance().getRenderer();
        if (isFocused()) {
            r.paintItemFocus(g, this);
        } else {
            r.paintItem(g, this);
        }
    }

    protected Size computePreferredSize() {
        return AppContext.getInstance().getRenderer().preferredItemSize(this, wrapping);
    }
}
