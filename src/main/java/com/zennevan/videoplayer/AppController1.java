/*
 * Application subclass that publishes itself through a static field once onCreate runs, so other
 * code can reach the application object through getInstance.
 */
package com.zennevan.videoplayer;

import android.app.Application;
import android.os.StrictMode;

public class AppController1 extends Application
{
    private static AppController1 instance;

    /**
     * Returns null if called before onCreate has run.
     */
    public static synchronized AppController1 getInstance()
    {
        AppController1 appController;
        synchronized (AppController1.class)
        {
            appController = instance;
        }
        return appController;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        // Replaces the VM policy with an empty one (no detections)
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
