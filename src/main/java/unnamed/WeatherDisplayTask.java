package unnamed;

/**
 * Posted on the UI thread after a fetch: refills the shown rows from the new data.
 */
final class WeatherDisplayTask implements Runnable {
    private final WeatherFetchTask task;

    WeatherDisplayTask(WeatherFetchTask task) {
        this.task = task;
    }

    public final void run() {
        new CellUpdater(task).run();
    }
}
