package app.evneren;

import app.model.Column;
import app.treemode.ModeSetting;

/**
 * Tree node for a diagram package; it adds nothing to the element node behaviour.
 */
public class DiagramPackageNode extends ElementTreeNode {

    public DiagramPackageNode(Column element, ModeSetting setting) {
        super(element, setting);
    }
}
