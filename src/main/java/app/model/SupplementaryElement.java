package app.model;

/**
 * An enterprise architecture network (model type "AlvoTorNetwork"): a relationship that the data
 * type tree still lists at the top of the model, beside the elements it joins.
 */
public interface SupplementaryElement extends ModelRelationship {
}
