/*
 * Holds the categories reply as Gson fills it by field name: a success code and a list of
 * categories, each with a numeric id and a display name.
 */
package com.elrinix.Romanticvideostatus.model;

import java.util.List;

public class CategoryResponse {

    private int success;
    private List<CategoryData> categoryData;

    public int getSuccess() {
        return success;
    }

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public static class CategoryData {

        private int categoryID;
        private String categoryName;

        public int getCategoryID() {
            return categoryID;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
