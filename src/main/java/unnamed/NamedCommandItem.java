package unnamed;

/**
 * Button that shows only the given image.
 */
public class NamedCommandItem extends Button {
    public NamedCommandItem(Image2 image, String title) {
        super(image);
    }
}
