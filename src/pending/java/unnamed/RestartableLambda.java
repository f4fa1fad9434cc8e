package unnamed;

import java.util.ArrayList;

/**
 * Wraps delegate in a restart group keyed by groupKey. Each invoke overload unboxes the change
 * bits and calls the delegate with extra dirty bits. When the composer hands back a restart scope,
 * it records how to rerun the same call.
 */
public final class RestartableLambda implements Operation, ThreeArgFunction, FourArgFunction, FiveArgFunction, SixArgFunction, EightArgFunction, SevenArgFunction, NineArgFunction, TenArgFunction, ElevenArgFunction, TwelveArgFunction, ThirteenArgFunction, FourteenArgFunction, FifteenArgFunction, SixteenArgFunction, SeventeenArgFunction, EighteenArgFunction, NineteenArgFunction, TwentyArgFunction {
  public final int groupKey;
  public final boolean tracked;

  public Object delegate;

  public ArrayList pendingScopes;

  public RestartScope lastScope;

  public RestartableLambda(final int groupKey, final boolean tracked, Object delegate) {
    super();
    this.groupKey = groupKey;
    this.tracked = tracked;
    this.delegate = delegate;
  }

  @Override
  public final Object invoke(final Object arg, final Object composer, final Object changed) {
    return this.invokeWithArg(arg, (Scope)composer, ((Number)changed).intValue());
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    // changed must be a Number, and any other type fails the cast.
    return this.invokeComposable(((Number)changed).intValue(), (Scope)composer);
  }

  @Override
  public final Object invoke(final Object segment, final Object transition, final Object slideDirection, final Object composer, final Object changed) {
    return this.invokeWithTransition((SegmentScope)segment, (TransitionState)transition, (SlideDirection)slideDirection, (Scope)composer, ((Number)changed).intValue());
  }

  @Override
  public final Object invoke(final String text, final Boolean flag, final ColorState state, final Object value, final Object otherValue, final Scope composer, final Integer changed) {
    return this.invokeWithStringArgs(text, flag, state, value, otherValue, composer, changed.intValue());
  }

  @Override
  public final Object invoke(final Object arg, final Object otherArg, final Object composer, final Object changed) {
    return this.invokeWithTwoArgs(arg, otherArg, (Scope)composer, ((Number)changed).intValue());
  }

  public final Object invokeComposable(final int $changed, Scope $composer) {
    $composer.startRestartGroup(this.groupKey);
    this.trackScope($composer);
    // dirty adds slot-0 bits to the caller's bits, using the 2 variant when the composer reports
    // this lambda changed and the 1 variant otherwise. Only the delegate sees the added bits.
    int dirty = $changed | ($composer.changed(this) ? LambdaBits.bitsForSlot(2, 0) : LambdaBits.bitsForSlot(1, 0));
    Object lambda = this.delegate;
    // This checks that the delegate takes 2 arguments, the composer and the bits, before the cast
    // below.
    LambdaBits.checkArity(2, lambda);
    Object result = ((Operation)lambda).invoke($composer, dirty);
    RestartScope scope = $composer.endRestartGroup();
    if (scope != null) {
      // The restart calls the two-argument invoke again on this instance, so dirty is recomputed
      // on that run.
      FunctionRef restart = new FunctionRef(2, this, RestartableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8, (byte)0);
      scope.restartAction = restart;
    }

    return result;
  }

  public final Object invokeWithArg(final Object arg, final Scope composer, final int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    int dirty = (composer.changed(this) ? LambdaBits.bitsForSlot(2, 1) : LambdaBits.bitsForSlot(1, 1)) | changed;
    Object lambda = this.delegate;
    LambdaBits.checkArity(3, lambda);
    Object result = ((ThreeArgFunction)lambda).invoke(arg, composer, dirty);
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // The restart keeps arg and the caller's original changed, not dirty, so the self-changed
      // bits are worked out afresh each time.
      ArgRestart restart = new ArgRestart((byte)1, changed, this, arg);
      scope.restartAction = restart;
    }

