package unnamed;

/**
 * An event handed to bz2 listeners.
 */
public class t41 {
}
