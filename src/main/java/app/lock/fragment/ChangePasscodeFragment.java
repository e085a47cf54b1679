/*
 * Takes the user through three passcode steps: 1 checks the old passcode, 2 takes a new one and 3
 * confirms it. PasscodeFragment.onViewCreated picks the start step, which is 2 when no passcode is
 * stored yet. The keypad listener moves between steps with setStep, which clears the input and
 * updates the title. On a confirmed match the passcode is saved under "passcode_key", the screen
 * is popped and resultCallback receives the new passcode.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanviza.applockv2.R;

import app.lock.passcode.PasscodeKeypad;
import app.lock.passcode.PasscodeKeypadBase;
import app.prefs.PreferenceStore;
import app.util.Utils;

public class ChangePasscodeFragment extends PasscodeFragment {
    public TextView titleView;
    public Toolbar toolbar;
    public PasscodeKeypad keypad;
    public boolean isChangingPasscode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_passcode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first: it sets passcodeStep, which updateTitle at the end of this method reads.
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        view.setBackgroundResource(R.drawable.bg_lock);
        if (isChangingPasscode) {
            if (toolbar != null) toolbar.setTitle(getString(R.string.change_pass));
        }
        titleView = view.findViewById(R.id.title);
        keypad = new PasscodeKeypad(getView());
        keypad.listener = new PasscodeKeypadBase.PasscodeListener() {

            @Override
            public void onPasscodeEntered(String passcode) {
                // Example with "1234" stored: entering 1234 moves to step 2, 5678 is kept and
                // moves to step 3, and 5678 again saves it; entering 9999 at step 3 goes back to
                // step 2 instead.
                switch (passcodeStep) {
                    case 1: {
                        String currentPasscode = PreferenceStore.getInstance().prefs.getString("passcode_key", null);
                        // The entry is trimmed before comparing; a wrong old passcode keeps the
                        // user at step 1 with the input cleared.
                        if (!passcode.trim().equals(currentPasscode)) {
                            Utils.vibrate(getActivity());
                            Utils.showWarningToast(getActivity(), R.string.error_old_passcode);
                            keypad.clearInput();
                            return;
                        }
                        break;
                    }
                    case 2: {
                        ChangePasscodeFragment.this.newPasscode = passcode;
                        break;
                    }
                    case 3: {
                        if (!passcode.trim().equals(ChangePasscodeFragment.this.newPasscode)) {
                            Utils.vibrate(getActivity());
                            Utils.showWarningToast(getActivity(), R.string.error_new_passcode_not_match);
                            setStep(2);
                            return;
                        }
                        PreferenceStore.getInstance().prefs.edit().putString("passcode_key", passcode).apply();

                        getParentFragmentManager().popBackStack();
                        if (resultCallback != null) {
                            resultCallback.onResult(passcode);
                            // Clearing the callback after use keeps PasscodeFragment.onDestroy
                            // from also reporting null to it.
                            resultCallback = null;
                        }

                        Utils.showSuccessToast(getActivity(), R.string.msg_change_passcode_successfully);
                        return;
                    }
                    default:
                        return;
                }
                // Only steps 1 and 2 reach this line, after their input was accepted.
                setStep(passcodeStep + 1);
            }

            @Override
            public void onDigitPressed(int numberOfDigits) {

            }

            @Override
            public void onPasscodeMatched(String passcode) {

            }

            @Override
            public void onPasscodeMismatched(String passcode) {

            }
        };
        updateTitle();
    }

    public void onBackClicked(View view) {
        if (getParentFragmentManager() != null)
            getParentFragmentManager().popBackStack();
    }

    public final void updateTitle() {
        // Steps outside 1 to 3 leave the title unchanged.
        switch (passcodeStep) {
            case 1: {
                titleView.setText(R.string.old_pass);
                break;
            }
            case 2: {
                titleView.setText(R.string.new_pass);
                break;
            }
            case 3: {
                titleView.setText(R.string.re_en_pass);
                break;
            }
        }
    }

    public void setStep(int step) {
        passcodeStep = step;
        keypad.clearInput();
        updateTitle();
    }
}
