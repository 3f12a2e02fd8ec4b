package unnamed;

public class SettingsRecord {
}
