package unnamed;

public class CheckBoxRenderer extends ScrollBarUi {
}
