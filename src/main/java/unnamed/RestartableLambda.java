/*
 * Wraps a composable function object so that each call runs inside a Compose restart group keyed
 * by groupKey. It is exposed as function types of arity 2, 3, 4, 5 and 7. Each invoke overload
 * unboxes the composer and the changed flags and forwards to a typed method. That method opens the
 * group, records the current recompose scope, adds change bits for this wrapper, calls the
 * delegate and closes the group. When the composer returns a scope, the method registers a restart
 * object that calls this wrapper again with the same arguments and the caller's original changed
 * value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import java.util.ArrayList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class RestartableLambda implements Function2, Function3, Function4, Function5, Function7 {
  /**
   * Passed to startRestartGroup on every call, so all arities share one group key.
   */
  public final int groupKey;
  /**
   * When false, trackScope does nothing, and lastScope and pendingScopes keep their current
   * values.
   */
  public final boolean tracked;

  /**
   * Cast on each call to the function type of the arity being used;
   * beforeCheckcastToFunctionOfArity checks the arity before the cast.
   */
  public Object delegate;

  /**
   * Created on demand the first time a second distinct valid scope is seen; entries may be
   * overwritten later.
   */
  public ArrayList pendingScopes;

  /**
   * First scope recorded; it is replaced only while it is absent, invalid, or the same scope or
   * anchor as the current one.
   */
  public RecomposeScopeImpl lastScope;

  public RestartableLambda(final int groupKey, final boolean tracked, Object delegate) {
    super();
    this.groupKey = groupKey;
    this.tracked = tracked;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke(final Object arg, final Object composer, final Object changed) {
    return this.invokeWithArg(arg, (Composer)composer, ((Number)changed).intValue());
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    return this.invokeComposable(((Number)changed).intValue(), (Composer)composer);
  }

  @Override
  public final Object invoke(final Object segment, final Object transition, final Object slideDirection, final Object composer, final Object changed) {
    return this.invokeWithTransition(segment, transition, slideDirection, (Composer)composer, ((Number)changed).intValue());
  }

  @Override
  public final Object invoke(final Object text, final Object flag, final Object state, final Object value, final Object otherValue, final Object composer, final Object changed) {
    return this.invokeWithStringArgs((String)text, (Boolean)flag, state, value, otherValue, (Composer)composer, ((Number)changed).intValue());
  }

  @Override
  public final Object invoke(final Object arg, final Object otherArg, final Object composer, final Object changed) {
    return this.invokeWithTwoArgs(arg, otherArg, (Composer)composer, ((Number)changed).intValue());
  }

  public final Object invokeComposable(final int changed, Composer composer) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    // Slot 0 holds this wrapper because there are no ordinary arguments. The value 2 is used when
    // composer.changed(this) reports a change, and 1 otherwise. Those bits are ORed onto the
    // caller's flags before the delegate sees them.
    int dirty = changed | (composer.changed(this) ? ComposableLambdaKt.bitsForSlot(2, 0) : ComposableLambdaKt.bitsForSlot(1, 0));
    Object lambda = this.delegate;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 2);
    Object result = ((Function2)lambda).invoke(composer, dirty);
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      // The restart refers back to this wrapper's two-argument invoke, so recomposition re-enters
      // through this same method.
      FunctionRef restart = new FunctionRef(2, this, RestartableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, (byte)0);
      scope.updateScope(restart);
    }

    return result;
  }

  public final Object invokeWithArg(final Object arg, final Composer composer, final int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    // Slot 1 follows the single ordinary argument, so the wrapper's bits sit above that argument's
    // bits.
    int dirty = (composer.changed(this) ? ComposableLambdaKt.bitsForSlot(2, 1) : ComposableLambdaKt.bitsForSlot(1, 1)) | changed;
    Object lambda = this.delegate;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 3);
    Object result = ((Function3)lambda).invoke(arg, composer, dirty);
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      // The restart captures arg and the caller's changed value, not dirty, so a restart
      // recomputes the wrapper's own bits.
      ArgRestart restart = new ArgRestart((byte)1, changed, this, arg);
      scope.updateScope(restart);
    }

    return result;
  }

  public final Object invokeWithStringArgs(final String text, final Boolean flag, final Object state, final Object value, final Object otherValue, final Composer composer, int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    // Slot 5, after the five ordinary arguments text, flag, state, value and otherValue.
    int dirty = changed | (composer.changed(this) ? ComposableLambdaKt.bitsForSlot(2, 5) : ComposableLambdaKt.bitsForSlot(1, 5));
    Object lambda = this.delegate;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 7);
    Object result = ((Function7)lambda).invoke(text, flag, state, value, otherValue, composer, dirty);
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      SevenArgRestart restart = new SevenArgRestart(this, text, flag, state, value, otherValue, changed);
      scope.updateScope(restart);
    }

    return result;
  }

  public final Object invokeWithTransition(Object segment, Object transition, Object slideDirection, Composer composer, int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    // Slot 3, after segment, transition and slideDirection.
    int dirty = (composer.changed(this) ? ComposableLambdaKt.bitsForSlot(2, 3) : ComposableLambdaKt.bitsForSlot(1, 3)) | changed;
    Object lambda = this.delegate;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 5);
    Object result = ((Function5)lambda).invoke(segment, transition, slideDirection, composer, dirty);
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      FiveArgRestart restart = new FiveArgRestart(this, segment, transition, slideDirection, changed);
      scope.updateScope(restart);
    }

    return result;
  }

  public final Object invokeWithTwoArgs(final Object arg, final Object otherArg, final Composer composer, final int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    // Slot 2, after arg and otherArg.
    int dirty = (composer.changed(this) ? ComposableLambdaKt.bitsForSlot(2, 2) : ComposableLambdaKt.bitsForSlot(1, 2)) | changed;
    Object lambda = this.delegate;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(lambda, 4);
    Object result = ((Function4)lambda).invoke(arg, otherArg, composer, dirty);
    ScopeUpdateScope scope = composer.endRestartGroup();
    if (scope != null) {
      FourArgRestart restart = new FourArgRestart(this, arg, otherArg, changed);
      scope.updateScope(restart);
    }

    return result;
  }

  // Remembers the scopes that use this lambda; a second valid scope is kept in pendingScopes,
  // reusing a slot whose scope is gone, invalid or the same as the current one.
  public final void trackScope(Composer composer) {
    if (this.tracked) {
      // A null scope means the composer has no current recompose scope, and nothing is recorded.
      RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composer.getRecomposeScope();
      if (recomposeScope != null) {
        // Every tracked scope is marked used, whether or not it is stored below.
        composer.recordUsed(recomposeScope);
        RecomposeScopeImpl last = this.lastScope;
        // A new scope becomes an extra entry only if lastScope is still valid and differs from it
        // both by identity and by anchor. Otherwise control falls through to replace lastScope.
        // Example: A is seen first and stored in lastScope. B then arrives with a different anchor
        // while A is valid, so pendingScopes becomes [B].
        if (last != null && last.getValid() && last != recomposeScope && !Intrinsics.areEqual(last.getAnchor(), recomposeScope.getAnchor())) {
          ArrayList scopes = this.pendingScopes;
          if (scopes == null) {
            scopes = new ArrayList();
            this.pendingScopes = scopes;
            scopes.add(recomposeScope);
            return;
          }

          int size = scopes.size();
          for (int index = 0; index < size; ++index) {
            RecomposeScopeImpl it = (RecomposeScopeImpl)scopes.get(index);
            // A slot is reused if it is empty, if its scope is no longer valid, or if it already
            // refers to this scope or its anchor. That keeps the list from growing with duplicates
            // or dead scopes.
            if (it == null || !it.getValid() || it == recomposeScope || Intrinsics.areEqual(it.getAnchor(), recomposeScope.getAnchor())) {
              scopes.set(index, recomposeScope);
              return;
            }
          }

          // No slot was reusable, so the list grows. For example, a valid C unlike B turns [B]
          // into [B, C].
          scopes.add(recomposeScope);
          return;
        }

        this.lastScope = recomposeScope;
      }
    }

  }
}
