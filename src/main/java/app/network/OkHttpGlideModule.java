/*
 * A Glide library module that replaces Glide's GlideUrl-to-InputStream loader with
 * OkHttpGlideLoader. It builds the loader with the no-arg Factory, so requests go through the
 * shared OkHttpClient.
 */
package app.network;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public final class OkHttpGlideModule extends LibraryGlideModule {

    @Override
    public void registerComponents(
            Context context, com.bumptech.glide.Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpGlideLoader.Factory());
    }
}
