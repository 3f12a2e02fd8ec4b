package unnamed;

public class MessageDelivery {
}
