package app.metamodel;

import app.model.ModelElement3;

/**
 * An event that receives a message: the message itself, the partner link it comes through, the
 * operation it takes, the variable it is stored in, and whether the process replies to it.
 */
public interface MessageEvent extends ModelElement3 {

    ModelElement3 getMessage();

    ModelElement3 getPartnerLink();

    ModelElement3 getOperation();

    VariableRef getVariable();

    boolean hasReply();
}
