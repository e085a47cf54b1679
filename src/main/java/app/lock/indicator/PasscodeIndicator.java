/*
 * Shows one dot per possible passcode digit. The constructor adds max_length dot views to the
 * container unless the container is GONE. filledCount is the index of the last filled dot, with -1
 * meaning none. PasscodeKeypad fills dots by advancing filledCount, and removeLastIndicator
 * empties the dot at filledCount and steps back.
 */
package app.lock.indicator;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanviza.applockv2.R;

public class PasscodeIndicator {
    public final int capacity;
    public int filledCount;
    public ViewGroup container;

    public PasscodeIndicator(View view) {
        container = (ViewGroup) view;
        capacity = view.getContext().getResources().getInteger(R.integer.max_length);
        // A GONE container gets no dots and filledCount stays 0, and removeLastIndicator likewise
        // returns early in that state.
        if (!isIndicatorVisible())
            return;
        filledCount = -1;
        for (int i = 1; i <= capacity; i++) {
            ImageView image = (ImageView) LayoutInflater.from(view.getContext()).inflate(R.layout.item_indicator, container, false);
            container.addView(image);
        }
    }

    public void removeLastIndicator() {
        if (!isIndicatorVisible())
            return;
        // At -1 nothing is filled, so deleting with an empty row does nothing.
        if (filledCount < 0)
            return;

        // For example, after three digits filledCount is 2, so child 2 is reset to an empty circle
        // and filledCount becomes 1.
        ImageView image = (ImageView) container.getChildAt(filledCount);
        image.setImageResource(R.drawable.circle_shape);

        Log.d("a", "decrease state = " + filledCount);
        filledCount--;
    }

    public final boolean isIndicatorVisible() {
        return (container.getVisibility() != View.GONE);
    }
}
