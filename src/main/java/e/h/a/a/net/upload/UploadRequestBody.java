/*
 * Streams a file as a multipart upload part while reporting how many bytes have been written. The
 * Builder wraps the file in an octet-stream body inside a form part named file. OkHttp then calls
 * contentLength and writeTo, and writeTo reports cumulative progress after each chunk.
 */
package e.h.a.a.net.upload;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadRequestBody extends RequestBody {

    public ProgressListener listener;
    public String mediaType;
    public File file;

    public UploadRequestBody() {

    }

    public interface ProgressListener {
        void onProgress(long current, long total);
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mediaType);
    }

    @Override
    public long contentLength() {
        // File.length is 0 for a missing file, and writeTo then fails when it tries to open the
        // file.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(file);
            long total = 0;
            long len = 0;
            int bufferSize = 200;
            // Each read moves at most 200 bytes into the sink's buffer. A 1000-byte file therefore
            // gives at least five progress calls, the last reporting 1000 of 1000.
            while ((len = source.read(sink.buffer(), bufferSize)) != -1) {
                total += len;
                sink.flush();
                if (listener != null) {
                    long current = total;
                    listener.onProgress(current, file.length());
                }
            }
        } finally {
            // Closes the file source even when reading or a listener throws.
            Util.closeQuietly(source);
        }
    }

    public static final class Builder {
        public String filePath;
        public ProgressListener listener;

        public Builder() {

        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }


        /**
         * setFilePath must be called first, since new File(null) throws NullPointerException.
         */
        public MultipartBody.Part build() {
            UploadRequestBody requestBody = new UploadRequestBody();
            requestBody.listener = listener;
            requestBody.mediaType = "application/octet-stream";
            File file = new File(filePath);
            requestBody.file = file;
            return MultipartBody.Part.createFormData("file", file.getName(),
                    requestBody);
        }
    }
}
