package unnamed;

public class TextArea extends Component {
}
