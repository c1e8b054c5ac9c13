package app2.model;

import app.model.ModelElement3;

/**
 * The model element of a message flow of a business process (model type "BPMessageFlow", an
 * app.model.MessageFlow), with the name and the condition of the flow.
 */
public interface MessageFlowModel extends ModelElement3 {

    String getFlowName();

    String getFlowCondition();
}
