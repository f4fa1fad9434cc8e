/*
 * Packs many small Compose callbacks into one three-argument function, with opId choosing the job
 * at call time. Ids 0 and 1 are layout measure blocks. They measure a child with padding-adjusted
 * constraints and report a size smaller than the child by twice the padding, in width or in
 * height. Every other id is a composable body: it reads the changed flags, then either emits its
 * content or calls skipToGroupEnd, and returns Unit. Those bodies draw a divider bar, a bordered
 * snackbar, button labels, loading rows, empty-list messages or a spacer. Any id not listed in the
 * switch falls to the default label.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

public final class SwitchLambda implements Function3 {
   /**
    * Fixed at construction, so each instance always runs the same case. The arguments must match
    * that case's casts, or invoke throws ClassCastException.
    */
   public final byte opId;

   public SwitchLambda(byte opId) {
      this.opId = opId;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      MeasureScope measureScope;
      Measurable measurable;
      Constraints constraints;
      switch (this.opId) {
         case 0: {
            measureScope = (MeasureScope)first;
            measurable = (Measurable)second;
            constraints = (Constraints)third;
            // paddingPx is the whole-pixel value ConstraintOps.toPx gives for 10.0F in this
            // measure scope.
            int paddingPx = ConstraintOps.toPx(measureScope, 10.0F);
            long packedConstraints = ConstraintOps.packed(constraints);
            // Shifting left by one doubles the padding to cover both sides. For example, a
            // paddingPx of 25 gives 50.
            int horizontalPadding = paddingPx << 1;
            // Only the horizontal amount is applied to the constraints; the vertical offset is 0.
            Placeable placeableLeft = ConstraintOps.measure(measurable, ConstraintOps.offset(horizontalPadding, 0, packedConstraints));
            // The reported width is the child's width minus both paddings: a 300 px child with a
            // paddingPx of 25 reports 250. Height is passed through unchanged. PlaceAction
            // receives the placeable and paddingPx to place the child.
            return measureScope.layout(placeableLeft.getWidth() - horizontalPadding, placeableLeft.getHeight(), MapsKt.emptyMap(), new PlaceAction(placeableLeft, paddingPx, (byte)1));
         }
         case 1: {
            measureScope = (MeasureScope)first;
            measurable = (Measurable)second;
            constraints = (Constraints)third;
            int paddingPx = ConstraintOps.toPx(measureScope, 10.0F);
            long packedConstraints = ConstraintOps.packed(constraints);
            // This is the vertical twin of case 0: the padding is doubled and applied to height
            // only.
            int verticalPadding = paddingPx << 1;
            Placeable placeableTop = ConstraintOps.measure(measurable, ConstraintOps.offset(0, verticalPadding, packedConstraints));
            // The reported height is the child's height minus both paddings, so it shrinks by 2 ×
            // paddingPx; width is passed through.
            int height = placeableTop.getHeight() - verticalPadding;
            return measureScope.layout(placeableTop.getWidth(), height, MapsKt.emptyMap(), new PlaceAction(placeableTop, paddingPx, (byte)0));
         }
         case 2: {
            ColorState state = (ColorState)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            // Bits 1–2 (mask 6) being clear means the caller gave no change information for state.
            // The code then asks the composer and records 4 if state changed, or 2 if it did not.
            if ((changed & 6) == 0) {
               changed |= !composer.changed(state) ? 2 : 4;
            }

            // Mask 0x13 keeps the force bit 1, the state bits, and bit 16 used for this lambda's
            // slot. The body is skipped only when the result is exactly 18: state unchanged, bit
            // 16 set, no force.
            if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
               // Draws a full-width box of height Dimens.dividerThickness, filled with state.color
               // in a rectangular shape, padded using Dimens.dividerPadding.
               BoxKt.Box(BackgroundModifiers.background(SizeModifiers.height(SizeKt.fillMaxWidth(PaddingModifiers.padding(Modifier.Companion, 0.0F, Dimens.dividerPadding, 1), 1.0F), Dimens.dividerThickness), state.color, RectangleShapeKt.getRectangleShape()), composer, 0);
            } else {
               // On a skip, the composer keeps the previous output of this group instead of
               // running the body again.
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 3: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            // getClass on the receiver throws NullPointerException if the scope is null; the scope
            // is not used otherwise.
            rowScope.getClass();
            // Mask 0x11 ignores the receiver's change bits because the body never reads it. The
            // body is skipped only when bit 16 is set and the force bit is clear.
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // This is a muted "Cancel" label; cases 4, 5, 17, 18 and 19 emit the same label
               // with the same arguments.
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 4: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 5: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 6: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // The accent colour marks this label as the confirming action, unlike the muted
               // cancel labels.
               TextViews.text("I've saved it", null, Palette.accent, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 7: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // The typography is read from the composition local, so the label follows the theme
               // in effect where this body runs.
               Typography theme = (Typography)composer.consume(TypographyKt.getLocalTypography());
               // Unlike the other labels, this one passes the theme's labelLarge style in the
               // argument the others leave null, and uses a different final mask value.
               TextViews.text("Clear", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, theme.getLabelLarge(), composer, 6, 0, 131066);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 8: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // Emits a loading row; cases 10, 13 and 20 do the same.
               Pack.loadingRow(0, composer);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 9: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // Shows an empty-list message with a title and an explanatory body line.
               Pack.emptyMessage("Nothing here yet", "Tap Upload, make a folder, or share a file to fairyshare from any other app.", composer, 54, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 10: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               Pack.loadingRow(0, composer);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 11: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // Passes only a title; the body argument is null, and the final argument is 2
               // instead of 0.
               Pack.emptyMessage("No matches", null, composer, 6, 2);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 12: {
            SnackbarData removed = (SnackbarData)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            // This is a null check on the snackbar data, which is also passed to the snackbar
            // below.
            removed.getClass();
            // The same change-bit fill-in as case 2, applied to the snackbar data.
            if ((changed & 6) == 0) {
               changed |= !composer.changed(removed) ? 2 : 4;
            }

            if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
               Shape shape = RectangleShapeKt.getRectangleShape();
               long containerColor = Palette.surface;
               long contentColor = Palette.onSurface;
               // The border brush is a solid fill in the outline colour.
               Brush brush = SolidFill.of(Palette.outline);
               // Padding of 16.0F is applied to the bare modifier, with mask argument 2.
               Modifier padded = PaddingModifiers.padding(Modifier.Companion, 16.0F, 0.0F, 2);
               // The border is 1.0F wide, uses the outline brush and has the same rectangular
               // shape as the container.
               BorderSpec border = new BorderSpec(1.0F, brush, shape);
               // The border modifier is chained after the padding. changed & 14 forwards the
               // data's slot-0 bits from this call to the snackbar, ORed with 3072.
               SnackViews.snackbar(removed, padded.then(border), shape, containerColor, contentColor, 0L, 0L, 0L, composer, changed & 14 | 3072, 452);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 13: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               Pack.loadingRow(0, composer);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 14: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // Empty-state text for a list of uploads, with a title and a body line.
               Pack.emptyMessage("Nothing uploaded yet", "Tap Upload, or share a file to fairyshare from any other app. Files land in your root folder.", composer, 54, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 15: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // Empty-state text for a list of share links.
               Pack.emptyMessage("No active share links", "Share a file or folder to make a link. It appears here until it expires or reaches its download limit.", composer, 54, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 16: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Done", null, Palette.accent, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 17: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 18: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 19: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Cancel", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 20: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               Pack.loadingRow(0, composer);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 21: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // This empty-state hint is a single muted text line, not an emptyMessage call.
               TextViews.text("No links yet. New link makes one with no expiry, limit or password, and you can change those afterwards.", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 22: {
            LazyItemScope itemScope = (LazyItemScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            itemScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // A 16.0F-high spacer with no width set; it only adds vertical space to the list.
               Modifier m = SizeModifiers.height(Modifier.Companion, 16.0F);
               SpacerKt.Spacer(m, composer, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         case 23: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               // An accent-coloured action label.
               TextViews.text("Unlock and encrypt", null, Palette.accent, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         // Any opId not matched above, including values over 23, reaches this case and shows the
         // muted "Upload normally" label.
         default: {
            RowScope rowScope = (RowScope)first;
            Composer composer = (Composer)second;
            int changed = (Integer)third;
            rowScope.getClass();
            if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
               TextViews.text("Upload normally", null, Palette.muted, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
