/*
 * Holds one series category row as Database.getSeriesList copies it, with every value as text.
 */
package models;

public class CategoryItem {
    public String categoryId;
    public String categoryName;
    public String parentId;
}
