package unnamed;

/**
 * mode selects the work. Modes 0 and 1 hand a cx1 of variant 2 or 0 to fk.g0 and return Unit. Any
 * other mode returns Boolean.TRUE.
 */
public final class LaunchTask implements Action {
    public final byte mode;
    public final jm0 controller;
    public final u80 scope;


    /**
     * This constructor always sets mode 2, so run takes the default branch.
     */
    public LaunchTask(jm0 controller, u80 scope) {
        this.mode = (byte) 2;
        this.controller = controller;
        this.scope = scope;
    }

    @Override
    public final Object run() {
        byte currentMode = this.mode;
        Unit unit = Unit.a;
        u80 launchScope = this.scope;
        jm0 state = this.controller;
        switch (currentMode) {
            case 0:
                fk.g0(launchScope, null, null, new cx1(state, null, (byte) 2), 3);
                return unit;
            case 1:
                fk.g0(launchScope, null, null, new cx1(state, null, (byte) 0), 3);
                return unit;
            default:
                // Work starts only when state.a reports km0.Closed. TRUE is returned either way.
                if (((Boolean) state.a.b(km0.Closed)).booleanValue()) {
                    fk.g0(launchScope, null, null, new cx1(state, null, (byte) 4), 3);
                }
                return Boolean.TRUE;
        }
    }

    public LaunchTask(u80 scope, jm0 controller, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.controller = controller;
    }
}
