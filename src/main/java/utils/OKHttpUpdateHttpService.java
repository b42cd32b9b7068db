/*
 * Carries out XUpdate's network calls with one shared OkHttpClient, asynchronously. asyncPost
 * form-encodes each parameter, posts the form and reports the body text or an error. download
 * streams the body into path/fileName and reports the finished file. A transport failure, a
 * non-2xx status, or an I/O error while reading or writing is reported through the error callback.
 */
package utils;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * XUpdate 的网络请求实现（OkHttp）：版本检查用表单 POST，apk 下载流式写入文件。
 * 回调在 OkHttp 的线程上，XUpdate 自己切回主线程。
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    private final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value becomes the text "null"; other values use their toString.
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the body releases the connection on every path, error statuses included.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        callBack.onError(new IOException("HTTP " + response.code()));
                    } else {
                        callBack.onSuccess(body.string());
                    }
                } catch (IOException e) {
                    callBack.onError(e);
                }
            }
        });
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The file is created before the try so the catch can delete a partial download.
                File file = new File(path, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // If the directories cannot be created, the failure appears when the sink
                    // opens the file, and it reaches onError.
                    file.getParentFile().mkdirs();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.writeAll(body.source());
                    }
                } catch (IOException e) {
                    // Removes any partly written file before reporting; a non-2xx status also
                    // arrives here, before anything has been written.
                    file.delete();
                    callback.onError(e);
                    return;
                }
                // Success is reported only after both the body and the sink are closed, so the
                // file is complete when the callback uses it.
                callback.onSuccess(file);
            }
        });
    }
}
