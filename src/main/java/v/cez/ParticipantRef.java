package v.cez;

import app.model.FlowNode;
import app.model.ModelElement3;

/**
 * A trigger that names the participant it comes from.
 */
public interface ParticipantRef extends ModelElement3 {
    FlowNode getParticipant();
}
