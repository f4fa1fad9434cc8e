package unnamed;

/**
 * Holds the kw pool (k) that SubtitleOutputBuffer kind 0 returns itself to.
 */
public class r3 {
    public Object k;
}
