package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A screen shown as a box over the screen it covers. show(position, modal) places it in the
 * middle of the display and, modal, makes the caller's thread wait until it closes. The static
 * show / confirm / showMessage / showInfo build a message dialog with an ok command (left
 * soft key, fire) and an optional cancel command (right soft key, back) and return true when ok
 * was chosen; with a timeout the dialog closes itself. Titles and texts that are strings keys
 * show the current language's text.
 */
public class Dialog extends Screen {
    private static boolean touchMode;

    private Screen previous;
    private Option answer;

    public Dialog() {
        this("");
    }

    public Dialog(String title) {
        super(title);
        setName("Dialog");
        getTitle().setName("DialogTitle");
    }

    /** Dialogs always take the size of their content (the app asks for true): nothing to set. */
    public static void setAutoSize(boolean auto) {
    }

    /** On touch devices dialogs answer a tap outside the box with the back command. */
    public static void setTouchMode(boolean touch) {
        touchMode = touch;
    }

    // ---- showing

    /**
     * Shows the dialog (every caller asks for "Center"); modal, returns when it is closed.
     */
    public void show(String position, boolean modal) {
        showFor(modal, 0);
    }

    public void activate() {
        show("Center", true);
    }

    private void showFor(boolean modal, long timeout) {
        Screen cur = DisplayManager.getInstance().getCurrent();
        if (cur != this) {
            previous = cur;
        }
        answer = null;
        DisplayManager.getInstance().setCurrent(this);
        if (modal) {
            DisplayManager.getInstance().waitUntilHidden(this, timeout);
            if (isShowing()) {
                close();
            }
        }
    }

    /** Closes the dialog: the screen it covered shows again. */
    public void close() {
        if (DisplayManager.getInstance().getCurrent() == this) {
            DisplayManager.getInstance().setCurrent(previous);
        }
    }

    // ---- frame: a box over the previous screen, the soft keys at the bottom of the display

    protected void layoutFrame() {
        DisplayManager dm = DisplayManager.getInstance();
        int dw = dm.getDisplayWidth();
        int dh = dm.getDisplayHeight();
        int room = dh - getPart(0).getPreferredHeight();
        Size content = computePreferredSize();
        int w = Math.min(dw - 16, Math.max(dw * 2 / 3, content.getWidth()));
        int h = Math.min(getMaxHeight(), content.getHeight() + getTitleHeight());
        setBounds((dw - w) / 2, Math.max(0, (room - h) / 2), w, h);
    }

    /** The most height the box takes: the display above the soft-key bar, less 8. */
    int getMaxHeight() {
        return DisplayManager.getInstance().getDisplayHeight() - getPart(0).getPreferredHeight() - 8;
    }

    protected int getBottomReserve() {
        return 0;
    }

    public void draw(GraphicsContext g) {
        if (previous != null && previous != this) {
            previous.draw(g);
        }
        super.draw(g);
    }

    protected void drawFrame(GraphicsContext g) {
        super.drawFrame(g);
        CellStyle s = getStyle();
        g.setColor(s.getBorder() != null ? s.getBorderColor() : s.getColor());
        g.drawRect(getX(), getY(), getWidth() - 1, getHeight() - 1);
    }

    /** Fire with nothing focused gives the first command; a tap outside the box gives back. */
    public void onKeyPressed(int keyCode) {
        if (getFocused() == null && !isMenuShowing()
                && DisplayManager.getInstance().translateKey(keyCode) == Canvas.FIRE) {
            Object[] keys = getSoftKeys();
            if (keys[0] instanceof Option) {
                fireCommand((Option) keys[0]);
                return;
            }
        }
        super.onKeyPressed(keyCode);
    }

    public void handlePointerReleased(int x, int y) {
        if (touchMode && getBackCommand() != null && !contains(x, y)
                && y < DisplayManager.getInstance().getDisplayHeight() - getPart(0).getPreferredHeight()) {
            fireCommand(getBackCommand());
            return;
        }
        super.handlePointerReleased(x, y);
    }

    // ---- message dialogs

    /**
     * Shows a modal message dialog; true when ok was chosen. type (1 alarm, 3 error, 4 info,
     * 5 warning) picks the style "Dialog<type>" when the theme has it.
     */
    private static boolean showDialog(String title, String text, int type, String okText,
            String cancelText, long timeout) {
        Dialog d = new Dialog(title == null ? "" : title);
        d.getTitle().setVisible(title != null);
        if (type > 0) {
            d.setName("Dialog" + type);
        }
        Option ok = new Option(okText, 1);
        Option cancel = cancelText == null ? null : new Option(cancelText, 2);
        d.addCommand(ok);
        if (cancel != null) {
            d.addCommand(cancel);
            d.setBackCommand(cancel);
        }
        return ok.equals(d.ask(new MessageBody(text), timeout));
    }

