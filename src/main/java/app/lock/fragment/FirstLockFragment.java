/*
 * Hosts the passcode keypad for a three-step change: old passcode, then the new passcode, then the
 * new one again. PasscodeSetupListener receives each entry and calls setStage to move between
 * steps. setStage clears the keypad and retitles the screen from passcodeStep. The binding must be
 * inflated before onViewCreated builds the keypad on the root view.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanviza.applockv2.R;

import app.databinding.KeypadLayoutBinding;
import app.lock.passcode.PasscodeKeypad;

public class FirstLockFragment extends PasscodeFragment {

    public KeypadLayoutBinding binding;
    public PasscodeKeypad passcodeController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_first_lock_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PasscodeKeypad keypad = new PasscodeKeypad(getView());
        keypad.listener = new PasscodeSetupListener(this);
        passcodeController = keypad;
        updateHint();
    }

    /**
     * A passcodeStep other than 1, 2 or 3 leaves the title unchanged.
     */
    public final void updateHint() {
        switch (passcodeStep) {
            case 1:
                binding.title.setText(R.string.old_pass);
                break;
            case 2:
                binding.title.setText(R.string.new_pass);
                break;
            case 3:
                binding.title.setText(R.string.re_en_pass);
                break;
        }
    }

    public void setStage(int i) {
        passcodeStep = i;
        // Clearing first drops the digits from the previous step, so the next entry starts empty.
        passcodeController.clearInput();
        updateHint();
    }
}
