package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Callback;

/** An asynchronous call waiting for or holding a slot of the dispatcher. */
public abstract class QueuedCall implements Runnable {
    public volatile AtomicInteger hostCallCount = new AtomicInteger();
    public ActiveCall owner;
    public Callback callback;
}
