package com.welsafen.softwaresolutions.connect.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.github.sardine.Sardine;
import com.github.sardine.SardineFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads one file over WebDAV into the app cache directory and reports its absolute path to the
 * listener on the main thread.
 */
public class GetImageFromUrlTask extends AsyncTask<GetImageFromUrlTaskParams, Void, Void> {

    public Context context;
    public String downloadedFilePath;
    public OnImageFromUrlLoadedListener imageLoadedListener;


    public GetImageFromUrlTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(GetImageFromUrlTaskParams... params) {
        Sardine sardine = SardineFactory.begin();
        try {
            File outputDir = context.getCacheDir();
            // The name from the params is only a prefix; createTempFile appends a unique number
            // and "suffix", so repeated downloads of one name never overwrite each other. It needs
            // a prefix of at least three characters, so a shorter name is padded with underscores.
            String prefix = params[0].getFileName();
            File outputFile = File.createTempFile(prefix.length() < 3 ? prefix + "___".substring(prefix.length()) : prefix, "suffix", outputDir);
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
            InputStream in = sardine.get(params[0].getUrl());
            System.out.println("am inceput download-ul");
            byte[] b = new byte[2048];
            int length;
            // read returns -1 only at end of stream; writing just length bytes keeps a short final
            // read from copying stale buffer bytes.
            while ((length = in.read(b)) != -1) {
                fileOutputStream.write(b, 0, length);
            }
            in.close();
            fileOutputStream.close();
            // Set only after both streams closed; if any IOException occurs it stays as before, so
            // the listener can receive null.
            downloadedFilePath = outputFile.getAbsolutePath();
            System.out.println("am terminat download-ul");
        } catch (IOException e) {
            // The worker thread has no Looper, so the toast is shown from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "An error occured while downloading file "+params[0].getUrl(), Toast.LENGTH_SHORT).show());
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        super.onPostExecute(v);
        // Runs on the UI thread, so the listener may touch views directly.
        if(imageLoadedListener != null){
                imageLoadedListener.onImageLoaded(downloadedFilePath);
        }
    }

    public void setOnImageFromUrlLoadedListener(OnImageFromUrlLoadedListener listener){
        this.imageLoadedListener = listener;
    }

    public interface OnImageFromUrlLoadedListener {
        public void onImageLoaded(String filePath);
    }

}
