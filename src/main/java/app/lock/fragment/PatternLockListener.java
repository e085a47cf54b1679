/*
 * Passes pattern results to AppLockFragment. A correct pattern calls unlockApp, while a wrong one
 * vibrates and shows an incorrect-password warning and leaves the lock screen up. The pattern view
 * itself is cleared afterwards by the posted runnable.
 */
package app.lock.fragment;

import com.lanviza.applockv2.R;

import app.lock.pattern.PatternLockBase;
import app.util.Utils;

import locker.android.lockpattern.widget.LockPatternView;

public class PatternLockListener implements PatternLockBase.PatternAuthListener {
    public final AppLockFragment owner;

    public PatternLockListener(AppLockFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPatternCorrect(LockPatternView view) {
        owner.unlockApp();
    }

    @Override
    public void onPatternWrong(LockPatternView view) {
        Utils.vibrate(owner.context);
        Utils.showWarningToast(owner.getContext(), owner.getString(R.string.incorrect_pass));
    }
}
