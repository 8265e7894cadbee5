/*
 * Runs one-time process setup in Application.onCreate, in a fixed order before any activity
 * starts. It gives the application context to the shared e.INSTANCE and registers one module there
 * if none is set yet. It then initializes the ad settings singleton under its lock, starts
 * Audience Network ads, and last publishes the application context through ContextHolder.instance,
 * which later code reads.
 */
package com.ixvoro.filemanager.black.theme;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import app.ContextHolder;

import b.a.a.a.a.q.a.c;
import b.a.a.a.a.q.a.e;
import b.a.a.a.a.q.a.f;
import b.a.a.a.a.q.b.a.a;
import b.i.b.b.c.i.j;
import b.i.b.b.d.b_2;
import b.i.b.b.f.a.c0;
import b.i.b.b.f.a.cb;
import b.i.b.b.f.a.eo2;
import b.i.b.b.f.a.fo2;
import b.i.b.b.f.a.go2;
import b.i.b.b.f.a.m0;
import b.i.b.b.f.a.ql2;
import b.i.b.b.f.a.wa;
import b.i.b.b.f.a.ym2;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        e reprint = e.INSTANCE;
        int sdkInt = Build.VERSION.SDK_INT;
        reprint.o = getApplicationContext();
        // Registration runs only while n is still null, but o is overwritten with the context on
        // every call.
        if (reprint.n == null) {
            c logger = e.q;
            // Below API 23 the module is built by reflection from its class name with a (Context,
            // c) constructor, so the build does not need that class; from API 23 on, only the
            // other branch runs.
            if (sdkInt < 23) {
                try {
                    reprint.d((f) Class.forName("com.github.ajalt.reprint.module.spass.SpassReprintModule")
                            .getConstructor(Context.class, c.class).newInstance(this, logger));
                } catch (Exception ignored) {
                    // the Spass module is optional and may be missing
                }
            }
            if (sdkInt >= 23) {
                reprint.d(new a(this, logger));
            }
        }
        // mobile ads initialization
        fo2 settingManager = fo2.c();
        synchronized (settingManager.b_4) {
            // d is set to true before any work, so this block runs at most once for this settings
            // object, even when the work below throws.
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (wa.b == null) {
                        wa.b = new wa();
                    }
                    wa.b.a(this, null);
                    settingManager.b(this);
                    settingManager.c.D2(new cb());
                    settingManager.c.initialize();
                    ym2 service = settingManager.c;
                    eo2 statusListener = new eo2(settingManager, this);
                    service.C6(null, new b_2<>(statusListener));
                    m0.a(this);
                    c0<Boolean> initFlag = m0.a3;
                    if (!ql2.j.f.a(initFlag).booleanValue() && !settingManager.a().endsWith("0")) {
                        j.V2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new go2(settingManager);
                    }
                } catch (RemoteException ex) {
                    // Only RemoteException is caught here, and d stays true, so initialization is
                    // not retried after a failure.
                    j.H2("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }
        AudienceNetworkAds.initialize(this);
        Intrinsics.checkNotNullParameter(this, "context");
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        ContextHolder.instance = new ContextHolder(applicationContext);
    }
}
