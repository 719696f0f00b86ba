package com.dorvofen.xytx.film.category.vm;

/**
 * Holds the fully qualified class name of {@code CategoryVM}.
 */
public abstract class CategoryVmAlias {
    /**
     * Same value as CategoryVmRef.categoryVmClassName; both must change together.
     */
    public static String categoryVmClassAlias = "com.dorvofen.xytx.film.category.vm.CategoryVM";
}
