/*
 * Copies the raw database resource into the app's database path on whichever thread invokes it,
 * then runs the optional onComplete callback. The copy runs only when no regular file exists at
 * that path, so onComplete does not run when the file is already there. On failure both streams
 * are closed, the file is deleted and the exception escapes unchecked.
 */
package unnamed;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

final class CopyDatabaseTask extends Lambda implements Function0 {
    final Context context;
    final Function0 onComplete;

    CopyDatabaseTask(Context context, Function0 onComplete) {
        super(0);
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public Object invoke() {
        copyRawResource();
        return Unit.INSTANCE;
    }

    public final void copyRawResource() {
        try {
            File file = LocationDatabase.instance.getDatabaseFile(this.context);
            // An existing file is kept as it is; anything at the path that is not a regular file
            // is deleted first.
            if (!file.isFile()) {
                file.delete();
                file.createNewFile();
                Closeable fileOutputStream = new FileOutputStream(file);
                // These flags stop the finally blocks from closing a stream a second time after a
                // catch block has already closed it.
                boolean closed = false;
                try {
                    FileOutputStream fileOutputStream2 = (FileOutputStream) fileOutputStream;
                    Closeable inputStream = (Closeable) this.context.getResources().openRawResource(Resources.Raws.location);
                    boolean inputClosed = false;
                    try {
                        // Streams the bytes through a buffer of ConstantsKt.DEFAULT_BUFFER_SIZE,
                        // which is 8 KiB.
                        ByteStreamsKt.copyTo((InputStream) inputStream, (OutputStream) fileOutputStream2, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    } catch (Exception e) {
                        // close quietly and rethrow the original failure
                        inputClosed = true;
                        try {
                            inputStream.close();
                        } catch (Exception e2) {
                        }
                        throw e;
                    } finally {
                        if (!inputClosed) {
                            inputStream.close();
                        }
                    }
                } catch (Exception e3) {
                    closed = true;
                    try {
                        fileOutputStream.close();
                    } catch (Exception e4) {
                    }
                    // a partial copy is removed so that the next start copies again
                    file.delete();
                    throw e3;
                } finally {
                    if (!closed) {
                        fileOutputStream.close();
                    }
                }
                // This call sits inside the outer try, so an exception from onComplete is also
                // rethrown through sneakyThrow.
                if (this.onComplete != null) {
                    this.onComplete.invoke();
                }
            }
        } catch (Throwable e) {
            // invoke() cannot declare checked exceptions, so IO failures leave through here
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased to Throwable, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
