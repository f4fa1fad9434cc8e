package unnamed;

/**
 * The context-menu colours that the copied divider reads (foundation's ContextMenuColors is
 * internal to its library): the packed divider colour.
 */
public final class ColorState {
    public final long color;

    public ColorState(long color) {
        this.color = color;
    }
}
