package com.fentaria.storeman;

import android.app.Application;

import app.common.AppTask;

import common.StartupLoader;

import java.util.HashMap;

import settings.AppSettings;

import threads.MainThread;

public class MainApplication extends Application {

  @Override
  public final void onCreate() {
    HashMap waiting = StartupLoader.waiting;
    
    AppSettings.log("Loader", "start");
    // Posted rather than run directly, so the startup work runs on the main thread only after
    // onCreate returns.
    MainThread.handler().post(new AppTask(6, this));
    super.onCreate();
  }

}
