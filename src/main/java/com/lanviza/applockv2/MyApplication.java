/*
 * Sets up the application: installs multidex support when the base context attaches, then stores
 * the running instance in a static field during onCreate.
 */
package com.lanviza.applockv2;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class MyApplication extends Application {
    public static MyApplication instance;
   
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.instance = this;
    }
}
