/*
 * Runnable that adds the given label to the dialog of the given BillingTask, then repaints that
 * dialog.
 */
package unnamed;

final class UpdateFormTask implements Runnable {

    private final TextLabel label;
    private final BillingTask task;

    UpdateFormTask(BillingTask task, TextLabel label) {
        this.task = task;
        this.label = label;
    }

    public final void run() {
        BillingTask.getDialog(this.task).add(this.label);
        BillingTask.getDialog(this.task).repaint();
    }
}
