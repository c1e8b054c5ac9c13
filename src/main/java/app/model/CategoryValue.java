package app.model;

/**
 * A category of the model that an element may be put in, such as a business motivation
 * influencer's category.
 */
public interface CategoryValue extends ModelElement3 {
}
