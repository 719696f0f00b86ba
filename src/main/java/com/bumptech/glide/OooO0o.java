package com.bumptech.glide;

import OooOo0O.OooOo_2;
import OooOo0O.Oooo0_2;
import OooOo0O.o00Ooo_2;
import OooOo0O.oo000o_2;

import OooOo0o.o000000O_2;
import OooOo0o.o000000_2;
import OooOo0o.o00000O0_2;
import OooOo0o.o00000_2;
import OooOo0o.o0Oo0oo_2;

import Oooo00o.o000oOoO_2;
import Oooo00o.o0OO00O_2;

import Oooo0OO.Oooo000_2;

import android.content.Context;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each field left null is given a default by OooO00o. Fields set beforehand are kept.
 */
public final class OooO0o {
   public final Map OooO00o = new ArrayMap();
   public final OooOO0_2.OooO00o_2 OooO0O0 = new OooOO0_2.OooO00o_2();
   public OooOo_2 OooO0o0;
   public Oooo0_2 OooO0Oo;
   public o0Oo0oo_2.OooO00o_2 OooO;
   public Oooo00o.Oooo000_2 OooOO0O;
   public OooOo.OooO00o_2 OooO0oo;
   public com.bumptech.glide.load.engine.OooOOO0_2 OooO0OO;
   public com.bumptech.glide.OooO0OO_2.OooO00o_2 OooOOO0;
   public List OooOOo0;
   public boolean OooOOOo;
   public OooOo.OooO00o_2 OooOOOO;
   public o0OO00O_2.OooO0O0_2 OooOOO;
   public o00000_2 OooO0o;
   public o00000O0_2 OooOO0;
   public OooOo.OooO00o_2 OooO0oO;
   /**
    * Passed unchanged to the built object unless reassigned first.
    */
   public int OooOO0o = 4;

   public OooO0o() {
      // The default builds a new Oooo000_2 on every build() call.
      this.OooOOO0 = new com.bumptech.glide.OooO0OO_2.OooO00o_2() {
         @Override
         public Oooo000_2 build() {
            return new Oooo000_2();
         }
      };
   }

   public void OooO0O0(o0OO00O_2.OooO0O0_2 factory) {
      this.OooOOO = factory;
   }

   /**
    * Order matters here: OooOO0 must exist before it is read for sizes, and OooO0o, OooO, OooO0oo,
    * OooO0oO and OooOOOO must exist before OooO0OO is created from them. A second call reuses the
    * defaults that were filled in by the first.
    */
   public com.bumptech.glide.OooO0OO_2 OooO00o(Context context, List manifestModules, Oooo0.OooO00o_2 annotationGeneratedModule) {
      if (this.OooO0oO == null) {
         this.OooO0oO = OooOo.OooO00o_2.OooO0oo();
      }

      if (this.OooO0oo == null) {
         this.OooO0oo = OooOo.OooO00o_2.OooO0o();
      }

      if (this.OooOOOO == null) {
         this.OooOOOO = OooOo.OooO00o_2.OooO0Oo();
      }

      if (this.OooOO0 == null) {
         this.OooOO0 = (new o00000O0_2.OooO00o_2(context)).OooO00o();
      }

      if (this.OooOO0O == null) {
         this.OooOO0O = new o000oOoO_2();
      }

      // A positive size from OooOO0 gives oo000o_2 of that size. Zero or a negative size falls
      // back to OooOo0O.o000oOoO_2.
      if (this.OooO0Oo == null) {
         int size = this.OooOO0.OooO0O0();
         if (size > 0) {
            this.OooO0Oo = new oo000o_2(size);
         } else {
            this.OooO0Oo = new OooOo0O.o000oOoO_2();
         }
      }

      if (this.OooO0o0 == null) {
         this.OooO0o0 = new o00Ooo_2(this.OooOO0.OooO00o());
      }

      if (this.OooO0o == null) {
         this.OooO0o = new o000000O_2(this.OooOO0.OooO0Oo());
      }

      if (this.OooO == null) {
         this.OooO = new o000000_2(context);
      }

      if (this.OooO0OO == null) {
         this.OooO0OO = new com.bumptech.glide.load.engine.OooOOO0_2(this.OooO0o, this.OooO, this.OooO0oo, this.OooO0oO, OooOo.OooO00o_2.OooO(), this.OooOOOO, this.OooOOOo);
      }

      // A null list becomes an empty list. Otherwise it is wrapped read-only, so the built object
      // cannot change it.
      if (this.OooOOo0 == null) {
         this.OooOOo0 = Collections.emptyList();
      } else {
         this.OooOOo0 = Collections.unmodifiableList(this.OooOOo0);
      }

      OooOO0_2 requestTracker = this.OooO0O0.OooO0O0();
      o0OO00O_2 requestManagerRetriever = new o0OO00O_2(this.OooOOO);
      return new com.bumptech.glide.OooO0OO_2(context, this.OooO0OO, this.OooO0o, this.OooO0Oo, this.OooO0o0, requestManagerRetriever, this.OooOO0O, this.OooOO0o, this.OooOOO0, this.OooO00o, this.OooOOo0, manifestModules, annotationGeneratedModule, requestTracker);
   }

   public abstract static class OooO0OO_2 {}

   public abstract static class OooO0O0_2 {}
}
