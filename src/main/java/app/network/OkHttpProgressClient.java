/*
 * Holds a lazily built OkHttpClient whose network interceptor reports download progress to one
 * shared listener, which passes each update on to the registered listeners. Listeners are kept in
 * a synchronized list as WeakReferences. Entries whose listener has been garbage collected are
 * removed during dispatch. Each element must be a WeakReference wrapping a ProgressListener, since
 * dispatch casts to both types.
 */
package app.network;

import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public abstract class OkHttpProgressClient {

    public static OkHttpClient client;
    public static List listeners = Collections.synchronizedList(new ArrayList());


    public static List getListeners() {
        return listeners;
    }


    public static final ProgressListener progressListener = (url, totalBytesRead, contentLength, done, e) -> {

        // Holding the list's own lock while iterating stops other threads from adding or removing
        // entries mid-loop. The size check first skips locking when no listener is registered.
        if (getListeners() != null && getListeners().size() != 0)
            synchronized (getListeners()) {
                for (int i = 0; i < getListeners().size(); i++) {

                    final ProgressListener listener = (ProgressListener) ((WeakReference) getListeners().get(i)).get();

                    // Example: for entries [a, cleared, c], index 1 is removed and i drops to 0.
                    // The loop increment then returns i to 1, which now holds c, so no live
                    // listener is skipped.
                    if (listener == null) {
                        getListeners().remove(i);
                        // 移除后下一个元素前移到当前位置
                        i--;
                        continue;
                    }
                    listener.onProgress(url, totalBytesRead,
                            contentLength, done, e);
                }
            }
    };


    public static OkHttpClient getClient() {

        if (client == null) {

            try {

                // 使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];

                SSLContext sslContext = SSLContext.getInstance("SSL");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                SSLSocketFactory ssf = sslContext.getSocketFactory();

                client = new OkHttpClient
                        .Builder()
                        .addNetworkInterceptor(new ProgressInterceptor(progressListener))

                        .sslSocketFactory(ssf, trustManager)

                        .build();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return client;
    }

}
