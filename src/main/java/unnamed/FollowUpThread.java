package unnamed;

public class FollowUpThread {
}
