// Stand-in for the Google Mobile Ads SDK's AdView (no network): a load answers on the main thread
// with "no fill" (error 3), unless a test set ao2.fill, which shows a placeholder reading "Ad".
package d.c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import d.c.b.a.e.a.ao2;

public class h extends FrameLayout {

    private f_2 adSize;
    private String adUnitId;
    private c_2 listener;

    public h(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
        this.adSize = size;
    }

    public void setAdUnitId(String unitId) {
        this.adUnitId = unitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad; the listener set at answer time hears the result. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(this::answer);
    }

    private void answer() {
        c_2 listener = this.listener;
        if (ao2.fill) {
            showPlaceholder();
            if (listener != null) {
                listener.C();
            }
        } else if (listener != null) {
            listener.t(new m(3));
        }
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adSize != null) {
            height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    adSize.height, getResources().getDisplayMetrics()));
        }
        addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