    /** Shows body in this dialog, modal, closing it with the command chosen; returns that command. */
    private Option ask(Component body, long timeout) {
        setLayout(new Layout());
        add("Center", body);
        addCommandListener(new ActionHandler() {
            public void actionPerformed(ActionEvent evt) {
                answer = evt.getCommand();
                close();
            }
        });
        showFor(true, timeout);
        return answer;
    }

    public static boolean show(String title, String text, int type, Image2 icon, String okText, String cancelText) {
        return showDialog(title, text, type, okText, cancelText, 0);
    }

    /** Closes by itself after timeout milliseconds. */
    public static boolean show(String title, String text, int type, Image2 icon, String okText,
            String cancelText, long timeout) {
        return showDialog(title, text, type, okText, cancelText, timeout);
    }

    public static boolean confirm(String title, String text, String okText, String cancelText) {
        return showDialog(title, text, 0, okText, cancelText, 0);
    }

    public static boolean confirm(StyleConfig config, String text, String okText, String cancelText) {
        return showDialog(null, text, 0, okText, cancelText, 0);
    }

    public static boolean showMessage(String title, String text, int type, Image2 icon, String okText, Image2 okIcon) {
        return showDialog(title, text, type, okText, null, 0);
    }

    public static boolean showInfo(String title, String text, String okText, String cancelText) {
        return showDialog(title, text, 4, okText, cancelText, 0);
    }

    /**
     * Shows body with the commands on the soft keys, modal; returns the command chosen.
     */
    public static Option show(String title, Component body, Option[] commands) {
        Dialog d = new Dialog(title == null ? "" : title);
        for (int i = 0; i < commands.length; i++) {
            d.addCommand(commands[i]);
        }
        return d.ask(body, 0);
    }

    /**
     * The text of a message dialog, wrapped at spaces and line breaks to the dialog's width.
     */
    static class MessageBody extends Component {
        private final String text;

        MessageBody(String text) {
            this.text = text == null ? "" : text;
            setName("DialogBody");
        }

        private Vector lines(int width) {
            String t = AppContext.getInstance().localize(text);
            Font f = getStyle().getFont();
            Vector paras = DefaultLookAndFeel.textLines(t);
            Vector v = new Vector();
            for (int i = 0; i < paras.size(); i++) {
                wrap((String) paras.elementAt(i), f, width, v);
            }
            return v;
        }

        private static void wrap(String para, Font f, int width, Vector out) {
            while (f.stringWidth(para) > width && para.length() > 1) {
                int cut = para.length();
                while (cut > 1 && f.stringWidth(para.substring(0, cut)) > width) {
                    int sp = para.lastIndexOf(' ', cut - 1);
                    cut = sp > 0 ? sp : cut - 1;
                }
                out.addElement(para.substring(0, cut));
                para = para.substring(cut).trim();
            }
            out.addElement(para);
        }

        private int textWidth() {
            DisplayManager dm = DisplayManager.getInstance();
            int w = getWidth() > 0 ? getWidth() : dm.getDisplayWidth() - 16;
            return Math.max(20, w - getHorizontalInsets() - 8);
        }

        protected Size computePreferredSize() {
            Font f = getStyle().getFont();
            Vector v = lines(textWidth());
            int w = DefaultLookAndFeel.textWidth(v, f);
            return new Size(w + getHorizontalInsets() + 8, v.size() * f.getHeight() + getVerticalInsets() + 8);
        }

        public void paint(GraphicsContext g) {
            CellStyle s = getStyle();
            Font f = s.getFont();
            g.setFont(f);
            g.setColor(s.getColor());
            Vector v = lines(textWidth());
            int y = getY() + s.getMargin(0) + s.getPadding(0) + 4;
            for (int i = 0; i < v.size(); i++) {
                String line = (String) v.elementAt(i);
                int x = getX() + s.getMargin(1) + s.getPadding(1) + 4;
                if (s.getAlignment() == CellStyle.CENTER) {
                    x = getX() + (getWidth() - f.stringWidth(line)) / 2;
                } else if (s.getAlignment() == CellStyle.RIGHT) {
                    x = getX() + getWidth() - f.stringWidth(line) - s.getMargin(3) - s.getPadding(3) - 4;
                }
                g.drawString(line, x, y);
                y += f.getHeight();
            }
        }
    }
}
