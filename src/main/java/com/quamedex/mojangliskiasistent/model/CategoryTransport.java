/*
 * Adds an immutable drawable id to Category's name. MainActivity builds these from its parallel
 * category and icon arrays.
 */
package com.quamedex.mojangliskiasistent.model;

/**
 * A named entry of a list screen with its icon, a drawable resource id.
 */
public class CategoryTransport extends Category {

    private int image_icon;

    public CategoryTransport(String category_name, int image_icon) {
        super(category_name);
        this.image_icon = image_icon;
    }

    public int getImage_icon() {
        return image_icon;
    }
}
