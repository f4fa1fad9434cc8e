/*
 * Holds one untyped ThreadLocal for the whole program; each thread sees its own value, initially
 * null.
 */
package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal LOCAL = new ThreadLocal<>();
}
