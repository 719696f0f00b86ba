/*
 * Assembles a Glide instance from components held in fields. Callers may preset some of them, such
 * as the request manager factory through OooO0O0. OooO00o then fills every component still null
 * with a default and passes them all to the Glide constructor. Some defaults read others, so the
 * order of steps inside OooO00o matters.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class OooO0o {
   /**
    * Starts empty and is handed to the Glide constructor as is.
    */
   public final Map OooO00o = new ArrayMap();
   public final GlideExperiments.Builder OooO0O0 = new GlideExperiments.Builder();
   public ArrayPool OooO0o0;
   public BitmapPool OooO0Oo;
   public DiskCache.Factory OooO;
   public ConnectivityMonitorFactory OooOO0O;
   public GlideExecutor OooO0oo;
   public Engine OooO0OO;
   public Glide.RequestOptionsFactory OooOOO0;
   public List OooOOo0;
   public boolean OooOOOo;
   public GlideExecutor OooOOOO;
   public RequestManagerRetriever.RequestManagerFactory OooOOO;
   public MemoryCache OooO0o;
   public MemorySizeCalculator OooOO0;
   public GlideExecutor OooO0oO;
   /**
    * Defaults to 4 and goes to the Glide constructor unchanged unless a caller assigns it.
    */
   public int OooOO0o = 4;

   public OooO0o() {
      // The default builds a new RequestOptions on every build() call.
      this.OooOOO0 = new Glide.RequestOptionsFactory() {
         @Override
         public RequestOptions build() {
            return new RequestOptions();
         }
      };
   }

   /**
    * If this is never called, OooOOO stays null and OooO00o passes null to the
    * RequestManagerRetriever constructor.
    */
   public void OooO0O0(RequestManagerRetriever.RequestManagerFactory factory) {
      this.OooOOO = factory;
   }

   /**
    * Each component is created only when its field is null. Values set before the call are kept,
    * and a second call reuses the defaults made by the first. The returned Glide uses the same
    * component objects the builder holds.
    */
   public Glide OooO00o(Context context, List manifestModules, AppGlideModule annotationGeneratedModule) {
      if (this.OooO0oO == null) {
         this.OooO0oO = GlideExecutor.newSourceExecutor();
      }

      if (this.OooO0oo == null) {
         this.OooO0oo = GlideExecutor.newDiskCacheExecutor();
      }

      if (this.OooOOOO == null) {
         this.OooOOOO = GlideExecutor.newAnimationExecutor();
      }

      // The calculator has to exist before the bitmap pool, array pool and memory cache below,
      // because each reads its size from it. Moving this step later would call those size methods
      // on null.
      if (this.OooOO0 == null) {
         this.OooOO0 = (new MemorySizeCalculator.Builder(context)).build();
      }

      if (this.OooOO0O == null) {
         this.OooOO0O = new DefaultConnectivityMonitorFactory();
      }

      // A positive size from OooOO0 gives LruBitmapPool of that size. Zero or a negative size falls
      // back to BitmapPoolAdapter.
      if (this.OooO0Oo == null) {
         int size = this.OooOO0.getBitmapPoolSize();
         if (size > 0) {
            this.OooO0Oo = new LruBitmapPool(size);
         } else {
            this.OooO0Oo = new BitmapPoolAdapter();
         }
      }

      if (this.OooO0o0 == null) {
         this.OooO0o0 = new LruArrayPool(this.OooOO0.getArrayPoolSizeInBytes());
      }

      if (this.OooO0o == null) {
         this.OooO0o = new LruResourceCache(this.OooOO0.getMemoryCacheSize());
      }

      if (this.OooO == null) {
         this.OooO = new InternalCacheDiskCacheFactory(context);
      }

      if (this.OooO0OO == null) {
         // Built after the memory cache, disk cache factory and executors it takes. It also gets a
         // fresh unlimited source executor each time and the OooOOOo flag, which is false unless
         // set.
         this.OooO0OO = new Engine(this.OooO0o, this.OooO, this.OooO0oo, this.OooO0oO, GlideExecutor.newUnlimitedSourceExecutor(), this.OooOOOO, this.OooOOOo);
      }

      // An unset list becomes an empty list. A supplied list is wrapped read-only and the field
      // keeps the wrapper, so a repeat call wraps it again.
      if (this.OooOOo0 == null) {
         this.OooOOo0 = Collections.emptyList();
      } else {
         this.OooOOo0 = Collections.unmodifiableList(this.OooOOo0);
      }

      // The experiments builder is built anew on each call, and its result is the last argument to
      // Glide.
      GlideExperiments requestTracker = this.OooO0O0.build();
      RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this.OooOOO);
      return new Glide(context, this.OooO0OO, this.OooO0o, this.OooO0Oo, this.OooO0o0, requestManagerRetriever, this.OooOO0O, this.OooOO0o, this.OooOOO0, this.OooO00o, this.OooOOo0, manifestModules, annotationGeneratedModule, requestTracker);
   }

   public abstract static class OooO0OO_2 {}

   public abstract static class OooO0O0_2 {}
}
