package app.model;

/**
 * A category of the business motivation model that an organization unit is put in.
 */
public interface OrganizationUnitCategory extends ModelElement3 {
}
