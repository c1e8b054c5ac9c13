package v.cez;

import app.model.FlowNode;
import app.model.ModelElement3;

/**
 * A trigger fed by a message flow: the participant the flow comes from and the message it carries.
 */
public interface MessageFlowEndpoint extends ModelElement3 {
    FlowNode getSource();

    ModelElement3 getMessage();
}
