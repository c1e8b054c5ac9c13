package v.metamodel;

import app.model.ModelElement3;

/**
 * The parallel (AND) gateway type of a business process gateway. Callers tell it apart by its type alone.
 */
public interface AndGatewayType extends ModelElement3 {
}
