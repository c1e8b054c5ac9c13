package app.shapes;

import app.model.NamedElement;
import app.view.DiagramNode;

/**
 * The shape of a business process's data object; its type is the item it carries.
 */
public interface DataObjectNode extends DiagramNode {

	NamedElement getDataType();
}
