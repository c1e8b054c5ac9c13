/*
 * A model object with no fields of its own; its type is the shared constant from
 * SequenceConstants, and FlowOfEventMessageFactory creates it for deserialization.
 */
package v.flowmsg;

import v.flowconst.SequenceConstants;
import app.model4.ModelObject;

public class FlowOfEventMessage extends ModelObject {
  @Override
  public String getType() {
    return SequenceConstants.FLOW_OF_EVENT_TO_SEQUENCE_MESSAGE;
  }

  public FlowOfEventMessage() {
    super();
  }

  public FlowOfEventMessage(ModelObject o) {
    super(o);
  }
}
