/*
 * Builds one row of the location list from a DayForecast. The icon sits at West, and a vertical
 * inner panel holds three text items, each given a style name. Focus is handled by a
 * CellFocusListener tied to the list screen.
 */
package unnamed;

final class ListCellPanel extends Panel
{
    public TextLabel imageLabel;
    public RangeItem subtitle;
    public TextLabel titleLabel;
    public TextLabel detailLabel;
    Panel innerPanel;

    public final String getStyleName()
    {
        return "listOutCon";
    }

    /**
     * The row shows the icon at West. The Center column holds conditions, then money, then high and
     * low joined by a comma, such as "a,b".
     */
    public ListCellPanel(LocationListScreen locationScreen, DayForecast data, Localizer localizer)
    {
        innerPanel = null;
        // The add calls below place the parts by the region names "West" and "Center".
        setLayout(new Layout());
        innerPanel = new Panel(new LinearLayout(LinearLayout.Y_AXIS));
        Image2 image = localizer.getImage(data.iconName);
        imageLabel = new TextLabel(image);
        titleLabel = new TextLabel(data.conditions);
        subtitle = new RangeItem(locationScreen, data.high + "," + data.low);
        detailLabel = new TextLabel(data.money);
        // The names follow add order: conditions are listText0, money listText1 and the high-low
        // range listText2.
        titleLabel.setName("listText0");
        detailLabel.setName("listText1");
        subtitle.setName("listText2");
        imageLabel.setName("listImage");
        innerPanel.setName("listInnerCon");
        innerPanel.add(titleLabel);
        innerPanel.add(detailLabel);
        innerPanel.add(subtitle);
        add("West", imageLabel);
        add("Center", innerPanel);
        addFocusListener(new CellFocusListener(this, locationScreen));
        setScrollable(true);
    }
}
