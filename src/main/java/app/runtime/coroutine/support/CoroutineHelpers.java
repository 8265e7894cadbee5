/*
 * Static bridges that let Java code drive kotlinx.coroutines. createScope makes a scope from a
 * dispatcher or other context, and launch fills in the defaulted arguments before starting a block
 * in that scope. throwOnFailure unwraps a coroutine step's result.
 */
package app.runtime.coroutine.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kotlin's coroutine builders in the form the screens call them.
 */
public final class CoroutineHelpers {
    /**
     * Kotlin's launch with its defaults mask: bit 1 takes no extra context, bit 2 the default start.
     */
    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults, Object unused) {
        // Example: defaults 3 sets both bits, so a null context and a null start are both
        // replaced; 1 alone keeps the start that was passed in.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaults & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        // The block runs under the scope's context plus context, and the returned Job can cancel
        // it or be ignored.
        return BuildersKt.launch(scope, context, start, block);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        // CoroutineScope adds a Job of its own when the context has none, so everything launched
        // in the scope can be cancelled together.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Rethrows the error of a failed coroutine step.
     */
    public static void throwOnFailure(Object result) {
        // A successful result passes through without effect.
        ResultKt.throwOnFailure(result);
    }
}