    return result;
  }

  public final Object invokeWithStringArgs(final String text, final Boolean flag, final ColorState state, final Object value, final Object otherValue, final Scope composer, int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    int dirty = changed | (composer.changed(this) ? LambdaBits.bitsForSlot(2, 6) : LambdaBits.bitsForSlot(1, 6));
    Object lambda = this.delegate;
    LambdaBits.checkArity(8, lambda);
    Object result = ((SevenArgFunction)lambda).invoke(text, flag, state, value, otherValue, composer, dirty);
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      SevenArgRestart restart = new SevenArgRestart(this, text, flag, state, value, otherValue, changed);
      scope.restartAction = restart;
    }

    return result;
  }

  public final Object invokeWithTransition(SegmentScope segment, TransitionState transition, SlideDirection slideDirection, Scope $composer, int $changed) {
    $composer.startRestartGroup(this.groupKey);
    this.trackScope($composer);
    int dirty = ($composer.changed(this) ? LambdaBits.bitsForSlot(2, 3) : LambdaBits.bitsForSlot(1, 3)) | $changed;
    Object lambda = this.delegate;
    LambdaBits.checkArity(5, lambda);
    Object result = ((FiveArgFunction)lambda).invoke(segment, transition, slideDirection, $composer, dirty);
    RestartScope scope = $composer.endRestartGroup();
    if (scope != null) {
      FiveArgRestart restart = new FiveArgRestart(this, segment, transition, slideDirection, $changed);
      scope.restartAction = restart;
    }

    return result;
  }

  public final Object invokeWithTwoArgs(final Object arg, final Object otherArg, final Scope composer, final int changed) {
    composer.startRestartGroup(this.groupKey);
    this.trackScope(composer);
    int dirty = (composer.changed(this) ? LambdaBits.bitsForSlot(2, 2) : LambdaBits.bitsForSlot(1, 2)) | changed;
    Object lambda = this.delegate;
    LambdaBits.checkArity(4, lambda);
    Object result = ((FourArgFunction)lambda).invoke(arg, otherArg, composer, dirty);
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      FourArgRestart restart = new FourArgRestart(this, arg, otherArg, changed);
      scope.restartAction = restart;
    }

    return result;
  }

  // Remembers the scopes that use this lambda; a second valid scope is kept in pendingScopes,
  // reusing a slot whose scope is gone, invalid or the same as the current one.
  public final void trackScope(Scope composer) {
    // Untracked lambdas skip all bookkeeping, including the flag below.
    if (this.tracked) {
      RestartScope recomposeScope = composer.currentRecomposeScope();
      if (recomposeScope != null) {
        // Bit 1 is set on every tracked scope, whether or not it is stored below.
        recomposeScope.flags |= 1;
        RestartScope last = this.lastScope;
        // A second scope is kept only when the last one is still valid and differs both by
        // identity and by anchor. Otherwise it simply replaces lastScope.
        if (last != null && last.isValid() && last != recomposeScope && !ObjectChecks.areEqual(last.anchor, recomposeScope.anchor)) {
          ArrayList scopes = this.pendingScopes;
          if (scopes == null) {
            scopes = new ArrayList();
            this.pendingScopes = scopes;
            scopes.add(recomposeScope);
            return;
          }

          int size = scopes.size();
          for (int index = 0; index < size; ++index) {
            RestartScope it = (RestartScope)scopes.get(index);
            if (it == null || !it.isValid() || it == recomposeScope || ObjectChecks.areEqual(it.anchor, recomposeScope.anchor)) {
              scopes.set(index, recomposeScope);
              return;
            }
          }

          // No slot could be reused. In this class the list only grows and is never cleared.
          scopes.add(recomposeScope);
          return;
        }

        this.lastScope = recomposeScope;
      }
    }

  }
}
