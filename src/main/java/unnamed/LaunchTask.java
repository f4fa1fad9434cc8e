/*
 * Builds a no-argument callback whose behavior is fixed at construction by mode, the DrawerState
 * and the CoroutineScope. Invoking it either starts a new coroutine in the scope that runs a
 * DrawerOpenClose on the state, or first asks the state whether a change to Closed is allowed.
 * Each launch uses EmptyCoroutineContext and CoroutineStart.DEFAULT, and the callback never waits
 * for that work.
 */
package unnamed;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * mode selects the work. Modes 0 and 1 launch a DrawerOpenClose of kind 2 or 0 in scope and return Unit. Any
 * other mode returns Boolean.TRUE.
 */
public final class LaunchTask implements Function0 {
    public final byte mode;
    public final DrawerState controller;
    public final CoroutineScope scope;


    /**
     * Fixes mode at 2, so invoke always takes the default branch: the Closed check, a possible
     * launch of kind 4, then TRUE.
     */
    public LaunchTask(DrawerState controller, CoroutineScope scope) {
        this.mode = (byte) 2;
        this.controller = controller;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        byte currentMode = this.mode;
        Unit unit = Unit.INSTANCE;
        CoroutineScope launchScope = this.scope;
        DrawerState state = this.controller;
        switch (currentMode) {
            case 0:
                // launch returns at once, so Unit comes back before the drawer work runs or
                // finishes.
                BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawerOpenClose(state, null, (byte) 2));
                return unit;
            case 1:
                BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawerOpenClose(state, null, (byte) 0));
                return unit;
            default:
                // Work starts only when the state's confirmStateChange allows Closed. TRUE is returned either way.
                if (((Boolean) state.getConfirmStateChange$material3().invoke(DrawerValue.Closed)).booleanValue()) {
                    BuildersKt.launch(launchScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawerOpenClose(state, null, (byte) 4));
                }
                return Boolean.TRUE;
        }
    }

    /**
     * Any byte is accepted, and every value other than 0 and 1 behaves like mode 2.
     */
    public LaunchTask(CoroutineScope scope, DrawerState controller, byte mode) {

        this.mode = mode;
        this.scope = scope;
        this.controller = controller;
    }
}
