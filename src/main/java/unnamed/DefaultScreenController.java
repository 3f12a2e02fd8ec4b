package unnamed;

public class DefaultScreenController extends ScreenController {
}
