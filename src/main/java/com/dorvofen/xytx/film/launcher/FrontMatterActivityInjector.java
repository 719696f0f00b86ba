/*
 * Assigns the given Gson instance to a FrontMatterActivity's gson field.
 */
package com.dorvofen.xytx.film.launcher;

import com.google.gson.Gson;

public abstract class FrontMatterActivityInjector {
  public static void injectGson(FrontMatterActivity frontMatterActivity, Gson gson) {
    frontMatterActivity.gson = gson;
  }
}
