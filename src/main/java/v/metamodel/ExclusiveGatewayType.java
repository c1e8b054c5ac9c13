package v.metamodel;

import app.model.ModelElement3;

/**
 * The exclusive (XOR) gateway type of a business process gateway. Callers tell it apart by its type alone.
 */
public interface ExclusiveGatewayType extends ModelElement3 {
}
