package com.obvavex.fullscreenvideostatus.other;

import d.p.d_2;
import d.p.e_2;
import d.p.i_2;
import d.p.m_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {
   public final AppOpenManager manager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager manager) {
     this.manager = manager;
   }

  @Override public void a(i_2 owner, e_2.a event, boolean onAny, m_2 logger) {
     boolean hasLogger = logger != null;
     if (onAny) {
       return;
     }
     if (event == e_2.a.ON_PAUSE) {
       if (!hasLogger || logger.a("onPause", 1)) {
          manager.onPause();
       }
       return;
     }
     if (event == e_2.a.ON_RESUME) {
       if (!hasLogger || logger.a("onResume", 1)) {
          manager.onResume();
       }
       return;
     }
     if (event == e_2.a.ON_START) {
      if (!hasLogger || logger.a("onStart", 1)) {
         manager.onStart();
       }
      return;
    }

  }
}
