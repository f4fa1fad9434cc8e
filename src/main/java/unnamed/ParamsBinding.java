package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsBinding implements Function2 {
   public final Modifier bundle;
   public final long pipeline;
   public final float provider;
   public final long total;
   public final boolean packed;
   public final float multiplier;
   public final short id;
   public final byte close;
   public ParamsBinding(Modifier bundle, long pipeline, float provider, long total, int packed, float multiplier, int id, int close) {
      this.bundle = bundle;
      this.pipeline = pipeline;
      this.provider = provider;
      this.total = total;
      // Any nonzero packed counts as true and is passed on as 1.
      this.packed = packed != 0;
      this.multiplier = multiplier;
      // id and close are narrowed to short and byte; higher bits are dropped.
      this.id = (short)id;
      this.close = (byte)close;
   }

   @Override
   public final Object invoke(Object object, Object paramIndex) {
      Composer scope = (Composer)object;
      // The low bit of id is always set before normalizing.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(id | 1);
      ActionsKt.apply(bundle, pipeline, provider, total, packed ? 1 : 0, multiplier, scope, changedFlags, close);
      return Unit.INSTANCE;

   }
}
