package unnamed;

public class SlideAnimation {
}
