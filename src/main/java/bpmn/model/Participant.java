package bpmn.model;

import app.model.FlowNode;

/**
 * A participant of a business process collaboration (model type "BPParticipant"): a flow node that
 * a pool shows, with its multiplicity (property "multiplicity") as its child.
 */
public interface Participant extends FlowNode {
}
