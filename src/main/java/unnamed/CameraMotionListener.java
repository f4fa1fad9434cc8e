package unnamed;

/**
 * Receives camera motion samples (a rotation as three floats) and resets.
 */
public interface CameraMotionListener {
    void onCameraMotion(long timeUs, float[] rotation);

    void onCameraMotionReset();
}
