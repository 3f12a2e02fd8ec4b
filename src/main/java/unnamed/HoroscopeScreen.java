package unnamed;

public class HoroscopeScreen {
}
