/*
 * A Glide model loader that fetches GlideUrl images through an OkHttp Call.Factory. The nested
 * Factory holds one call factory, either one passed in or the lazily created shared OkHttpClient.
 * It hands that call factory to every loader it builds, and each loader wraps a request in
 * LoadData with an OkHttpStreamFetcher. handles always returns true, so this loader claims every
 * GlideUrl it is offered.
 */
package app.network;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpGlideLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Factory for producing {@link OkHttpGlideLoader}s from {@link GlideUrl}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        //共享的默认http请求工厂，首次使用时创建
        public static volatile Call.Factory sharedClient;
        public final Call.Factory callFactory;


        public Factory(Call.Factory client) {
            this.callFactory = client;
        }


        /**
         * The no-arg constructor uses the process-wide client from getClient, so all default
         * factories share one OkHttpClient and its connection pool.
         */
        public Factory() {
            this(getClient());
        }


        public static Call.Factory getClient() {
            if (sharedClient == null) {
                // Double-checked locking: the volatile field plus the second null check under the
                // class lock mean only one client is created, even when threads race on first use.
                synchronized (OkHttpGlideLoader.Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpGlideLoader(callFactory);
        }

        @Override
        public void teardown() {

        }
    }

    public final Call.Factory callFactory;

    public OkHttpGlideLoader(Call.Factory client) {
        this.callFactory = client;
    }

    public LoadData<InputStream> createLoadData(GlideUrl model, int width, int height, Options options) {
        return buildLoadData(model, width, height, options);
    }

    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return isLoadable(model);
    }

    public boolean isLoadable(GlideUrl model) {
        return true;
    }
}
