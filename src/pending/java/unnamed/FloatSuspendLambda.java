package unnamed;

public final class FloatSuspendLambda extends SuspendLambdaBase implements ThreeArgFunction {
   public final OneArgFunction callback;
   public float amount;

   public FloatSuspendLambda(OneArgFunction callback, ContinuationRef continuation) {
      super(3, continuation);
      this.callback = callback;
   }

   @Override
   public final Object invoke(Object scope, Object value, Object continuation) {
      float floatValue = ((Number)value).floatValue();
      FloatSuspendLambda lambda = new FloatSuspendLambda(this.callback, (ContinuationRef)continuation);
      lambda.amount = floatValue;
      UnitValue unit = UnitValue.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // callback is not reached if result carries a failure.
      ResultChecks.throwOnFailure(result);
      float current = this.amount;
      Float boxed = new Float(current);
      this.callback.invoke(boxed);
      return UnitValue.INSTANCE;
   }
}
