package app.lock.fragment;

import android.content.Context;
import android.os.Vibrator;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.lanviza.applockv2.R;
import com.lanviza.applockv2.ui.activity.MainActivity;

import app.lock.passcode.PasscodeKeypadBase;
import app.prefs.PreferenceStore;
import app.util.Utils;

/**
 * Used in FirstLockFragment.
 * <p>
 * This listener does logic of 3 steps of the passcode setup in the FirstLockFragment:
 * - We move from 1st step to 2nd, if user entered the old passcode correctly.
 * - We move from 2nd step to 3rd, saving the new passcode temporarily.
 * - We process the new passcode on 3rd step, and finish setup, calling the result callback.
 */
public class PasscodeSetupListener implements PasscodeKeypadBase.PasscodeListener {

  public final FirstLockFragment owner;

  public PasscodeSetupListener(FirstLockFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onPasscodeEntered(String p) {
    switch (owner.passcodeStep) {
      case 1: // entering old passcode
        // The input is trimmed before it is compared. If no passcode is stored, nothing matches,
        // so step 1 can never be passed.
        if (!p.trim().equals(PreferenceStore.getInstance().prefs.getString("passcode_key", null))) {
          ((Vibrator) owner.requireActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
          Context context = owner.requireActivity();
          Utils.showToast(context, context.getString(R.string.error_old_passcode), Toast.LENGTH_SHORT, R.drawable.bg_toast_warning);
          // Only the input is cleared and the step stays at 1, so the user retries the old
          // passcode.
          owner.passcodeController.clearInput();
          return;
        }
        owner.setStage(2);
        break;
      case 2: // entering new password first
        // Step 3 compares the trimmed repeat against this entry.
        owner.newPasscode = p; // save the first entry
        owner.setStage(3);
        break;
      case 3: // enter the new password second time
        if (p.trim().equals(owner.newPasscode)) {
          PreferenceStore.getInstance().prefs.edit().putString("passcode_key", p).apply();

          PreferenceStore.getInstance().prefs.edit().putString("key_fist_pass_code ", p).apply();
          // Cleared after the call so the callback runs at most once.
          if (owner.resultCallback != null) {
            owner.resultCallback.onResult(p);
            owner.resultCallback = null;
          }

          MainActivity.passcodeShowing = true;
          Context context = owner.requireActivity();
          Utils.showToast(context, context.getString(R.string.set_password_success), Toast.LENGTH_SHORT, R.drawable.bg_toast_success);

          // After setup completes, HomeFragment is shown in root_view using a replace
          // operation.
          HomeFragment  fragment = new HomeFragment();
          FragmentTransaction transaction = owner.getActivity().getSupportFragmentManager().beginTransaction();
          transaction.replace(R.id.root_view, fragment, null);
          transaction.addToBackStack(HomeFragment.class.getSimpleName());
          transaction.commit();

        } else {
          ((Vibrator) owner.requireActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
          Utils.showWarningToast(owner.getActivity(), R.string.error_new_passcode_not_match);

          // A mismatch restarts at the first new entry, not at the old-passcode check.
          owner.setStage(2);
        }
        break;
    }
  }

  @Override
  public void onPasscodeMatched(String code) {
  }
  @Override
  public void onPasscodeMismatched(String code) {
  }
  @Override
  public void onDigitPressed(int digit) {
  }

}
