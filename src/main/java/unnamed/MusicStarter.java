package unnamed;

public class MusicStarter {
}
