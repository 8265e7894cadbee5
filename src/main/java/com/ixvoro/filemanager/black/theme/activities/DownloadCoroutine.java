package com.ixvoro.filemanager.black.theme.activities;

import app.filemanager.core.common.shared.utils.UtilsPath;

import java.io.File;

import r.f;
import r.i.d;
import r.i.j.a.e;
import r.i.j.a.h;
import r.k.a.c;

import s.a.t_2;

/**
 * Job body started from DownloadsActivity.onCreate. It scans downloadPath on the UI thread.
 */
@e(c = "com.ixvoro.filemanager.black.theme.activities.DownloadsActivity$onCreate$job$1", f = "DownloadsActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadCoroutine extends h implements c<t_2, d<? super f>, Object> {
    public t_2 scope;
    public final DownloadsActivity activity;

    public DownloadCoroutine(DownloadsActivity downloadsActivity, d completion) {
        super(2, completion);
        this.activity = downloadsActivity;
    }

    @Override
    public final d<f> a(Object obj, d<?> completion) {
        r.k.b.e.f(completion, "completion");
        DownloadCoroutine downloadCoroutine = new DownloadCoroutine(this.activity, completion);
        downloadCoroutine.scope = (t_2) obj;
        return (d<f>) (d) downloadCoroutine;
    }

    @Override
    public final Object e(t_2 p1, d<? super f> dVar) {

        return ((DownloadCoroutine) (d) a(p1, dVar)).g(f.a);
    }

    @Override
    public final Object g(Object obj) {
        b.i.b.c.a.C0(obj);

        // When g runs off the main thread, runOnUiThread only queues the scan. The job, and so the
        // completion handler in DownloadsActivity, can then finish before the scan runs.
        activity.runOnUiThread(new Runnable() {
            final DownloadCoroutine coroutine;

            {
                this.coroutine = DownloadCoroutine.this;
            }

            @Override // java.lang.Runnable
            public final void run() {
                UtilsPath.getFilesFromFolder(new File(coroutine.activity.downloadPath));

            }
        });

        return f.a;
    }
}
