package unnamed;

/**
 * Resolves a yx3 token to one field of the xx3 set read from the scope under themeKey.
 */
public abstract class ThemeTokens {
    public static final nn0 themeKey;

    static {
        j33 factory = new j33((byte) 21);
        themeKey = new nn0(factory, (byte) 1);
    }

    public static final mr3 resolveColor(yx3 token, l61 scope) {
        xx3 tokens = (xx3) scope.j(themeKey);
        // The mapping is by ordinal and not in field order; for example, 0 gives j and 3 gives a.
        // Reordering yx3 constants silently changes the results. Ordinals above 29 call db0.a()
        // and return null.
        switch (token.ordinal()) {
            case 0:
                return tokens.j;
            case 1:
                return tokens.k;
            case 2:
                return tokens.l;
            case 3:
                return tokens.a;
            case 4:
                return tokens.b;
            case 5:
                return tokens.c;
            case 6:
                return tokens.d;
            case 7:
                return tokens.e;
            case 8:
                return tokens.f;
            case 9:
                return tokens.m;
            case 10:
                return tokens.n;
            case 11:
                return tokens.o;
            case 12:
                return tokens.g;
            case 13:
                return tokens.h;
            case 14:
                return tokens.i;
            case 15:
                return tokens.y;
            case 16:
                return tokens.z;
            case 17:
                return tokens.A;
            case 18:
                return tokens.p;
            case 19:
                return tokens.q;
            case 20:
                return tokens.r;
            case 21:
                return tokens.s;
            case 22:
                return tokens.t;
            case 23:
                return tokens.u;
            case 24:
                return tokens.B;
            case 25:
                return tokens.C;
            case 26:
                return tokens.D;
            case 27:
                return tokens.v;
            case 28:
                return tokens.w;
            case 29:
                return tokens.x;
            default:
                db0.a();
                return null;
        }
    }
}
