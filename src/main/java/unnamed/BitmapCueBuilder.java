package unnamed;

/** State of the bitmap subtitle parser between sections of one packet. */
public final class BitmapCueBuilder {
    public final int[] palette = new int[256];
    public final ParsableByteArray bitmapData = new ParsableByteArray();
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean paletteReady;
}
