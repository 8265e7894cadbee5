/*
 * Background body that DocumentsActivity launches on the IO dispatcher to fill its document list.
 * invokeSuspend scans storage on the calling thread, then posts a runnable to the UI thread. That
 * runnable builds a 3-column GridLayoutManager and a FileAdapter over the scan result. It installs
 * both on rvAudios and stores them in the activity's layoutManager and adapter fields, which the
 * layout toggle reads.
 */
package com.ixvoro.filemanager.black.theme.activities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.adapter.FileAdapter;
import app.models.ArchiveEntry;
import app.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.runtime.coroutine.support.CoroutineHelpers;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixvoro.filemanager.black.theme.activities.DocumentsActivity$onCreate$1", f = "DocumentsActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadFilesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    // Supplies the context for the scan and the views and fields the runnable fills.
    public final DocumentsActivity activity;

    public LoadFilesCoroutine(DocumentsActivity documentsActivity, Continuation completion) {
        super(2, completion);
        this.activity = documentsActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each create() call builds a new instance bound to the given completion and stores the scope
        // on it.
        LoadFilesCoroutine loadFilesCoroutine = new LoadFilesCoroutine(this.activity, completion);

        loadFilesCoroutine.scope = (CoroutineScope) obj;

        return (Continuation<Unit>) (Continuation) loadFilesCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        // Runs invokeSuspend on a fresh instance, passing Unit.INSTANCE.
        return ((LoadFilesCoroutine) (Continuation) create(value, completion)).invokeSuspend(Unit.INSTANCE);

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineHelpers.throwOnFailure(obj);
        // Storage is scanned here, off the UI thread; the runnable only shows the result.
        ArrayList<ArchiveEntry> documents = UtilsPath.getAllFilesFromStorage(activity);
        // Throws NullPointerException if the scan returns null, so the runnable always gets a
        // list.
        Intrinsics.checkNotNullExpressionValue(documents, "UtilsPath.getAllFilesFro…e(this@DocumentsActivity)");

        activity.runOnUiThread(new Runnable() {
            final LoadFilesCoroutine coroutine;

            {
                this.coroutine = LoadFilesCoroutine.this;
            }

            @Override // java.lang.Runnable
            public final void run() {

                // Starting at 3 columns means the first toggle tap finds a span count of 3, not 1,
                // so it switches to 1 column and retitles the item "grid".
                coroutine.activity.layoutManager = new GridLayoutManager(coroutine.activity, 3);
                RecyclerView recyclerView = (RecyclerView) coroutine.activity.findCachedView(R.id.rvAudios);
                // findCachedView returns null if the layout has no rvAudios; both installs are
                // then skipped, while the fields are still set.
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(coroutine.activity.layoutManager);
                }
                DocumentsActivity documentsActivity = coroutine.activity;
                // The adapter gets the same layout manager instance whose span count the toggle
                // changes.
                documentsActivity.adapter = new FileAdapter(coroutine.activity, documents, coroutine.activity.layoutManager);
                RecyclerView recyclerView2 = (RecyclerView) coroutine.activity.findCachedView(R.id.rvAudios);
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(coroutine.activity.adapter);
                }

            }
        });

        // Returns without suspending; the job completes while the posted runnable may still be
        // waiting on the UI thread.
        return Unit.INSTANCE;
    }
}
