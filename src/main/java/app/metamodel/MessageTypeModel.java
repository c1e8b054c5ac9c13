package app.metamodel;

import app.model.ModelElement3;

/**
 * The WSDL message type of a process variable.
 */
public interface MessageTypeModel extends ModelElement3 {
}
