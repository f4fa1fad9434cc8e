package unnamed;

/**
 * A node that resolves a result to the value it stands for (ResultHolder answers itself).
 */
public interface ResultInterface {
    Object resolve(Object result);
}
