package app.model;

/**
 * A model element put in a category, or in none.
 */
public interface CategoryOwner extends ModelElement3 {

    /** The category, or null. */
    CategoryValue getCategory();

    /** Puts the element in the category; null takes it out of any. */
    void setCategory(CategoryValue category);
}
