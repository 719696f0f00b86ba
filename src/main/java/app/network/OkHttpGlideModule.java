package app.network;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

import glidemodule.BaseGlideModule;

public final class OkHttpGlideModule extends BaseGlideModule {

    @Override
    public void registerComponents(
            Context context, com.bumptech.glide.Glide glide, Registry registry) {
        // Registers a new factory for GlideUrl to InputStream. Its no-argument constructor uses
        // the shared plain client, not the progress client.
        registry.OooOOo(GlideUrl.class, InputStream.class, new OkHttpGlideLoader.Factory());
    }
}
