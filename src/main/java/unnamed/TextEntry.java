package unnamed;

/** Base of the app's text entries such as TitledMessage. */
public abstract class TextEntry {
}
