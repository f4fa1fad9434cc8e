package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

/**
 * Packed offsets and sizes, and density conversions, whose Kotlin functions have names Java
 * can't call (MagnifierNode).
 */
object GeometryOps {
    /** A packed pixel size in dp. */
    @JvmStatic
    @JvmName("toDpSize")
    fun toDpSize(density: Density, size: Long): DpSize = with(density) { Size(size).toDpSize() }

    /** A packed int size as a float size. */
    @JvmStatic
    @JvmName("toSize")
    fun toSize(size: Long): Size = IntSize((size shr 32).toInt(), size.toInt()).toSize()

    /** A packed dp size in pixels. */
    @JvmStatic
    @JvmName("toSizePx")
    fun toSizePx(density: Density, size: Long): Size =
        with(density) { DpSize(Float.fromBits((size shr 32).toInt()).dp, Float.fromBits(size.toInt()).dp).toSize() }

    @JvmStatic
    fun toPx(density: Density, dp: Float): Float = with(density) { dp.dp.toPx() }

    /** The sum of two packed offsets. */
    @JvmStatic
    @JvmName("combine")
    fun combine(a: Long, b: Long): Offset = Offset(a) + Offset(b)
}
