package unnamed;

public class MtcHelpScreen {
}
