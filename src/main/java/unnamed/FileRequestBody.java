/*
 * Streams an UploadFile as an OkHttp request body and reports to progressListener the running
 * count of bytes read after each chunk. The file supplies its size, its MIME type, an opener for a
 * fresh InputStream and an optional wrapper around the sink's output stream. writeTo copies 64 KiB
 * chunks through that wrapper when present and straight into the sink otherwise. Read failures
 * become FileReadException, while write failures pass through unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import kotlin.Unit;
import kotlin.io.CloseableKt;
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
        // A null size is reported as -1, OkHttp's value for an unknown length.
        Long size = this.uploadFile.getSize();
        if (size != null) {
            return size.longValue();
        }
        return -1L;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        String mimeType = this.uploadFile.getMimeType();
        MediaType accepted = null;
        MediaType parsed = null;
        try {
            parsed = MediaType.get(mimeType);
        } catch (IllegalArgumentException unused) {
        }
        if (parsed != null) {
            // Multipart types are refused, so a file claiming multipart/form-data is sent as
            // application/octet-stream, the same as an unparsable type.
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
        UploadFile file = this.uploadFile;
        InputStream inputStream;
        try {
            // Lets the IOException handler below compile although the opener declares no checked exceptions.
            if (false) {
                throw (IOException) null;
            }
            // A new stream is opened on every writeTo call.
            inputStream = file.getOpen().invoke();
        } catch (IOException e) {
            throw new FileReadException("Couldn't read the file", e);
        } catch (SecurityException e) {
            throw new FileReadException("Couldn't read the file", e);
        }
        try {
            Function1<OutputStream, OutputStream> wrapper = file.getWrap();
            OutputStream outputStream;
            if (wrapper != null) {
                // All chunks go through the stream the wrapper returns; closing that stream after
                // the loop lets a buffering wrapper write out what it still holds.
                outputStream = wrapper.invoke(sink.outputStream());
            } else {
                outputStream = null;
            }
            byte[] buffer = new byte[65536];
            long total = 0;
            while (true) {
                int read;
                try {
                    read = inputStream.read(buffer);
                } catch (IOException e) {
                    throw new FileReadException("Couldn't read the file", e);
                } catch (SecurityException e) {
                    throw new FileReadException("Couldn't read the file", e);
                }
                if (read < 0) {
                    break;
                }
                if (outputStream != null) {
                    outputStream.write(buffer, 0, read);
                } else {
                    sink.write(buffer, 0, read);
                }
                // total counts bytes read from the file, before any wrapper: two full chunks and
                // then 100 bytes report 65536, 131072 and 131172.
                total += read;
                this.progressListener.invoke(total);
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable failure) {
            try {
                throw failure;
            } finally {
                // closeFinally closes the input stream and adds any close error to the original
                // failure as suppressed.
                CloseableKt.closeFinally(inputStream, failure);
            }
        }
        inputStream.close();
    }
}
