/*
 * Keeps the search view-model's fully qualified class name in a mutable static string.
 */
package com.dorvofen.xytx.film.search.vm;

public abstract class SearchVmNameAlias {
    public static String className = "com.dorvofen.xytx.film.search.vm.SearchVM";
}
