package unnamed;

/** Named by Dialog.confirm(StyleConfig, ...), whose callers pass null: a dialog without title. */
public class StyleConfig {
}
