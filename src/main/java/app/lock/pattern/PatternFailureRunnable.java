package app.lock.pattern;

/**
 * Wrong-pattern counterpart of PatternSuccessRunnable: notifies the listener, then restores inputEnabled,
 * which onPatternDetected cleared while the result was pending.
 */
public class PatternFailureRunnable implements Runnable {
    public final PatternLockBase base;
    public PatternFailureRunnable(PatternLockBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        if (base.listener != null) {
            base.listener.onPatternWrong(base.patternView);
        }
        base.patternView.clearPattern();
        base.patternView.inputEnabled = true;
    }
}
