package unnamed;

public class IconButton extends Button {
}
