/*
 * Kotlin suspend lambda behind the coroutine started in ArchivesActivity.onCreate. Its body does
 * no background work of its own: it only posts ArchivesAdapterSetup to the activity's UI thread,
 * so the zip query in that runnable runs on the UI thread. create and invoke each build a new
 * instance bound to the given completion and scope.
 */
package com.ixvoro.filemanager.black.theme.activities;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.coroutine.support.CoroutineHelpers;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixvoro.filemanager.black.theme.activities.ArchivesActivity$onCreate$1", f = "ArchivesActivity.kt", l = {}, m = "invokeSuspend")
public final class ArchivesLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set on every new instance but never read by the body.
    public CoroutineScope scope;
    public final ArchivesActivity activity;

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ArchivesLoader archivesLoader = new ArchivesLoader(this.activity, completion);
        archivesLoader.scope = value;
        Unit unit = Unit.INSTANCE;
        CoroutineHelpers.throwOnFailure(unit);
        archivesLoader.activity.runOnUiThread(new ArchivesAdapterSetup(archivesLoader));
        return unit;
    }

    public ArchivesLoader(ArchivesActivity archivesActivity, Continuation completion) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, completion);
        this.activity = archivesActivity;
    }

    // Only makes a copy bound to the given completion and scope; the body runs later through invokeSuspend.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        ArchivesLoader archivesLoader = new ArchivesLoader(this.activity, completion);
        archivesLoader.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) archivesLoader;
    }

    // attaches the layout manager and adapter on the UI thread
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineHelpers.throwOnFailure(result);
        // runOnUiThread runs the runnable at once when already on the UI thread; otherwise it
        // queues it on that thread.
        this.activity.runOnUiThread(new ArchivesAdapterSetup(this));
        return Unit.INSTANCE;
    }
}
