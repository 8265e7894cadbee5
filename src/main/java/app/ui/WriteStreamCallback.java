/*
 * Final step of saving text: it takes the stream opened for the target file and gives it to the
 * reader activity's saveToStream.
 */
package app.ui;

import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class WriteStreamCallback extends Lambda<Unit> implements Function1<OutputStream, Unit> {
    public final FileWriteCallback outer;

    public WriteStreamCallback(FileWriteCallback outer) {
        super(1);
        this.outer = outer;
    }

    @Override
    public Unit invoke(OutputStream value) {
        // The stream is null when opening failed, and it is forwarded to saveToStream unchanged.
        OutputStream outputStream = (OutputStream) value;
        this.outer.owner.activity.saveToStream(outputStream);
        return Unit.INSTANCE;
    }
}
