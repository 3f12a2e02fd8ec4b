package unnamed;

public class ServiceLocator {

    private static ServiceLocator instance = new ServiceLocator();

    protected ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Later getInstance calls return the replacement, for example a subclass overriding
     * createImplementation.
     */
    public static void setInstance(ServiceLocator instance) {
        ServiceLocator.instance = instance;
    }

    /**
     * Each call returns a new controller.
     */
    public ScreenController createImplementation() {
        return new DefaultScreenController();
    }

}
