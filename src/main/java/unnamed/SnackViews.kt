/*
 * Forwards a flat-argument call to material3's Snackbar, unpacking the colour longs with
 * Palette.color.
 */
package unnamed

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * material3 Snackbar(SnackbarData, ...) (Snackbar-sDKtq54) in the form the app's Java code calls
 * (actionOnNewLine dropped); the default mask keeps the real parameter positions.
 */
object SnackViews {
    @JvmStatic
    fun snackbar(
        data: SnackbarData, modifier: Modifier?, shape: Shape?, containerColor: Long, contentColor: Long,
        actionColor: Long, actionContentColor: Long, dismissActionContentColor: Long,
        composer: Composer, changed: Int, default: Int,
    ) = composer.compose {
        // modifier and shape are used only when their bit is given and they are non-null, falling
        // back to Modifier and SnackbarDefaults.shape. Each colour follows its own bit, 4 to 8.
        // Bit 2, actionOnNewLine's slot, is never tested, so Snackbar's default holds, and changed
        // is not forwarded.
        Snackbar(
            data,
            modifier = if (default.given(1) && modifier != null) modifier else Modifier,
            shape = if (default.given(3) && shape != null) shape else SnackbarDefaults.shape,
            containerColor = if (default.given(4)) Palette.color(containerColor) else SnackbarDefaults.color,
            contentColor = if (default.given(5)) Palette.color(contentColor) else SnackbarDefaults.contentColor,
            actionColor = if (default.given(6)) Palette.color(actionColor) else SnackbarDefaults.actionColor,
            actionContentColor = if (default.given(7)) Palette.color(actionContentColor) else SnackbarDefaults.actionContentColor,
            dismissActionContentColor = if (default.given(8)) Palette.color(dismissActionContentColor) else SnackbarDefaults.dismissActionContentColor,
        )
    }
}
