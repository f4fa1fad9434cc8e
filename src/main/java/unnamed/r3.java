package unnamed;

/**
 * Holds the kw pool (k) that OffsetTimeline kind 0 returns itself to.
 */
public class r3 {
    public Object k;
}
