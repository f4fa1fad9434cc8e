package unnamed;

/** One value of Guava's ToStringHelper: a singly linked list that starts at an empty head. */
public final class LinkedValue {
    public Object value;
    public LinkedValue next;
}
