package com.ixvoro.filemanager.black.theme.activities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.adapter.FileAdapter;
import app.filemanager.core.common.shared.models.ArchiveEntry;
import app.filemanager.core.common.shared.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;

import java.util.ArrayList;

import r.f;
import r.i.d;
import r.i.j.a.e;
import r.i.j.a.h;
import r.k.a.c;

import s.a.t_2;

/**
 * Job body started from DocumentsActivity.onCreate. All view work is posted to the UI thread.
 */
@e(c = "com.ixvoro.filemanager.black.theme.activities.DocumentsActivity$onCreate$1", f = "DocumentsActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadFilesCoroutine extends h implements c<t_2, d<? super f>, Object> {
    public t_2 scope;
    public final DocumentsActivity activity;

    public LoadFilesCoroutine(DocumentsActivity documentsActivity, d completion) {
        super(2, completion);
        this.activity = documentsActivity;
    }

    @Override
    public final d<f> a(Object obj, d<?> completion) {
        r.k.b.e.f(completion, "completion");
        // Each a() call builds a new instance bound to the given completion and stores the scope
        // on it.
        LoadFilesCoroutine loadFilesCoroutine = new LoadFilesCoroutine(this.activity, completion);

        loadFilesCoroutine.scope = (t_2) obj;

        return (d<f>) (d) loadFilesCoroutine;
    }

    @Override
    public final Object e(t_2 p1, d<? super f> dVar) {
        // Runs g on a fresh instance, passing f.a.
        return ((LoadFilesCoroutine) (d) a(p1, dVar)).g(f.a);

    }

    @Override
    public final Object g(Object obj) {
        b.i.b.c.a.C0(obj);

        activity.runOnUiThread(new Runnable() {
            final LoadFilesCoroutine coroutine;

            {
                this.coroutine = LoadFilesCoroutine.this;
            }

            @Override // java.lang.Runnable
            public final void run() {

                // Starts with three columns. The layout manager is assigned before the adapter
                // because FileAdapter takes it in its constructor.
                coroutine.activity.layoutManager = new GridLayoutManager(coroutine.activity, 3);
                RecyclerView recyclerView = (RecyclerView) coroutine.activity.findCachedView(R.id.rvAudios);
                // findCachedView returns null when the layout lacks rvAudios, so both uses are
                // guarded.
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(coroutine.activity.layoutManager);
                }
                DocumentsActivity documentsActivity = coroutine.activity;
                ArrayList<ArchiveEntry> allFilesForAudio = UtilsPath.getAllFilesFromStorage(coroutine.activity);
                r.k.b.e.e(allFilesForAudio, "UtilsPath.getAllFilesFro…e(this@DocumentsActivity)");
                documentsActivity.adapter = new FileAdapter(coroutine.activity, allFilesForAudio, coroutine.activity.layoutManager);
                RecyclerView recyclerView2 = (RecyclerView) coroutine.activity.findCachedView(R.id.rvAudios);
                if (recyclerView2 != null) {
                    recyclerView2.setAdapter(coroutine.activity.adapter);
                }

            }
        });

        return f.a;
    }
}
