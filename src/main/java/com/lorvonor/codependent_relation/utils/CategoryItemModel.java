/*
 * Holds one immutable row read from the database for display and bookmarking. It keeps the default
 * identity equals, so MainActivity's duplicate check compares instances, not fields.
 */
package com.lorvonor.codependent_relation.utils;

/**
 * One row of the products table: its id, title and description.
 */
public class CategoryItemModel {
    private final int categoryId;
    private final String categoryTitle;
    private final String categoryDesc;

    public CategoryItemModel(int categoryId, String categoryTitle, String categoryDesc) {
        this.categoryId = categoryId;
        this.categoryTitle = categoryTitle;
        this.categoryDesc = categoryDesc;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }
}
