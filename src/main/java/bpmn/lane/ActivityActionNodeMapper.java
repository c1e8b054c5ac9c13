package bpmn.lane;

import app.uml.mapping2.ActionMapper;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;

/**
 * Action mapper that sets the ActivityAction handler key for node elements before mapping.
 */
public class ActivityActionNodeMapper extends ActionMapper {

    @Override
    protected void prepare(final XmlElement handle, final DiagramContext context) {
        // The element name is set before the inherited prepare runs, so that step already sees it.
        if (handle.getTagName().equals("node")) {
            this.setName("ActivityAction");
        }
        super.prepare(handle, context);
    }

}
