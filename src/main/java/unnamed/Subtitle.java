package unnamed;

import java.util.List;

/**
 * Subtitle cues with the times at which they change.
 */
public interface Subtitle {
    int getNextEventTimeIndex(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    List getCues(long timeUs);
}
