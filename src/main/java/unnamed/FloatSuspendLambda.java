/*
 * Turns a suspend lambda that takes a scope and a value into a direct call of a one-argument
 * callback with that value as a Float. invoke builds a fresh instance bound to the given
 * continuation, stores the value in amount, and runs invokeSuspend at once, so the lambda never
 * suspends.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class FloatSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public final Function1 callback;
   public float amount;

   public FloatSuspendLambda(Function1 callback, Continuation continuation) {
      super(3, continuation);
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope, Object value, Object continuation) {
      // The value must be a Number, or the cast throws ClassCastException; the scope argument is
      // ignored.
      float floatValue = ((Number)value).floatValue();
      FloatSuspendLambda lambda = new FloatSuspendLambda(this.callback, (Continuation)continuation);
      lambda.amount = floatValue;
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed result is rethrown here, before the callback can run.
      ResultKt.throwOnFailure(result);
      float current = this.amount;
      Float boxed = new Float(current);
      this.callback.invoke(boxed);
      return Unit.INSTANCE;

   }
}
