package unnamed

import androidx.compose.ui.graphics.Color

/** The app's colours as packed Compose Color values (what `Color.value` holds), for Java callers. */
object Palette {
    @JvmField val accent: Long = pack(0xFF6F3FB0)
    @JvmField val muted: Long = pack(0xFF6B6477)
    @JvmField val outline: Long = pack(0xFFD8D0E4)
    @JvmField val negative: Long = pack(0xFFB3261E)
    @JvmField val positive: Long = pack(0xFF2E7D32)
    @JvmField val highlight: Long = pack(0xFFB892E8)
    @JvmField val surface: Long = pack(0xFFFFFFFF)
    @JvmField val onSurface: Long = pack(0xFF1D1B20)
    @JvmField val foreground: Long = pack(0xFF1D1B20)
    @JvmField val background: Long = pack(0xFFF8F4FC)

    private fun pack(argb: Long): Long = Color(argb).value.toLong()

    /** The Color a packed value stands for. */
    @JvmStatic
    fun color(packed: Long): Color = Color(packed.toULong())
}
