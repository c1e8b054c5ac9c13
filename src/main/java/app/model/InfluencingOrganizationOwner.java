package app.model;

/**
 * An influencing organization of the business motivation model, with the category it is put in.
 */
public interface InfluencingOrganizationOwner extends ModelElement3 {

    /** The category the element is put in, or null. */
    ModelElement3 getCategoryOwner();

    void setCategory(InfluencingOrganizationCategory category);
}
