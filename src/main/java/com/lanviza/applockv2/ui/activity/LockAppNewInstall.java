/*
 * Asks whether to lock a newly installed app whose package arrives in the install_app extra, and
 * shows that app's label in green inside the question. Confirming stores true under the package
 * name in PreferenceStore, and both buttons then close the screen.
 */
package com.lanviza.applockv2.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanviza.applockv2.R;

import app.prefs.PreferenceStore;

public class LockAppNewInstall extends FragmentActivity implements View.OnClickListener {
    public String installedPackage;
    public TextView messageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 26 leaves the orientation unspecified; every other level is held to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        installedPackage = getIntent().getStringExtra("install_app");
        setContentView(R.layout.lock_screen_super);
        Log.d("VIDEO_EDIT_URI_KEY: ", installedPackage + "");
        messageText = this.findViewById(R.id.text_content);

        final View okView = this.findViewById(R.id.ok_btn);
        okView.setOnClickListener(this);

        final View cancelView = this.findViewById(R.id.cancel_btn);
        cancelView.setOnClickListener(this);

        final PackageManager pm = getApplicationContext().getPackageManager();
        ApplicationInfo appInfo = null;

        try {
            appInfo = pm.getApplicationInfo(installedPackage, 0);
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        // A package that cannot be found shows (unknown) in place of its label.
        final String appName = appInfo != null ? (String) pm.getApplicationLabel(appInfo) : "(unknown)";


        // htmlEncode escapes the label, so characters such as < or & show as text instead of being
        // read as markup.
        messageText.setText(Html.fromHtml(getString(R.string.lock_new_app) + " <font color='#12AA53'>" + TextUtils.htmlEncode(appName) + "</font> ?"));
    }


    /**
     * NEW_TASK allows starting from a context that is not an activity, and MULTIPLE_TASK lets
     * another copy open in its own task; the caller must add the install_app extra itself.
     */
    public static final Intent createIntent(final Context context) {

        final Intent intent = new Intent(context, LockAppNewInstall.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // OK writes the flag only when it is not already true, then falls through to the
            // cancel case, so both buttons finish.
            case R.id.ok_btn:
                if (!PreferenceStore.getInstance().getBoolean(installedPackage, false))
                    PreferenceStore.getInstance().putBoolean(installedPackage, true);
            case R.id.cancel_btn:

                finish();
                break;

        }
    }
}
