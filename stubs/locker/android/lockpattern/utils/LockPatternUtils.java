// Stand-in for the lock-pattern library's pattern encoder: a pattern becomes a string of digits.
package locker.android.lockpattern.utils;

import java.util.List;

import locker.android.lockpattern.widget.LockPatternView;

public class LockPatternUtils {

    /**
     * One character per cell, '1'..'9' for row * 3 + column + 1, in drawing order
     * (top-left, centre, bottom-right gives "159"). A null or empty list gives "".
     */
    public static String patternToString(List<LockPatternView.Cell> cells) {
        if (cells == null || cells.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(cells.size());
        for (LockPatternView.Cell cell : cells) {
            sb.append((char) ('1' + cell.row * 3 + cell.column));
        }
        return sb.toString();
    }
}
