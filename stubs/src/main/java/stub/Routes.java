/*
 * Part of the content server stand-in: the list of routes, one class for each module, each
 * registered here.
 */
package stub;

final class Routes {
    private Routes() {
    }

    static void registerAll() {
        MovieRoutes.register();
        ChatWeatherRoutes.register();
        OperatorRoutes.register();
        StartRoutes.register();
        ContentRoutes.register();
    }
}
