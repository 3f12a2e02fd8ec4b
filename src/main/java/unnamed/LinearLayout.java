package unnamed;

public class LinearLayout {
}
