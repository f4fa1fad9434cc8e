package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart lambda of ActionsKt.apply, the circular progress indicator: it calls it again with
 * the same arguments.
 */
public final class ParamsBinding implements Function2 {
   public final Modifier modifier;
   public final long color;
   public final float strokeWidth;
   public final long trackColor;
   public final boolean strokeCap;
   public final float gapSize;
   public final short changed;
   public final byte defaults;
   public ParamsBinding(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize, int changed, int defaults) {
      this.modifier = modifier;
      this.color = color;
      this.strokeWidth = strokeWidth;
      this.trackColor = trackColor;
      // Any nonzero strokeCap counts as true and is passed on as 1.
      this.strokeCap = strokeCap != 0;
      this.gapSize = gapSize;
      // changed and defaults are narrowed to short and byte; higher bits are dropped.
      this.changed = (short)changed;
      this.defaults = (byte)defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object ignored) {
      Composer composer = (Composer)composerArg;
      // The low bit of changed is always set before normalizing.
      int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
      ActionsKt.apply(modifier, color, strokeWidth, trackColor, strokeCap ? 1 : 0, gapSize, composer, changedFlags, defaults);
      return Unit.INSTANCE;

   }
}
