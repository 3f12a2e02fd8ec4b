package unnamed;

public class Component {
}
