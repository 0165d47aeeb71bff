/*
 * Holds one immutable name. It is the base of CategoryTransport and the item type of
 * SubCategoryAdapter.
 */
package com.quamedex.mojangliskiasistent.model;

/**
 * A named entry of a list screen.
 */
public class Category {

    private String category_name;

    public Category(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }
}
