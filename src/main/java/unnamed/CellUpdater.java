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
     * The record is picked by the screen's selectedIndex into keys. Its items must hold at least
     * as many entries as there are cells, matched by position.
     */
    public final void run() {
	SettingsRecord record = (SettingsRecord) WeatherFetchTask.getScreen(owner).cache.records.get(WeatherFetchTask.getScreen(owner).keys[WeatherFetchTask.getScreen(owner).selectedIndex]);

	for (int i=0; i<WeatherFetchTask.getScreen(owner).cells.length; i++) {
            ListCellPanel cell = WeatherFetchTask.getScreen(owner).cells[i];
            HoroscopeData hor = (HoroscopeData) record.items.elementAt(i);
	    Localizer local = WeatherFetchTask.getScreen(owner).localizer;

	    cell.imageLabel.setIcon(local.getImage(hor.iconName));
	    cell.titleLabel.setText(hor.love);
	    // The subtitle joins career and health with a comma.
	    cell.subtitle.setText(hor.career + "," + hor.health);
	    cell.detailLabel.setText(hor.money);
	    WeatherFetchTask.getScreen(owner).cells[i].refresh();
	}
    }


}
