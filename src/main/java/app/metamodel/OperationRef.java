package app.metamodel;

import app.model.ModelElement3;

/**
 * A WSDL operation of a partner link's port type, named by the activities that call or receive it.
 */
public interface OperationRef extends ModelElement3 {
}
