package unnamed;

public class CanvasImplementation extends DisplayImplementation {
}
