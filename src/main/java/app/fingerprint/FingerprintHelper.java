/*
 * Runs one fingerprint session at a time and forwards each platform result to its
 * FingerprintCallback. startListening checks for hardware, then for enrollment, and only then
 * starts authenticate with this object as the platform callback. cancellationSignal is non-null
 * only while a session may still report. Success, an error and stopListening each clear it, so a
 * later startListening can begin anew, while a failed match leaves the session running.
 */
package app.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * Listens for a finger through the platform FingerprintManager (API 23 and up) and reports to its
 * callback. A finger that does not match is NOT_RECOGNIZED; a platform error, such as the lockout
 * after too many attempts (code 7), is ERROR with the platform's code.
 */
public class FingerprintHelper extends FingerprintManager.AuthenticationCallback {
    public static final int NOT_RECOGNIZED = 456;
    public static final int ERROR = 566;

    public final Context context;
    public final FingerprintCallback callback;
    public CancellationSignal cancellationSignal;

    public FingerprintHelper(Context context, FingerprintCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static FingerprintHelper create(Context context, FingerprintCallback callback) {
        return new FingerprintHelper(context, callback);
    }

    /**
     * Does nothing while already listening.
     */
    public void startListening() {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (manager == null || !manager.isHardwareDetected()) {
            callback.onFingerprintUnsupported();
        } else if (!manager.hasEnrolledFingerprints()) {
            callback.onFingerprintNotEnrolled();
        } else if (cancellationSignal == null) {
            cancellationSignal = new CancellationSignal();
            // With a null crypto object, the result handed to onAuthenticationSucceeded carries a
            // null CryptoObject.
            manager.authenticate(null, cancellationSignal, 0, this, null);
        }
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            // onFingerprintStopped fires only when a session was actually cancelled, so a second
            // stopListening call reports nothing.
            callback.onFingerprintStopped();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The signal is cleared before the callback runs, so that callback may call startListening
        // again at once.
        cancellationSignal = null;
        callback.onFingerprintAuthenticated(result.getCryptoObject());
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onFingerprintHelp(0, NOT_RECOGNIZED, null);
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // The platform stops listening after an error.
        cancellationSignal = null;
        callback.onFingerprintHelp(errorCode, ERROR, String.valueOf(errString));
    }
}
