/*
 * Routes process lifecycle events to AppOpenManager: ON_PAUSE, ON_RESUME and ON_START each call
 * the method of the same name, and every other event does nothing.
 */
package com.obvavex.fullscreenvideostatus.other;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
   public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
     this.manager = manager;
   }

  @Override public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
     boolean hasLogger = logger != null;
     // No handler listens for ON_ANY, so those dispatches end here.
     if (onAny) {
       return;
     }
     if (event == Lifecycle.Event.ON_PAUSE) {
       // Without a logger the call always happens; with one, approveCall decides, which keeps a
       // method from running twice for one event.
       if (!hasLogger || logger.approveCall("onPause", 1)) {
          manager.onPause();
       }
       return;
     }
     if (event == Lifecycle.Event.ON_RESUME) {
       if (!hasLogger || logger.approveCall("onResume", 1)) {
          manager.onResume();
       }
       return;
     }
     if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
         manager.onStart();
       }
      return;
    }

  }
}
