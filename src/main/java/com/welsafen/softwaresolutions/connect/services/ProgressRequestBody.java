/*
 * Streams a file as an OkHttp request body in 2048-byte chunks. It reports progress to a listener
 * each time the whole percentage changes, and calls onFinish once the whole file has been written.
 */
package com.welsafen.softwaresolutions.connect.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    public File file;
    public UploadProgressListener listener;

    public long lastReportedPercent = 0;
    public long bytesWritten = 0;

    public ProgressRequestBody(File file, UploadProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        // This must match the bytes that writeTo sends, because OkHttp uses it as the request
        // length.
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = file.length();
        byte[] buffer = new byte[2048];

        FileInputStream fis = new FileInputStream(file);
        try {
            int read;

            while ((read = fis.read(buffer)) != -1) {
                bytesWritten += read;
                sink.write(buffer, 0, read);
                // A report is sent only when the truncated percentage changes. For a 10000-byte
                // file, the first 2048-byte chunk gives 20 and the next gives 40, so there is at
                // most one callback per percent value.
                if ((int) ((bytesWritten * 100) / fileLength) != (int) (lastReportedPercent)) {
                    lastReportedPercent = (bytesWritten * 100) / fileLength;
                    listener.onProgressUpdate(bytesWritten, fileLength);
                }
            }
        } finally {
            fis.close();
        }

        // This runs only after the file stream is closed and no read or write has thrown; an
        // IOException skips it.
        listener.onFinish();
    }

    /**
     * For listening to progress of web service uploads
     */
    public interface UploadProgressListener {
        void onProgressUpdate(long uploadedBytes, long totalBytes);

        void onFinish();

        void onError();
    }
}
