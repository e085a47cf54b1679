// Stand-in for the lock-pattern library's activity: a plain Activity with no members of its own.
package locker.android.lockpattern;

import android.app.Activity;

public class LockPatternActivity extends Activity {
}
