package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class FileRequestBody extends RequestBody {

    public final UploadFile uploadFile;

    public final Function1<Long, Unit> progressListener;

    public FileRequestBody(UploadFile uploadFile, Function1<Long, Unit> progressListener) {
        this.uploadFile = uploadFile;
        this.progressListener = progressListener;
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // A null size makes the content length -1, meaning it is unknown.
        Long size = this.uploadFile.getSize();
        if (size != null) {
            return size.longValue();
        }
        return -1L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        String cache = this.uploadFile.getMimeType();
        MediaType accepted = null;
        MediaType parsed = null;
        try {
            // A media type that cannot be parsed is treated the same as a missing one.
            parsed = MediaType.get(cache);
        } catch (IllegalArgumentException unused) {
        }
        if (parsed != null) {
            // Multipart types are rejected; they and unparseable values fall back to
            // application/octet-stream.
            if (!parsed.type().equals("multipart")) {
                accepted = parsed;
            }
            if (accepted != null) {
                return accepted;
            }
        }
        return MediaType.get("application/octet-stream");
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink sink) throws IOException {
        UploadFile textLayoutBuilder = this.uploadFile;
        InputStream inputStream;
        try {
            // Lets the IOException handler below compile although the opener declares no checked exceptions.
            if (false) {
                throw (IOException) null;
            }
            // Failures opening the stream, IO or security, are rethrown as FileReadException.
            inputStream = (InputStream) ((Function0) textLayoutBuilder.getOpen()).invoke();
        } catch (IOException e) {
            throw new FileReadException("Couldn't read the file", e);
        } catch (SecurityException e2) {
            throw new FileReadException("Couldn't read the file", e2);
        }
        try {
            Function1 wrapper = (Function1) textLayoutBuilder.getWrap();
            OutputStream outputStream;
            // With a wrapper, all writes go through it and it is closed at the end; the sink
            // itself is never closed here.
            if (wrapper != null) {
                outputStream = (OutputStream) wrapper.invoke(sink.outputStream());
            } else {
                outputStream = null;
            }
            // Copies in 64 KiB chunks.
            byte[] bArr = new byte[65536];
            long j = 0;
            while (true) {
                int i;
                try {
                    i = inputStream.read(bArr);
                } catch (IOException e3) {
                    throw new FileReadException("Couldn't read the file", e3);
                } catch (SecurityException e4) {
                    throw new FileReadException("Couldn't read the file", e4);
                }
                // A negative read count means end of stream.
                if (i < 0) {
                    break;
                }
                if (outputStream != null) {
                    outputStream.write(bArr, 0, i);
                } else {
                    sink.write(bArr, 0, i);
                }
                j += (long) i;
                // Reports the running total: reads of 65536 and then 1000 bytes report 65536, then
                // 66536.
                this.progressListener.invoke(j);
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable e5) {
            try {
                throw e5;
            } finally {
                CloseableKt.closeFinally(inputStream, e5);
            }
        }
        // The input stream is closed here only on the normal path.
        inputStream.close();
    }
}
