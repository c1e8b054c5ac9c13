package app.shapes;

import app.model.NamedElement;
import app.view.DiagramNode;

/**
 * The shape of a business process's data input; its type is the item it carries.
 */
public interface DataInputNode extends DataShape {

	NamedElement getDataType();
}
