/*
 * Base for a look-and-feel: subclasses paint and size buttons, labels, combo boxes and text areas,
 * while this class draws scroll bars itself. Four TextLabels serve only to carry the "Scroll",
 * "HorizontalScroll", "ScrollThumb" and "HorizontalScrollThumb" styles. The bar methods set their
 * bounds from a target component and paint them. The class also holds scroll-bar fade values and a
 * thickness.
 */
package unnamed;

public abstract class LookAndFeel
{
    /**
     * Null until a bar method first calls initStyles. All four are created together, so a null
     * check on one is enough.
     */
    private Component scrollStyle;
    private Component hScrollStyle;
    private Component thumbStyle;
    private Component hThumbStyle;
    private long hideDelay;
    private int trackColor;
    private int thumbColor;
    private boolean autoHide;
    private int maxAlpha;
    private boolean shown;
    /**
     * Three image slots. getChildren hands out this array itself, so a caller's writes land here.
     */
    private Image2[] children;
    private int thickness;

    public LookAndFeel()
    {
        hideDelay = 50L;
        trackColor = 1996488704;
        // paintBackground uses this as the colour for components without focus.
        thumbColor = 13421772;
        autoHide = true;
        maxAlpha = 150;
        children = new Image2[3];
        thickness = 0;
    }

    public void attach(Component component) {}

    public abstract void paintButton(GraphicsContext g, Button button);

    public abstract void paintButtonFocus(GraphicsContext g, Button button);

    public abstract void paintComboBox(GraphicsContext g, ComboBox comboBox);

    public abstract void paintLabel(GraphicsContext g, TextLabel label);

    public abstract void paintButtonDisabled(GraphicsContext g, Button button);

    public abstract void paintItem(GraphicsContext g, TextArea item);

    public abstract void paintItemFocus(GraphicsContext g, TextArea item);

    public abstract void paintItemSelected(GraphicsContext g, TextArea item);

    public abstract Size preferredButtonSize(Button button);

    public abstract Size minButtonSize(Button button);

    public abstract Size preferredLabelSize(TextLabel label);

    public abstract Size preferredComboBoxSize(ComboBox comboBox);

    public abstract Size maxButtonSize(Button button);

    public abstract Size preferredItemSize(TextArea item, boolean flag);

    public abstract Size minItemSize(TextArea item);

    public abstract Size minComboBoxSize(ComboBox comboBox);

    /**
     * Places the bar at the right edge, or at the left when the target is flipped, across its full
     * height. With x 10, width 200 and a bar width of 6, the bar starts at x 204.
     */
    public final void layoutVerticalBar(GraphicsContext g, Component target, float offset, float extent)
    {
        if (scrollStyle == null) {
            initStyles();
        }

        int x = target.getX();
        if (!target.isFlipped()) {
            x += target.getWidth() - getVerticalBarWidth();
        }

        int y = target.getY();
        int height = target.getHeight();
        layoutBarParts(g, target, offset, extent, true, x, y, getVerticalBarWidth(), height, scrollStyle, thumbStyle);
    }

    /**
     * Places the bar along the bottom edge across the full width, at the target's y plus its
     * height minus the bar height.
     */
    public final void layoutHorizontalBar(GraphicsContext g, Component target, float offset, float extent)
    {
        if (hScrollStyle == null) {
            initStyles();
        }

        int x = target.getX();
        int y = target.getY() + target.getHeight() - getHorizontalBarHeight();
        int width = target.getWidth();
        int height = getHorizontalBarHeight();
        layoutBarParts(g, target, offset, extent, false, x, y, width, height, hScrollStyle, hThumbStyle);
    }

