package unnamed;

/**
 * A showtime row of a theater page: the film's title as a button and its times below. Pressing
 * the title hands the row's record (names {title, times}) to the listener as the event source.
 */
final class ShowtimeRow extends Panel implements ActionHandler {

    private final StoredRecord record;
    private ActionHandler listener;

    ShowtimeRow(StoredRecord record) {
        super(new LinearLayout(LinearLayout.Y_AXIS));
        this.record = record;

        Button title = new Button(record.names[0]);
        title.setActionHandler(this);
        add(title);
        add(new TextLabel(record.names[1]));
    }

    public final void setListener(ActionHandler listener) {
        this.listener = listener;
    }

    public final void actionPerformed(ActionEvent event) {
        this.listener.actionPerformed(new ActionEvent(this.record));
    }
}
