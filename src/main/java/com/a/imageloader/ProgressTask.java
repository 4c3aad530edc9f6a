/*
 * AsyncTask base that exposes publishProgress so ApiClient.copyStream can report progress.
 */
package com.a.imageloader;

import android.os.AsyncTask;

public abstract class ProgressTask extends AsyncTask {

  public final void publish(Object[] args) {
    super.publishProgress(args);
  }
}
