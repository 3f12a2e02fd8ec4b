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
     * Every call returns a new FontWidthMeasurer.
     */
    public final DisplayImplementation createScreen() {
        return new FontWidthMeasurer(this);
    }
}
