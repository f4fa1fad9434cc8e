package unnamed;

/** An animation spec over vectors of floats, one component at a time (MultiSlotHolder kind 18). */
public interface VectorSpec {
    long getMaxComponentDuration(NumberVector startVector, NumberVector endVector, NumberVector velocityVector);

    NumberVector computeVelocity(long playTime, NumberVector startVector, NumberVector endVector, NumberVector initialVelocityVector);

    NumberVector computeValue(long playTime, NumberVector startVector, NumberVector endVector, NumberVector initialVelocityVector);

    NumberVector computeEndVelocity(NumberVector startVector, NumberVector endVector, NumberVector velocityVector);
}
