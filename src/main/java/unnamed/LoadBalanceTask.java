package unnamed;

public class LoadBalanceTask {
}
