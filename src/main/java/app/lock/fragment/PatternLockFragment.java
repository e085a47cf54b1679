/*
 * Base for screens that set or change the lock pattern in up to three stages: draw the old
 * pattern, draw a new one, then draw it again. onViewCreated builds a ClassicPatternLock on the
 * view and picks stage 1 or 2 from the stored pattern_key. It also routes each correct or wrong
 * drawing to onPatternSubmitted, which advances stage and savedPattern. The result listener gets
 * the new pattern on success, or null if the fragment is destroyed first.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lanviza.applockv2.R;

import app.lock.pattern.ClassicPatternLock;
import app.lock.pattern.PatternLockBase;
import app.prefs.PreferenceStore;
import app.util.Utils;

import locker.android.lockpattern.utils.LockPatternUtils;
import locker.android.lockpattern.widget.LockPatternView;

public abstract class PatternLockFragment extends BaseFragment {

    /**
     * 1 checks the old pattern, 2 takes a new one and 3 confirms it. updateHint maps these to
     * titles, and any other value leaves the title unchanged.
     */
    public int stage;

    public TextView titleView;

    public OnPatternResultListener resultListener;

    public PatternLockBase lockController;

    public boolean showTitle;

    @Override
    public void onDestroy() {
        super.onDestroy();

        System.out.println("onDestroy");

        // The success path clears the listener after reporting, so a listener still set here means
        // no pattern was saved, and null signals a cancelled setup.
        if (resultListener != null) {
            resultListener.onResult(null);
        }

        if (lockController != null) {
            lockController.clearWallpaper();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        lockController = new ClassicPatternLock(getView());
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_ios_24);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        if (showTitle) {
            toolbar.setTitle(getString(R.string.change_pass));
        }

        titleView = view.findViewById(R.id.title);
        view.setBackgroundResource(R.drawable.bg_lock);

        lockController.listener = new PatternLockBase.PatternAuthListener() {
            @Override
            public void onPatternCorrect(LockPatternView view) {
                String pattern = LockPatternUtils.patternToString(view.getPattern());
                onPatternSubmitted(pattern, true);
            }

            @Override
            public void onPatternWrong(LockPatternView view) {
                String pattern = LockPatternUtils.patternToString(view.getPattern());
                onPatternSubmitted(pattern, false);
            }
        };

        String pass = PreferenceStore.getInstance().prefs.getString("pattern_key", null);
        // With no stored pattern there is nothing to verify, so the flow starts at the new-pattern
        // stage.
        if (pass == null) {
            stage = 2;
        } else {
            stage = 1;
            lockController.savedPattern = pass;
        }

        updateHint();
    }

    public void onPatternSubmitted(String pattern, boolean correct) {
        if (!correct) {
            Utils.vibrate(context);
        }
        switch (stage) {
            case 1:
                if (correct) {
                    stage = 2;
                    lockController.savedPattern = null;
                    updateHint();
                } else {
                    Utils.showWarningToast(context, R.string.error_old_passcode);
                }
                break;
            case 2:
                // Stage 2 ignores the correct flag and keeps the drawing as savedPattern for the
                // confirm stage.
                lockController.savedPattern = pattern;
                stage = 3;
                updateHint();
                break;
            case 3:
                if (correct) {
                    PreferenceStore.getInstance().prefs.edit().putString("pattern_key", pattern).apply();
                    Utils.showSuccessToast(context, R.string.msg_change_passcode_successfully);
                    // popBackStack only queues the pop, so the listener below runs and is cleared
                    // before onDestroy could report null.
                    if (getParentFragmentManager() != null) {
                        getParentFragmentManager().popBackStack();
                    }
                    if (resultListener != null) {
                        resultListener.onResult(pattern);
                        resultListener = null;
                    }
                } else {
                    Utils.showWarningToast(context, R.string.error_new_passcode_not_match);
                    // On a mismatch the user redraws from stage 2, and that drawing overwrites
                    // savedPattern.
                    stage = 2;
                    updateHint();
                }
                break;
        }
    }

    public void updateHint() {
        switch (stage) {
            case 1:
                titleView.setText(R.string.old_pass);
                break;
            case 2:
                titleView.setText(R.string.new_pass);
                break;
            case 3:
                titleView.setText(R.string.re_en_pass);
                break;
        }
    }

    public interface OnPatternResultListener {
        void onResult(String pattern);
    }
}
