package unnamed;

public class CellStyle {
}
