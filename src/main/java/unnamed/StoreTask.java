/*
 * An AdScreen tied to a PendingAction: sendMessage registers this screen in GameBase.resourceCache
 * under the action's name while GameBase.saveRecord runs, then runs the action if isDone.
 */
package unnamed;

final class StoreTask extends AdScreen {

    private final PendingAction action;

    StoreTask(PendingAction action, String title) {
        super(title);
        this.action = action;
    }

    public final void sendMessage() {
        try {
            GameBase.resourceCache.put(PendingAction.getName(this.action), this);
            GameBase.saveRecord(PendingAction.getName(this.action));
            // The cache entry is removed on both paths, so it exists only during saveRecord; a
            // failure returns home instead of running the action.
            GameBase.resourceCache.remove(PendingAction.getName(this.action));
            if(this.isDone()) {
                this.action.execute();
            }
        } catch (Exception e) {
            GameBase.resourceCache.remove(PendingAction.getName(this.action));
            GameBase.showHome();
        }

    }
}
