package unnamed

class LayoutState(initialItem: km0, confirmSelection: e51) {
    var session: os? = null
    var repository: m5? = null
    var tokenStore: ix3? = null
    var userStore: bb0? = null
    var config: e51 = confirmSelection
    val mutex: c72 = c72()
    val selectedItem: ch2 = StateUtils.D(initialItem)
    val lastItem: ch2 = StateUtils.D(initialItem)
    val derivedOffset: rg0 = ne3.b(DerivedState(this, 0.toByte()))
    /**
     * NaN marks an offset that has not been set yet: getOffset reports it through wf1.c, and
     * coerceOffset counts it as 0.
     */
    val offsetState: yg2 = yg2(Float.NaN)

    init {
        rj(0)
        qg0(he3.h().g())
    }

    val velocityState: yg2 = yg2(0.0f)
    val errorState: ch2 = StateUtils.D(null)
    val layoutInfoState: ch2 = StateUtils.D(LayoutInfo(kp0.j, FloatArray(0)))
    val offsetListener: OffsetListener = OffsetListener(this)

    suspend fun selectItem(item: Any?, mode: w62, action: u51) {
        // An item missing from the layout's items has no position to move to, so it is stored
        // directly or ignored.
        if (this.getLayoutInfo().items.indexOf(item) == -1) {
            // Items without a position are only accepted when the config allows them
            if (this.config.b(item) as Boolean) {
                this.lastItem.setValue(item)
                this.selectedItem.setValue(item)
            }
            return
        }

        try {
            // Selection runs through ci1 with the given mode and this.mutex.
            li1.A(ci1(mode, this.mutex, ItemSelection(this, item, action, null, 1.toByte()), null, 1.toByte()))
        } finally {
            // The error is cleared on every exit, including when the selection throws or is
            // cancelled.
            errorState.setValue(null)
        }
    }

    fun getLayoutInfo(): LayoutInfo {
        return this.layoutInfoState.getValue() as LayoutInfo
    }

    fun isReady(): Boolean {
        return session != null && repository != null && tokenStore != null && userStore != null
    }

    // Clamps the current offset plus the delta to the range of known positions
    fun coerceOffset(delta: Float): Float {
        val offset: yg2 = offsetState
        val target: Float = (if (offset.h().isNaN()) 0.0f else offset.h()) + delta

        val positions: FloatArray = this.getLayoutInfo().positions
        var min: Float = Float.NaN
        if (positions.size != 0) {
            min = positions[0]
            for (index in 1 until positions.size) {
                min = Math.min(min, positions[index])
            }
        }

        val positionsForMax: FloatArray = this.getLayoutInfo().positions
        var max: Float = Float.NaN
        if (positionsForMax.size != 0) {
            max = positionsForMax[0]
            for (index in 1 until positionsForMax.size) {
                max = Math.max(max, positionsForMax[index])
            }
        }

        return StateUtils.m(target, min, max)
    }

    fun getOffset(): Float {
        val offset: yg2 = offsetState
        val value: Float = offset.h()
        // The NaN value is still returned after reporting.
        if (value.isNaN()) {
            wf1.c("The offset was read before being initialized. Did you access the offset in a phase before layout, like effects or composition?")
        }

        return value
    }
}
