package app.model;

/**
 * The model element that holds the categories of one kind, such as the business motivation
 * model's influencer category container.
 */
public interface CategoryContainer extends ModelElement3 {

    /** The categories the container holds. */
    CategoryCollection getCategories();

    /** The same categories, under the other name the category menus read them by. */
    CategoryCollection getCollection();
}
