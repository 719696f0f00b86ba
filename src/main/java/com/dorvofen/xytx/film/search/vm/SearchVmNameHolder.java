package com.dorvofen.xytx.film.search.vm;

/**
 * Holds the search ViewModel class name.
 */
public abstract class SearchVmNameHolder {
    /**
     * Same value as SearchVmNameAlias.className, so keep the two in step.
     */
    public static String className = "com.dorvofen.xytx.film.search.vm.SearchVM";
}
