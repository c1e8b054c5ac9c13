/*
 * Returns a new TypedElement for the configured type on each call and ignores the model object
 * passed in.
 */
package app.mapping.behavior;

import app.diagram.importer.BuilderFactory;
import app.diagram.importer.ViewBuilder;

public class TypedElementFactory implements BuilderFactory {
	private final String elementType;

	public TypedElementFactory(String type) {
		this.elementType = type;
	}

	@Override
	public ViewBuilder createBuilder(Object modelObject) {
		return new TypedElement(this.elementType);
	}
}
