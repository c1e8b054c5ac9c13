package app.model;

/**
 * The members a use case holds in its "members" property.
 */
public interface ModelMetaInfo extends ModelElementCollection {
}
