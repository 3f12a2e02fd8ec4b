package unnamed;

public class Panel extends Component {
}
