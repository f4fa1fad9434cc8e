package unnamed;

import java.util.function.Function;

/** Names an extractor by its class, for the message that lists the extractors tried. */
public final class NameFunction implements Function<Object, String> {
    public final byte kind;

    public NameFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public String apply(Object extractor) {
        return extractor.getClass().getSimpleName();
    }
}
