package app.model;

/**
 * A business motivation influencer, put in one of the model's influencer categories or in none.
 */
public interface InfluencerCategoryOwner extends ModelElement3 {

    /** The category, or null. */
    CategoryValue getCategory();

    /** Puts the element in the category; null takes it out of any. */
    void setCategory(CategoryValue category);
}
