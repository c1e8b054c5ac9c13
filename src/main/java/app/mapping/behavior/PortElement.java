/*
 * Creates a Port shape through TypedElement, but returns null instead when the element's author is
 * Port and its builder is a linked PortMapper with no model.
 */
package app.mapping.behavior;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.mapping2.PortMapper;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.view.DiagramNode;

/**
 * Port element that is skipped when its PortMapper reports it
 * and has no model.
 *    
 * @see PortMapper
 */
public class PortElement extends TypedElement {

	public PortElement() {
		super("Port");
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		Element2 represented = dgramObject.getElement();

		if (represented != null && "Port".equals(represented.getAuthor())) {
			ModelObjectBuilder builder = context.getBuilder(dgramObject.getElement());
			// All three builder conditions must hold for the port to be skipped. A port with a
			// model, an unlinked mapper or another builder type still gets a shape.
			if (builder instanceof PortMapper
					&& ((PortMapper) builder).isLinked()
					&& builder.getModel() == null) {
				return null;
			}
		}
		return super.newElement(context);
	}
}