    /**
     * The track is the bar rectangle inset by the track style's margins. Indexes 0 and 2 give the
     * top and bottom insets, and 1 and 3 give the side insets, which follow the target's flipped
     * flag. The thumb is inset the same way inside the track.
     */
    private static void layoutBarParts(GraphicsContext g, Component target, float offset, float extent, boolean vertical, int x, int y, int width, int height, Component track, Component thumb)
    {
        CellStyle trackBorder = track.getStyle();
        CellStyle thumbBorder = thumb.getStyle();

        int trackLeft = trackBorder.getMargin(target.isFlipped(), 1);
        int trackTop = trackBorder.getMargin(false, 0);
        int trackX = x + trackLeft;
        int trackWidth = width - (trackLeft + trackBorder.getMargin(target.isFlipped(), 3));
        int trackY = y + trackTop;
        int trackHeight = height - (trackTop + trackBorder.getMargin(false, 2));
        track.setX(trackX);
        track.setY(trackY);
        track.setWidth(trackWidth);
        track.setHeight(trackHeight);
        // The clip is saved first and restored after each paint, so a clip set by one part does
        // not reach later drawing.
        int clipX = g.getClipX(); int clipY = g.getClipY(); int clipWidth = g.getClipWidth(); int clipHeight = g.getClipHeight();
        track.paint(g, true);

        int thumbLeft = thumbBorder.getMargin(target.isFlipped(), 1);
        int thumbTop = thumbBorder.getMargin(false, 0);
        int thumbX = trackX + thumbLeft;
        int thumbWidth = trackWidth - (thumbLeft + thumbBorder.getMargin(target.isFlipped(), 3));
        int thumbY = trackY + thumbTop;
        int thumbHeight = trackHeight - (thumbTop + thumbBorder.getMargin(false, 2));
        int thumbLength;
        int thumbOffset;
        // Length and offset scale the target's own size, not the track's. Height 200, extent 0.25
        // and offset 0.5 give length 52 (50 plus 2), with the thumb 100 below the thumb area's
        // top.
        if (vertical) {
            thumbLength = (int)((float)target.getHeight() * extent) + 2;
            thumbOffset = (int)((float)target.getHeight() * offset);
        } else {
            thumbLength = (int)((float)target.getWidth() * extent) + 2;
            thumbOffset = (int)((float)target.getWidth() * offset);
        }

        if (vertical) {
            thumb.setX(thumbX);
            thumb.setY(thumbY + thumbOffset);
            thumb.setWidth(thumbWidth);
            thumb.setHeight(thumbLength);
        } else {
            thumb.setX(thumbX + thumbOffset);
            thumb.setY(thumbY);
            thumb.setWidth(thumbLength);
            thumb.setHeight(thumbHeight);
        }

        g.setClip(clipX, clipY, clipWidth, clipHeight);
        thumb.paint(g, true);
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    /**
     * Only sets the font and colour on g and draws nothing. The colour is the style's background
     * when the component has focus, otherwise thumbColor.
     */
    public final void paintBackground(GraphicsContext g, Component component)
    {
        CellStyle style = component.getStyle();
        g.setFont(style.getFont());
        if (component.isFocused()) {
            g.setColor(style.getBackgroundColor());
        } else {
            g.setColor(thumbColor);
        }
    }

    /**
     * Sum of the "Scroll" style's side margins and paddings, so margins 1 and 1 with paddings 2
     * and 2 give 6. The same value shifts the bar in from the right edge and sets its width.
     */
    public final int getVerticalBarWidth()
    {
        if (scrollStyle == null) {
            initStyles();
        }

        CellStyle style;
        return (style = scrollStyle.getStyle()).getMargin(false, 1) + style.getMargin(false, 3) + style.getPadding(false, 1) + style.getPadding(false, 3);
    }

    /**
     * Sum of the "HorizontalScroll" style's top and bottom margins and paddings, used both as the
     * bar's height and as its offset up from the bottom edge.
     */
    public final int getHorizontalBarHeight()
    {
        if (hScrollStyle == null) {
            initStyles();
        }

        CellStyle style;
        return (style = hScrollStyle.getStyle()).getMargin(false, 0) + style.getMargin(false, 2) + style.getPadding(false, 0) + style.getPadding(false, 2);
    }

    public final int getTrackColor()
    {
        return trackColor;
    }

    public final boolean isAutoHide()
    {
        return autoHide;
    }

    public final int getMaxAlpha()
    {
        return maxAlpha;
    }

    public final boolean isShown()
    {
        return shown;
    }

    public final void setShown(boolean value)
    {
        shown = value;
    }

    public final Image2[] getChildren()
    {
        return children;
    }

    public final long getHideDelay()
    {
        return hideDelay;
    }

    private void initStyles()
    {
        scrollStyle = new TextLabel();
        scrollStyle.setName("Scroll");
        hScrollStyle = new TextLabel();
        hScrollStyle.setName("HorizontalScroll");
        thumbStyle = new TextLabel();
        thumbStyle.setName("ScrollThumb");
        hThumbStyle = new TextLabel();
        hThumbStyle.setName("HorizontalScrollThumb");
    }

    public final void resetStyles()
    {
        initStyles();
    }

    public final int getThickness()
    {
        return thickness;
    }

    public final void setThickness(int value)
    {
        thickness = value;
    }
}
