/*
 * Runnable that, when run, passes the given SendThread's owner to ChatController.setConnected with
 * true.
 */
package unnamed;

final class MarkConnectedTask implements Runnable {

    private final SendThread owner;

    MarkConnectedTask(SendThread owner) {
        this.owner = owner;
    }

    public final void run() {
        ChatController.setConnected(SendThread.getOwner(this.owner), true);
    }
}
