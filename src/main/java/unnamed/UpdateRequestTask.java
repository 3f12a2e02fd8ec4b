package unnamed;

public class UpdateRequestTask {
}
