/*
 * Part of the content server stand-in: the list of routes. Each job adds its own class and one
 * line here.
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
