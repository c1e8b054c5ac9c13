package app.model;

/**
 * An organization unit of the business motivation model, with the category it is put in.
 */
public interface OrganizationUnitOwner extends ModelElement3 {

    /** The category the element is put in, or null. */
    ModelElement3 getCategoryOwner();

    void setCategory(OrganizationUnitCategory category);
}
