package app2.model;

import app.model.ModelElement3;
import app.model.SequenceConnection;

/**
 * A gate of a business process gateway: the sequence flow that leaves through it.
 */
public interface BPGate extends ModelElement3 {

    SequenceConnection getOutgoingSequenceFlow();

    void setOutgoingSequenceFlow(SequenceConnection flow);
}
