/*
 * Logs the loader start, then posts an AppTask to the main looper so it runs after onCreate has
 * returned, not during it.
 */
package com.fentaria.storeman;

import android.app.Application;
import android.os.Looper;
import android.os.Handler;

import app.common.AppTask;

import settings.AppSettings;

public class MainApplication extends Application {

  @Override
  public final void onCreate() {
    AppSettings.log("Loader", "start");
    new Handler(Looper.getMainLooper()).post(new AppTask(6, this));
    super.onCreate();
  }

}
