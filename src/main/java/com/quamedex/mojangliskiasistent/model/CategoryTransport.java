package com.quamedex.mojangliskiasistent.model;

/**
 * A named entry of a list screen with its icon, a drawable resource id.
 */
public class CategoryTransport {

    private String category_name;
    private int image_icon;

    public CategoryTransport(String category_name, int image_icon) {
        this.category_name = category_name;
        this.image_icon = image_icon;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getImage_icon() {
        return image_icon;
    }
}
