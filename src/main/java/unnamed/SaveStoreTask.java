/*
 * Runnable that asks the platform storage from DisplayManager to save data under the given name,
 * then flushes it, ignoring any exception.
 */
package unnamed;

final class SaveStoreTask implements Runnable {

    private final String name;

    SaveStoreTask(StoreOwner owner, String name) {
        this.name = name;
    }

    public final void run() {
        try {
            DisplayManager.getInstance().getImplementation().getStorage().saveData(this.name);
            DisplayManager.getInstance().getImplementation().getStorage().flush();
        } catch (Exception e) {
            ;
        }

    }
}
