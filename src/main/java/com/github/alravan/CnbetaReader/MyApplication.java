/*
 * Application subclass that, when the process starts, enables dynamic colour on activities, keeps
 * the application Context in a static field, and registers the FontAwesome icon module with
 * Iconify.
 */
package com.github.alravan.CnbetaReader;

import android.app.Application;
import android.content.Context;

import com.google.android.material.color.DynamicColors;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;

public class MyApplication extends Application {
    /**
     * App的Context
     */
    public static Context appContext;

    /**
     * 获取App运行的Context
     *
     * @return Context对象
     */
    public static Context getAppContext() {
        return appContext;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // 动态取色
        DynamicColors.applyToActivitiesIfAvailable(this);
        // getAppContext returns null until this line runs, so anything built from it must be
        // created after onCreate.
        appContext = getApplicationContext();
        // 设置字体库
        Iconify.with(new FontAwesomeModule());
    }
}
