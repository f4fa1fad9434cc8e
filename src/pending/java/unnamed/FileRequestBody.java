package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileRequestBody extends UploadBody {

    public final TextLayoutBuilder uploadFile;

    public final ProgressCallback progressListener;

    public FileRequestBody(TextLayoutBuilder uploadFile, ProgressCallback progressListener) {
        this.uploadFile = uploadFile;
        this.progressListener = progressListener;
    }

    @Override // unnamed.UploadBody
    public final long contentLength() {
        // A null size makes the content length -1, meaning it is unknown.
        Long size = (Long) this.uploadFile.items;
        if (size != null) {
            return size.longValue();
        }
        return -1L;
    }

    @Override // unnamed.UploadBody
    public final ContentTypeValue contentType() {
        String cache = (String) this.uploadFile.cache;
        ContentTypeValue accepted = null;
        ContentTypeValue parsed = null;
        try {
            // A media type that cannot be parsed is treated the same as a missing one.
            parsed = Support.parseMediaType(cache);
        } catch (IllegalArgumentException unused) {
        }
        if (parsed != null) {
            // Multipart types are rejected; they and unparseable values fall back to
            // application/octet-stream.
            if (!parsed.type.equals("multipart")) {
                accepted = parsed;
            }
            if (accepted != null) {
                return accepted;
            }
        }
        return Support.parseMediaType("application/octet-stream");
    }

    @Override // unnamed.UploadBody
    public final void writeTo(ByteSink sink) throws IOException {
        TextLayoutBuilder textLayoutBuilder = this.uploadFile;
        InputStream inputStream;
        try {
            // Lets the IOException handler below compile although the opener declares no checked exceptions.
            if (false) {
                throw (IOException) null;
            }
            // Failures opening the stream, IO or security, are rethrown as FileReadException.
            inputStream = (InputStream) ((StreamOpener) textLayoutBuilder.tail).open();
        } catch (IOException e) {
            throw new FileReadException("Couldn't read the file", e);
        } catch (SecurityException e2) {
            throw new FileReadException("Couldn't read the file", e2);
        }
        try {
            StreamWrapper wrapper = (StreamWrapper) textLayoutBuilder.state;
            OutputStream outputStream;
            // With a wrapper, all writes go through it and it is closed at the end; the sink
            // itself is never closed here.
            if (wrapper != null) {
                outputStream = (OutputStream) wrapper.wrap(new SinkOutput(sink));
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
                this.progressListener.onProgress(j);
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Throwable e5) {
            try {
                throw e5;
            } finally {
                UiHelpers.closeFinally(inputStream, e5);
            }
        }
        // The input stream is closed here only on the normal path.
        inputStream.close();
    }
}
