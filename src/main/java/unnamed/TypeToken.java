package unnamed;

/** A view model class as the provider asks for it. */
public interface TypeToken {
    boolean isInstance(Object value);

    Class javaType();
}
