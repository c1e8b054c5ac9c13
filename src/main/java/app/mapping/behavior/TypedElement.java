/*
 * Creates a shape of the type fixed at construction for each diagram object, with no work before
 * or after creation. Subclasses such as PortElement and BusinessProcessActivity supply the type
 * and add their own steps.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.view.DiagramNode;

public class TypedElement extends ElementBuilder {
	private final String elementType;

	protected TypedElement(String type) {
		this.elementType = type;
	}

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		return this.createElement(this.elementType, this.getElementData(), context);
	}
	
	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
