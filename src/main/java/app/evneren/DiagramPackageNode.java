/*
 * Element tree node for a diagram package, and both constructors hand the element and setting
 * straight to ElementTreeNode.
 */
package app.evneren;

import app.model.Column;
import app.galriza.DiagramModeSetting2;

public class DiagramPackageNode extends ElementTreeNode {

    public DiagramPackageNode(Column element, DiagramModeSetting2 setting) {
        super(element, setting);
    }

    public DiagramPackageNode(app.model.ModelElement3 element, DiagramModeSetting2 setting) {
        super(element, setting);
    }
}
