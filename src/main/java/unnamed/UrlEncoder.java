package unnamed;

public class UrlEncoder {
}
