/*
 * Shared state for passcode screens: the current step, the new passcode and a result callback.
 * onViewCreated starts at step 2 when no passcode is saved and at step 1 otherwise; onDestroy
 * reports null to any callback still set.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.View;

import app.prefs.PreferenceStore;

abstract public class PasscodeFragment extends LockFragmentBase {
    public interface ResultCallback {
        void onResult(String passcode);
    }

    public int passcodeStep;
    public ResultCallback resultCallback;
    public String newPasscode;

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy");
        if (resultCallback != null) {
            resultCallback.onResult(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean isSetup = PreferenceStore.getInstance().prefs.getString("passcode_key", null) == null;
        passcodeStep = isSetup ? 2 : 1;
    }
}
