package app.network;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import modelloader.Loader;
import modelloader.LoaderFactory;
import modelloader.MultiLoaderFactory;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpGlideLoader implements Loader<GlideUrl, InputStream> {

    /**
     * Factory for producing {@link OkHttpGlideLoader}s from {@link GlideUrl}s.
     */
    public static class Factory implements LoaderFactory<GlideUrl, InputStream> {

        //共享的默认http请求工厂，首次使用时创建
        public static volatile Call.Factory sharedClient;
        public final Call.Factory callFactory;


        /**
         * Uses the given call factory as-is, and every loader built by this factory shares it.
         */
        public Factory(Call.Factory client) {
            this.callFactory = client;
        }


        public Factory() {
            this(getClient());
        }


        /**
         * Double-checked locking. sharedClient is volatile, so every thread sees a fully built
         * client, and at most one default client is ever created.
         */
        public static Call.Factory getClient() {
            if (sharedClient == null) {
                synchronized (OkHttpGlideLoader.Factory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        @Override
        public Loader<GlideUrl, InputStream> build(MultiLoaderFactory multiFactory) {
            return new OkHttpGlideLoader(callFactory);
        }

        /**
         * Nothing is released here, because the shared client outlives any single factory.
         */
        @Override
        public void teardown() {

        }
    }

    public final Call.Factory callFactory;

    public OkHttpGlideLoader(Call.Factory client) {
        this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> createLoadData(GlideUrl model, int width, int height, Options options) {
        return buildLoadData(model, width, height, options);
    }

    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Each load gets a new OkHttpFetcher bound to this model. Width, height and options are
        // ignored.
        return new LoadData<>(model, new OkHttpFetcher(callFactory, model));
    }

    @Override
    public boolean handles(GlideUrl model) {
        return isLoadable(model);
    }

    /**
     * Always true, so this loader accepts every GlideUrl.
     */
    public boolean isLoadable(GlideUrl model) {
        return true;
    }
}
