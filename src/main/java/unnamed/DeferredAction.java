package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import java.util.Map;
import kotlin.jvm.internal.Ref;

public final class DeferredAction implements DisposableEffectResult {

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
  public final void dispose() {
    switch (tag) {
      case 0 : {
        LifecycleOwner bus = (LifecycleOwner) target;
        LifecycleEventObserver event = (LifecycleEventObserver) argument;
        Ref.ObjectRef invoker = (Ref.ObjectRef) holder;

        bus.getLifecycle().removeObserver(event);

        // A value of another type throws ClassCastException here.
        LifecyclePauseOrDisposeEffectResult subscriber = (LifecyclePauseOrDisposeEffectResult) invoker.element;
        return;
      }

      case 1 : {
        LifecycleOwner bus = (LifecycleOwner) target;
        LifecycleEventObserver event = (LifecycleEventObserver) argument;
        Ref.ObjectRef invoker = (Ref.ObjectRef) holder;

        bus.getLifecycle().removeObserver(event);

        LifecycleStopOrDisposeEffectResult disposable = (LifecycleStopOrDisposeEffectResult) invoker.element;
        // Tag 1 also disposes the held value after dispatching, if there is one.
        if (disposable != null) disposable.runStopOrDisposeEffect();
        return;
      }

      // Any tag other than 0 or 1 is treated as a cache update.
      default : {
        Cache cache    = (Cache) target;
        Object key     = argument;
        Object current = cache.store.get(key);
        SaveableStateRegistry expected = (SaveableStateRegistry) holder;

        // Identity check: the cache changes only if the store still holds this exact snapshot
        // object.
        if (current == expected) {
          Map entries = cache.entries;
          Map pages = expected.performSave();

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
