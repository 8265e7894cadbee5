/*
 * Coroutine body run after a result comes back to the audio screen. On the UI thread it rebuilds
 * the three-column grid, reloads the device audio into a new AudioAdapter on rvAudios, and hides
 * the no-files placeholder. create and invoke each make a fresh instance carrying the same handler
 * and record the given scope; invoke does the work at once, while invokeSuspend does it when the
 * coroutine is resumed. The handler's outer field is the activity whose layoutManager and adapter
 * fields are overwritten, so any earlier adapter is replaced on each run.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.AudioActivity;
import com.ixvoro.filemanager.black.theme.activities.StoragePermissionHandler;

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

@DebugMetadata(c = "com.ixvoro.filemanager.black.theme.activities.AudioActivity$onActivityResult$1$1", f = "AudioActivity.kt", l = {}, m = "invokeSuspend")
public final class AudioResultCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Scope recorded by create or invoke; the body does not use it.
    public CoroutineScope scope;
    // Handler whose outer field is the audio activity being refreshed.
    public final StoragePermissionHandler wrapper;

    public AudioResultCoroutine(StoragePermissionHandler handler, Continuation completion) {
        super(2, completion);
        wrapper = handler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // A new instance per start keeps each run's coroutine state separate.
        AudioResultCoroutine audioResultCoroutine = new AudioResultCoroutine(wrapper, completion);
        audioResultCoroutine.scope = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) audioResultCoroutine;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        AudioResultCoroutine coroutine = new AudioResultCoroutine(wrapper, (Continuation<? super Unit>) completion);
        coroutine.scope = (CoroutineScope) value;
        Unit unit = Unit.INSTANCE;
        CoroutineHelpers.throwOnFailure(unit);
        // Does the work directly on the fresh instance rather than through resumption, returning
        // Unit.
        coroutine.wrapper.outer.runOnUiThread(coroutine.new ShowAudiosRunnable());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineHelpers.throwOnFailure($result);
        // Resume path; posts the same UI work as invoke.
        this.wrapper.outer.runOnUiThread(new ShowAudiosRunnable());
        return Unit.INSTANCE;
    }

    // Runs on the main thread because it changes views and the activity's list fields.
    public final class ShowAudiosRunnable implements Runnable {
        @Override
        public final void run() {
            AudioActivity activity = AudioResultCoroutine.this.wrapper.outer;
            // The manager is saved on the activity before the adapter is built, so the list and
            // the adapter share one instance.
            activity.layoutManager = new GridLayoutManager((Context) AudioResultCoroutine.this.wrapper.outer, 3);
            RecyclerView recyclerView = (RecyclerView) AudioResultCoroutine.this.wrapper.outer.findCachedView(R.id.rvAudios);
            // A null lookup for rvAudios skips the binding rather than throwing.
            if (recyclerView != null) {
                recyclerView.setLayoutManager(AudioResultCoroutine.this.wrapper.outer.layoutManager);
            }

            activity = AudioResultCoroutine.this.wrapper.outer;
            // The audio list is queried again inside this UI-thread runnable.
            ArrayList<AudioItem> audios = UtilsPath.getAllAudioFromDevice((Context) activity);
            // A null list from the query fails here before the adapter is replaced.
            Intrinsics.checkNotNullExpressionValue(audios, "UtilsPath.getAllAudioFro\u2026evice(this@AudioActivity)");
            activity.adapter = new AudioAdapter(activity, audios, activity.layoutManager);
            recyclerView = (RecyclerView) AudioResultCoroutine.this.wrapper.outer.findCachedView(R.id.rvAudios);
            if (recyclerView != null) {
                recyclerView.setAdapter(AudioResultCoroutine.this.wrapper.outer.adapter);
            }

            // The placeholder is hidden whether or not the reloaded list is empty.
            ConstraintLayout noFilesLayout = (ConstraintLayout) AudioResultCoroutine.this.wrapper.outer.findCachedView(R.id.noFilesLayout);
            // Unlike the list lookups, a missing placeholder view throws a null-check exception
            // here instead of being skipped.
            Intrinsics.checkNotNullExpressionValue(noFilesLayout, "noFilesLayout");
            noFilesLayout.setVisibility(View.GONE);
        }
    }
}
