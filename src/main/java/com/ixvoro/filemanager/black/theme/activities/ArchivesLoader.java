package com.ixvoro.filemanager.black.theme.activities;

import b.i.b.c.a;

import r.f;
import r.i.d;
import r.i.j.a.e;
import r.i.j.a.h;
import r.k.a.c;

import s.a.t_2;

/**
 * Coroutine body started from ArchivesActivity.onCreate; it does no work off the UI thread itself
 * and only posts ArchivesAdapterSetup.
 */
@e(c = "com.ixvoro.filemanager.black.theme.activities.ArchivesActivity$onCreate$1", f = "ArchivesActivity.kt", l = {}, m = "invokeSuspend")
public final class ArchivesLoader extends h implements c<t_2, d<? super f>, Object> {
    public t_2 scope;
    public final ArchivesActivity activity;

    @Override
    public final Object e(Object value, Object continuation) {
        d completion = (d) continuation;
        r.k.b.e.f(completion, "completion");
        ArchivesLoader archivesLoader = new ArchivesLoader(this.activity, completion);
        archivesLoader.scope = (t_2) value;
        f unit = f.a;
        a.C0(unit);
        archivesLoader.activity.runOnUiThread(new ArchivesAdapterSetup(archivesLoader));
        return unit;
    }

    public ArchivesLoader(ArchivesActivity archivesActivity, d completion) {
        super(2, completion);
        this.activity = archivesActivity;
    }

    // Only makes a copy bound to the given completion and scope; the body runs later through g.
    @Override
    public final d<f> a(Object value, d<?> completion) {
        r.k.b.e.f(completion, "completion");
        ArchivesLoader archivesLoader = new ArchivesLoader(this.activity, completion);
        archivesLoader.scope = (t_2) value;
        return (d<f>) (d) archivesLoader;
    }

    // attaches the layout manager and adapter on the UI thread
    @Override
    public final Object g(Object result) {
        a.C0(result);
        this.activity.runOnUiThread(new ArchivesAdapterSetup(this));
        // Returns right after posting; the adapter is set later, when the main thread runs the
        // runnable.
        return f.a;
    }
}
