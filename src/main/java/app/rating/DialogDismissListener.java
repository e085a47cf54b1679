package app.rating;

import android.view.View;

import c.b.k.g;

/**
 * Click handler that dismisses the dialog passed in at construction.
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final g dialog;

    public DialogDismissListener(g dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
