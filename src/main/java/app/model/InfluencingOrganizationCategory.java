package app.model;

/**
 * A category of the business motivation model that an influencing organization is put in.
 */
public interface InfluencingOrganizationCategory extends ModelElement3 {
}
