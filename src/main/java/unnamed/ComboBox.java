package unnamed;

public class ComboBox extends Component {
}
