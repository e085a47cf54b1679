/*
 * Gives every RecyclerView item the same padding on all four sides, read once in pixels from a
 * dimension resource. Neighbouring items therefore sit twice that far apart; for example, 8 px
 * spacing leaves 16 px between two items.
 */
package app.lock.indicator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public SpaceItemDecoration(Context context, int spacingResId) {
        super();
        spacing = context.getResources().getDimensionPixelSize(spacingResId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is read but does not affect the offsets.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        outRect.set(spacing, spacing, spacing, spacing);
    }
}
