/*
 * When run, casts the limiter's secondary reference to WorkManager's WorkLauncher and stops the
 * work held by the stored token, giving the timeout stop reason.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncher;

/** Stops a work item whose time ran out (MultiSlotHolder kind 16). */
public final class TimeoutTask implements Runnable {
    private final MultiSlotHolder limiter;
    private final StartStopToken token;

    public TimeoutTask(MultiSlotHolder limiter, StartStopToken token, byte kind) {
        this.limiter = limiter;
        this.token = token;
    }

    /**
     * Throws ClassCastException if secondaryRef holds anything other than a WorkLauncher.
     */
    @Override
    public void run() {
        ((WorkLauncher) limiter.secondaryRef).stopWork(token, WorkInfo.STOP_REASON_TIMEOUT);
    }
}
