/*
 * Stand-in for com.zhy.http.okhttp's FileCallBack, which is not served: saves the answer's body
 * as destFileDir/destFileName, reporting progress while it reads, then the file; a failed call or
 * an answer other than 2xx goes to onError.
 */
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallBack implements Callback {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void inProgress(float progress, long total);

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(File response);

    @Override
    public void onFailure(Call call, IOException e) {
        onError(call, e);
    }

    /**
     * This runs on OkHttp's dispatcher thread, so inProgress, onError and onResponse(File) are all
     * called there, unlike the library, which posts them to the main thread.
     */
    @Override
    public void onResponse(Call call, Response response) {
        File file;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            long total = body.contentLength();
            File dir = new File(destFileDir);
            dir.mkdirs();
            file = new File(dir, destFileName);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long read = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    read += n;
                    inProgress(total > 0 ? read * 1f / total : 0f, total);
                }
            }
        } catch (IOException e) {
            onError(call, e);
            return;
        }
        onResponse(file);
    }
}
