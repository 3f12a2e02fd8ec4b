package unnamed;

public class TextLabel extends Component {
}
