package app.metamodel;

import app.model.ModelElement3;

/**
 * A process variable that an activity, event or fault handler reads or writes, typed by a WSDL
 * message type.
 */
public interface VariableRef extends ModelElement3 {

    ModelElement3 getMessageType();
}
