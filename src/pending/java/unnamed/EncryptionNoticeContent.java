package unnamed;

// Notice about encrypted files, plus a warning while encryption is unavailable.
public final class EncryptionNoticeContent implements s51 {
    public final boolean enabled;
    public final boolean available;

    public EncryptionNoticeContent(boolean enabled, boolean available) {
        this.enabled = enabled;
        this.available = available;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        l61 composer = (l61) p0;
        int changed = (Integer) p1;
        // With changed & 3 equal to 2 and bit 0 clear, the body is skipped and Q runs instead.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            n00 measurePolicy = l00.a(new nh(8.0F, true, new sm0((byte) 6)), x4.w, composer, 6);
            int compositeKey = Long.hashCode(composer.T);
            si2 localMap = composer.l();
            j32 modifier = cn.B(composer, g32.b);
            s30.c.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(yn1.b0);
            } else {
                composer.i0();
            }
            nk1.G(x4.H, composer, measurePolicy);
            nk1.G(x4.G, composer, localMap);
            Integer keyValue = compositeKey;
            nk1.G(x4.I, composer, keyValue);
            nk1.F(composer);
            nk1.G(x4.F, composer, modifier);
            qq3.b("Only you can open encrypted files, and only in this app. They can't be shared or opened on the website.",
                    null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
            // The warning is shown only when enabled and available are both false; either one true
            // hides it.
            if (!this.enabled && !this.available) {
                composer.V(226729791);
                // Unlike the notice, this text passes pu0.h as the third argument, and its flags
                // 262138 differ from 262142 by exactly 4 to match.
                qq3.b("Encryption isn't available right now. Try again in a moment.", null, pu0.h, 0L, 0L, null, 0L, 0,
                        false, 0, 0, null, composer, 6, 0, 262138);
                composer.p(false);
            } else {
                composer.V(226860487);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.Q();
        }
        return jz3.a;
    }
}
