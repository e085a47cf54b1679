/*
 * Receives FingerprintHelper's outcomes: a match, a failed match or error, missing hardware, no
 * enrolled finger, or the end of a session it stopped.
 */
package app.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What FingerprintHelper reports. onFingerprintHelp gets the platform's code and the kind, either
 * FingerprintHelper.NOT_RECOGNIZED or FingerprintHelper.ERROR.
 */
public interface FingerprintCallback {

    void onFingerprintHelp(int platformCode, int kind, String message);

    void onFingerprintAuthenticated(FingerprintManager.CryptoObject cryptoObject);

    void onFingerprintUnsupported();

    void onFingerprintNotEnrolled();

    void onFingerprintStopped();
}
