package unnamed;

public final class PasswordVisualTransformation implements DisplayTransform {

    @Override // unnamed.DisplayTransform
    public final MaskedText filter(RichText text) {
        // Every character becomes one bullet, so lengths match and the identity offset mapping
        // holds.
        return new MaskedText(new RichText(StringOps.repeat(String.valueOf('\u2022'), text.text.length())), OffsetMappings.IDENTITY);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PasswordVisualTransformation)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // All instances are equal, so the hash is a constant: the bullet's code point, 8226.
        return 8226;
    }
}
