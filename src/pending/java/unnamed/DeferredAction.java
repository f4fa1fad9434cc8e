package unnamed;

import java.util.Map;

public final class DeferredAction implements Action {

  public final byte tag;
  public final Object target;
  public final Object argument;
  public final Object holder;

  public DeferredAction(Object bus,
                        Object event,
                        Object invoker,
                        byte tag)
  {
    this.tag  = tag;
    this.target  = bus;
    this.argument  = event;
    this.holder = invoker;
  }

  @Override
  public final void run() {
    switch (tag) {
      case 0 : {
        Bus bus = (Bus) target;
        Event event = (Event) argument;
        Ref invoker = (Ref) holder;

        bus.getDispatcher().dispatch(event);

        // A value of another type throws ClassCastException here.
        Subscriber subscriber = (Subscriber) invoker.value;
        return;
      }

      case 1 : {
        Bus bus = (Bus) target;
        Event event = (Event) argument;
        Ref invoker = (Ref) holder;

        bus.getDispatcher().dispatch(event);

        Disposable disposable = (Disposable) invoker.value;
        // Tag 1 also disposes the held value after dispatching, if there is one.
        if (disposable != null) disposable.dispose();
        return;
      }

      // Any tag other than 0 or 1 is treated as a cache update.
      default : {
        Cache cache    = (Cache) target;
        Object key     = argument;
        Object current = cache.store.get(key);
        Snapshot expected = (Snapshot) holder;

        // Identity check: the cache changes only if the store still holds this exact snapshot
        // object.
        if (current == expected) {
          Map entries = cache.entries;
          Map pages = expected.getPages();
          // An empty page map removes the entry instead of storing it.
          if (pages.isEmpty()) {
            entries.remove(key);
          } else {
            entries.put(key, pages);
          }
        }

        return;
      }
    }
  }
}
