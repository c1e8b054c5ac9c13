/*
 * Leaf node for a relationship end, whose label comes from ElementNameFormatter and whose icon
 * matches the element's model type.
 */
package app.evneren;

import javax.swing.Icon;

import app.project.IconProvider;
import app.format.ElementNameFormatter;
import app.model.Association;
import app.model.RelationshipEnd2;
import app.galriza.DiagramModeSetting2;

public class ElementLeafNode extends ModelElementNode {

    public ElementLeafNode(RelationshipEnd2 element, DiagramModeSetting2 setting) {
        super(element, setting);
    }

    @Override
    public String getDisplayName() {
        // The formatter takes an Association, so the element must be one at runtime for this cast
        // to succeed.
        return ElementNameFormatter.format((Association) this.modelElement);
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return IconProvider.getInstance().getIconForModelType(this.modelElement.getModelType());
    }
}
