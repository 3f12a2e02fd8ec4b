package unnamed;

public class WeatherDisplayTask {
}
