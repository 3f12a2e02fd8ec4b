package unnamed;

/**
 * The controller ServiceLocator gives when no application factory is installed: the off-screen one.
 */
public class DefaultScreenController extends ScreenController {
}
