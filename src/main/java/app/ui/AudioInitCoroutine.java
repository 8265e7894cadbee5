/*
 * Coroutine body that fills the audio screen's list on the UI thread: it builds a three-column
 * grid layout manager, loads the audio items the device reports, and binds them through a new
 * AudioAdapter to rvAudios. create and invoke each build a fresh instance that holds the same
 * permission callback and records the given scope. invoke does the work at once on that new
 * instance, while invokeSuspend does the same work when the coroutine is resumed. Both paths post
 * ShowAudiosRunnable, so the writes to views and to the activity's fields happen on the main
 * thread.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.AudioActivity;

import app.archive.adapter.AudioAdapter;
import app.models.AudioItem;
import app.utils.UtilsPath;
import app.runtime.coroutine.support.CoroutineHelpers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.ixvoro.filemanager.black.theme.activities.AudioActivity$tryInitFileManager$1$1", f = "AudioActivity.kt", l = {}, m = "invokeSuspend")
public final class AudioInitCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Scope recorded by create or invoke; the body never reads it.
    public CoroutineScope scope;
    // Permission callback whose activity field is the screen whose layoutManager and adapter get
    // replaced.
    public final AudioPermissionCallback wrapper;

    public AudioInitCoroutine(AudioPermissionCallback handler, Continuation completion) {
        super(2, completion);
        this.wrapper = handler;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance, so no coroutine state is shared between runs.
        AudioInitCoroutine audioInitCoroutine = new AudioInitCoroutine(wrapper, completion);
        audioInitCoroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) audioInitCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AudioInitCoroutine coroutine = new AudioInitCoroutine(wrapper, (Continuation<? super Unit>) completion);
        coroutine.scope = (CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        CoroutineHelpers.throwOnFailure(unit);
        // Runs the body directly on the new instance instead of going through the resume path, and
        // returns Unit as the result.
        coroutine.wrapper.activity.runOnUiThread(coroutine.new ShowAudiosRunnable());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineHelpers.throwOnFailure($result);
        // The same UI work as invoke, reached when the coroutine machinery resumes this instance.
        this.wrapper.activity.runOnUiThread(new ShowAudiosRunnable());
        return Unit.INSTANCE;
    }

    // Touches views and activity fields, so it runs only inside runOnUiThread.
    public final class ShowAudiosRunnable implements Runnable {
        @Override
        public final void run() {
            AudioActivity activity = AudioInitCoroutine.this.wrapper.activity;
            // Stored on the activity first, so the adapter built below receives this same manager.
            activity.layoutManager = new GridLayoutManager((Context) AudioInitCoroutine.this.wrapper.activity, 3);
            RecyclerView recyclerView = (RecyclerView) AudioInitCoroutine.this.wrapper.activity.findCachedView(R.id.rvAudios);
            // A null view lookup skips the binding instead of failing.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(AudioInitCoroutine.this.wrapper.activity.layoutManager);
            }

            activity = AudioInitCoroutine.this.wrapper.activity;
            // The device query runs inside this runnable, on the UI thread.
            ArrayList<AudioItem> audios = UtilsPath.getAllAudioFromDevice((Context) activity);
            // A null list from the query fails here with a null-check exception before any adapter
            // is built.
            Intrinsics.checkNotNullExpressionValue(audios, "UtilsPath.getAllAudioFro\u2026evice(this@AudioActivity)");
            activity.adapter = new AudioAdapter(activity, audios, activity.layoutManager);
            RecyclerView recyclerView2 = (RecyclerView) AudioInitCoroutine.this.wrapper.activity.findCachedView(R.id.rvAudios);
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(AudioInitCoroutine.this.wrapper.activity.adapter);
            }

        }
    }
}
