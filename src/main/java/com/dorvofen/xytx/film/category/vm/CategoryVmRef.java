package com.dorvofen.xytx.film.category.vm;

/**
 * Holds the fully qualified class name of {@code CategoryVM}.
 */
public abstract class CategoryVmRef {
    /**
     * Must change with CategoryVM if that class is renamed or moved.
     */
    public static String categoryVmClassName = "com.dorvofen.xytx.film.category.vm.CategoryVM";
}
