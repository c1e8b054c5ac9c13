package app.model;

/**
 * The data gateway type element of a business process model, as its readers, writers and mappers use it.
 */
public interface DataGatewayType extends ModelElement3 {
}
