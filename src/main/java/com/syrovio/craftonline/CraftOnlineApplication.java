/*
 * Sets up the Fresco image pipeline once per process, in onCreate, before any activity is created.
 */
package com.syrovio.craftonline;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class CraftOnlineApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // SimpleDraweeView 在布局加载时就需要 Fresco 已初始化
        Fresco.initialize(this);
    }
}
