package unnamed;

public class Image2 {
}
