package unnamed;

public class ParseRangeTask {
}
