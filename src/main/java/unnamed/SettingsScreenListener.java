package unnamed;

public class SettingsScreenListener {
}
