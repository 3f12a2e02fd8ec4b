package unnamed;

public class DisplayImplementation extends ScreenController {
}
