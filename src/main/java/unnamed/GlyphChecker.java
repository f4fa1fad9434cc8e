package unnamed;

import android.text.TextPaint;

/** emoji2's DefaultGlyphChecker: whether the system font draws a sequence itself. */
public final class GlyphChecker {
    public static final ThreadLocal<StringBuilder> BUILDERS = new ThreadLocal<>();
    public final TextPaint paint = new TextPaint();

    public GlyphChecker() {
        paint.setTextSize(10);
    }
}
