/*
 * A TextEntry subclass carrying one title string, fixed at construction.
 */
package unnamed;

public final class TitledMessage extends TextEntry {
    public final String title;

    public TitledMessage(String title) {
        this.title = title;
    }
}
