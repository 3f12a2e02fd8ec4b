package app;

import unnamed.DisplayImplementation;
import unnamed.ServiceLocator;

/**
 * Supplies the display implementation
 */
final class ResourceFactory extends ServiceLocator {

    ResourceFactory(AppMidlet outer) {
    }

    /**
     * Every call returns a new AppCanvasImplementation.
     */
    public final DisplayImplementation createImplementation() {
        return new AppCanvasImplementation(this);
    }
}
