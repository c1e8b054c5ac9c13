package app.shapes;

import app.model.NamedElement;
import app.view.DiagramNode;

/**
 * The shape of a business process's data output; its type is the item it carries.
 */
public interface DataOutputNode extends DiagramNode {

	NamedElement getDataType();
}
