/*
 * Tree node for one viewpoint entry, built from its element key and otherwise identical to
 * ModelElementNode.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import app.model.ModelElement3;

public class ViewpointNode extends ModelElementNode {

    public ViewpointNode(ModelElement3 element,
                         DiagramModeSetting2 ctx) {
        super(element, ctx);
    }
}
