/*
 * Callback base class; onResult does nothing unless a subclass overrides it.
 */
package com.a.imageloader;

public class ResultCallback {

  public void onResult(FetchResult fetchResult) {
  }
}
