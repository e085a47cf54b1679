package com.lanviza.applockv2;

import android.app.Application;
import android.content.Context;

import c.s.e_2;

public class MyApplication extends Application {
    public static MyApplication instance;
   
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        e_2.f(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until the application's onCreate has run, so it must not be read
        // from attachBaseContext.
        this.instance = this;
    }
}
