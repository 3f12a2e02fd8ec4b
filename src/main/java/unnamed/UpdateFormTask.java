package unnamed;

final class UpdateFormTask implements Runnable {

    private final TextLabel label;
    private final BillingTask dialog;

    UpdateFormTask(BillingTask dialog, TextLabel label) {
        this.dialog = dialog;
        this.label = label;
    }

    /**
     * Adds the label to the billing dialog, then repaints so the label appears.
     */
    public final void run() {
        BillingTask.getDialog(this.dialog).add(this.label);
        BillingTask.getDialog(this.dialog).repaint();
    }
}
