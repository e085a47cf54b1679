/*
 * Supplies the classic pattern layout to PatternLockFragment, which runs the whole verify, draw
 * and confirm flow once the view exists. This class adds no listeners of its own.
 */
package app.lock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanviza.applockv2.R;

public class ClassicPatternChangeFragment extends PatternLockFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_pattern_classic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setupListeners() {

    }
}
