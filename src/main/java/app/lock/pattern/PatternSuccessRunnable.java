package app.lock.pattern;

/**
 * Posted 500 ms after a correct pattern: notifies the listener, then restores inputEnabled, which onPatternDetected cleared
 * while the result was pending.
 */
public class PatternSuccessRunnable implements Runnable{
    public final PatternLockBase base;

    public PatternSuccessRunnable(PatternLockBase base){
        this.base = base;
    }

    @Override
    public void run() {
        if (base.listener != null) {
            base.listener.onPatternCorrect(base.patternView);
        }
        base.patternView.clearPattern();
        base.patternView.inputEnabled = true;
    }
}
