package unnamed;

/**
 * Fills the list cells from the selected record
 */
final class CellUpdater implements Runnable {
    private final WeatherFetchTask owner;

    CellUpdater(WeatherFetchTask task) {
	this.owner = task;
    }

    /**
     * The record is picked by the screen's selectedIndex into keys. Its days must hold at least
     * as many entries as there are cells, matched by position.
     */
    public final void run() {
	Forecast record = (Forecast) WeatherFetchTask.getLocationScreen(owner).dataSource.records.get(WeatherFetchTask.getLocationScreen(owner).locationNames[WeatherFetchTask.getLocationScreen(owner).selectedIndex]);

	for (int i=0; i<WeatherFetchTask.getLocationScreen(owner).rows.length; i++) {
            ListCellPanel cell = WeatherFetchTask.getLocationScreen(owner).rows[i];
            DayForecast day = (DayForecast) record.days.elementAt(i);
	    Localizer local = WeatherFetchTask.getLocationScreen(owner).localizer;

	    cell.imageLabel.setIcon(local.getImage(day.iconName));
	    cell.titleLabel.setText(day.conditions);
	    // The subtitle joins high and low with a comma.
	    cell.subtitle.setText(day.high + "," + day.low);
	    cell.detailLabel.setText(day.money);
	    WeatherFetchTask.getLocationScreen(owner).rows[i].refresh();
	}
    }


}
