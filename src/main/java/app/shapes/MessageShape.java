package app.shapes;

import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The envelope drawn on a BPMN message flow: it shows the flow's message and names the flow it
 * belongs to.
 */
public interface MessageShape extends DiagramNode {

    /** The id of the element the envelope belongs to (the message flow's model element). */
    void setElementRefId(String id);

    void setMessage(ModelElement3 message);
}
