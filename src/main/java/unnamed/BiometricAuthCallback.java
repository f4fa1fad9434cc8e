/*
 * Connects BiometricPrompt callbacks to a suspended coroutine. An error resumes it with a Failure
 * carrying the message, or with Cancelled for the three cancel-like codes. Success resumes it with
 * a Success holding an empty byte array. Each callback resumes only while the continuation is
 * still active, so a callback that arrives after cancellation or an earlier resume is dropped.
 */
package unnamed;

import android.hardware.biometrics.BiometricPrompt;

import kotlinx.coroutines.CancellableContinuation;

public final class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
	public final CancellableContinuation continuation;

	public BiometricAuthCallback(CancellableContinuation continuation) {
		this.continuation = continuation;
	}

	@Override
	public final void onAuthenticationError(int errorCode, CharSequence errString){
		// timeouts and cancellations are reported as cancelled, everything else as failure
		Object result;
		if (errorCode != BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT
			&& errorCode != BiometricPrompt.BIOMETRIC_ERROR_CANCELED
			&& errorCode != BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
		) {
			// errString is dereferenced here, so the platform must pass a non-null message for
			// these codes.
			result = new Failure(errString.toString());
		} else {
			result = Cancelled.INSTANCE;
		}
		CancellableContinuation coroutine = this.continuation;
		boolean active = coroutine.isActive();

		if(active) {
			coroutine.resumeWith(result);
		}
	}

	@Override
	public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
		Success cryptoResult = new Success(new byte[0]);
		CancellableContinuation coroutine = this.continuation;
		boolean active = coroutine.isActive();

		if(active) {
			coroutine.resumeWith(cryptoResult);
		}
	}
}
