/*
 * Fills matrixV with a 4x4 matrix mapping a view's local coordinates to window coordinates: the
 * view's screen matrix is shifted by the root view's window-minus-screen offset, then laid out in
 * column order.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewLocator {
    public static final ViewLocator INSTANCE = new ViewLocator();

    /**
     * matrixV must hold 16 floats and XYC 2; matrixC and XYC are overwritten as scratch.
     */
    public final void getScreenMatrix(View view, float[] matrixV, Matrix matrixC, int[] XYC) {
        matrixC.reset();
        view.transformMatrixToGlobal(matrixC);
        View parent = view;

        // Walk up to the topmost View in the hierarchy
        for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = parent.getParent()) {
            parent = (View) viewParent;
        }

        parent.getLocationOnScreen(XYC);
        int rootXOnScreen = XYC[0];
        int rootYOnScreen = XYC[1];
        parent.getLocationInWindow(XYC);
        // Example: a root at screen (0, 80) and window (0, 0) shifts the matrix by (0, -80).
        matrixC.postTranslate(XYC[0] - rootXOnScreen, XYC[1] - rootYOnScreen);
        matrixC.getValues(matrixV);
        // Expand the 3x3 matrix into a transposed 4x4 matrix
        float[] transposed = new float[]{matrixV[0], matrixV[3], 0.0F, matrixV[6], matrixV[1], matrixV[4], 0.0F, matrixV[7], 0.0F, 0.0F, 1.0F, 0.0F, matrixV[2], matrixV[5], 0.0F, matrixV[8]};
        System.arraycopy(transposed, 0, matrixV, 0, transposed.length);
    }
}
