/*
 * Creates a Package shape for every diagram object without any model lookup, and does nothing
 * before or after creation; it also implements AbstractionInterface.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.model.AbstractionInterface;
import app.view.DiagramNode;

/**
 * Maps element to a package diagram element.
 */
public class PackageElement extends ElementBuilder implements AbstractionInterface {

	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		return this.createElement("Package", this.getElementData(), context);
	}
	
	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
}
