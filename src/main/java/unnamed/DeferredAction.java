/*
 * Holds the cleanup a disposable effect runs, chosen by tag: tags 0 and 1 detach a lifecycle
 * observer from its owner, tag 1 then runs the stored stop-or-dispose result when one is set, and
 * other tags save a registry's state into a cache under its key.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult;
import java.util.Map;
import kotlin.jvm.internal.Ref;

/**
 * The onDispose results of lifecycle-runtime-compose's LifecycleResumeEffect (tag 0) and
 * LifecycleStartEffect (tag 1), and of runtime-saveable's SaveableStateHolder (other tags).
 */
public final class DeferredAction implements DisposableEffectResult {

  /**
   * Selects the dispose branch; each branch casts target, argument and holder to different types,
   * so the constructor arguments must match the tag.
   */
  public final byte tag;
  public final Object target;
  public final Object argument;
  public final Object holder;

  public DeferredAction(Object target,
                        Object argument,
                        Object holder,
                        byte tag)
  {
    this.tag  = tag;
    this.target  = target;
    this.argument  = argument;
    this.holder = holder;
  }

  @Override
  public final void dispose() {
    switch (tag) {
      case 0 : {
        LifecycleOwner owner = (LifecycleOwner) target;
        LifecycleEventObserver observer = (LifecycleEventObserver) argument;
        Ref.ObjectRef effectResult = (Ref.ObjectRef) holder;

        // Removing the observer first stops further lifecycle events from reaching it.
        owner.getLifecycle().removeObserver(observer);

        LifecyclePauseOrDisposeEffectResult pauseOrDisposeResult = (LifecyclePauseOrDisposeEffectResult) effectResult.element;
        return;
      }

      case 1 : {
        LifecycleOwner owner = (LifecycleOwner) target;
        LifecycleEventObserver observer = (LifecycleEventObserver) argument;
        Ref.ObjectRef effectResult = (Ref.ObjectRef) holder;

        owner.getLifecycle().removeObserver(observer);

        LifecycleStopOrDisposeEffectResult stopOrDisposeResult = (LifecycleStopOrDisposeEffectResult) effectResult.element;
        // The holder's element may still be null, in which case no stop effect runs.
        if (stopOrDisposeResult != null) stopOrDisposeResult.runStopOrDisposeEffect();
        return;
      }

      default : {
        Cache cache    = (Cache) target;
        Object key     = argument;
        Object current = cache.store.get(key);
        SaveableStateRegistry registry = (SaveableStateRegistry) holder;

        // Identity check: the cache changes only if the store still holds this exact registry
        // object.
        if (current == registry) {
          Map entries = cache.entries;
          // performSave collects the registry's current values to keep under this key.
          Map savedState = registry.performSave();

          // An empty saved state removes the entry instead of storing it.
          if (savedState.isEmpty()) {
            entries.remove(key);
          } else {
            entries.put(key, savedState);
          }
        }

        return;
      }
    }
  }
}
