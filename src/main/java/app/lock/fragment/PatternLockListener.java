package app.lock.fragment;

import com.lanviza.applockv2.R;

import d.c.b.b.g0.u;

import app.lock.pattern.PatternLockBase;

import locker.android.lockpattern.widget.LockPatternView;

/**
 * Routes pattern results to the fragment: a correct pattern unlocks, a wrong one shows a message.
 */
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
        // The pattern view resets itself separately through PatternFailureRunnable.
        u.D(owner.context);
        u.F(owner.getContext(), owner.getString(R.string.incorrect_pass));
    }
}
