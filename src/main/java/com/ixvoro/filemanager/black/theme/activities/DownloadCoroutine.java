/*
 * Coroutine body that DownloadsActivity launches on the IO dispatcher. create binds a new instance
 * to a completion and scope, and invoke runs invokeSuspend on that instance. invokeSuspend posts a
 * scan of the activity's downloadPath to the UI thread and returns Unit without waiting for it.
 */
package com.ixvoro.filemanager.black.theme.activities;

import app.utils.UtilsPath;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.coroutine.support.CoroutineHelpers;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixvoro.filemanager.black.theme.activities.DownloadsActivity$onCreate$job$1", f = "DownloadsActivity.kt", l = {}, m = "invokeSuspend")
public final class DownloadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // The activity whose downloadPath is scanned and whose UI thread runs the scan.
    public final DownloadsActivity activity;

    public DownloadCoroutine(DownloadsActivity downloadsActivity, Continuation completion) {
        super(2, completion);
        this.activity = downloadsActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each call makes a fresh instance for the given completion, keeping the same activity.
        DownloadCoroutine downloadCoroutine = new DownloadCoroutine(this.activity, completion);
        downloadCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) downloadCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {

        // Creates a new instance and runs its body directly, with Unit as the resume value.
        return ((DownloadCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineHelpers.throwOnFailure(obj);

        // When invokeSuspend runs off the main thread, runOnUiThread only queues the scan. The job, and so the
        // completion handler in DownloadsActivity, can then finish before the scan runs.
        activity.runOnUiThread(new Runnable() {
            final DownloadCoroutine coroutine;

            {
                this.coroutine = DownloadCoroutine.this;
            }

            @Override // java.lang.Runnable
            public final void run() {
                // downloadPath is read when the runnable runs, so the value the field holds at
                // that moment is the one scanned.
                UtilsPath.getDownloadFiles(new File(coroutine.activity.downloadPath));

            }
        });

        return Unit.INSTANCE;
    }
}
