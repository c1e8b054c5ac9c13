package app.model;

/**
 * An enterprise architecture communication path (model type "AlvoTorCommunicationPath"): a
 * relationship that the data type tree still lists at the top of the model.
 */
public interface ExtraElement extends ModelRelationship {
}
