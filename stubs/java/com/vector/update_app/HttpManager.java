// Stand-in for update_app (com.vector.update_app, not served): the HTTP calls the update library
// makes through the app.
package com.vector.update_app;

import java.io.File;
import java.util.Map;

public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    void download(String url, String path, String fileName, FileCallback callback);

    /** The answer of a GET or POST. */
    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    /** The progress and result of a download. */
    interface FileCallback {
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
