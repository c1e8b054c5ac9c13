/*
 * Holds a resolved type reference with the element and property name it targets, so that apply can
 * later set it through TypeReferenceHelper.applyTypeRef; a null reference makes apply do nothing.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import importer.core.TypeReference;
import model.typeref.TypeReferenceHelper;

class PendingBinding {
	private final TypeReference binding;
	private final ModelElement3 element;
	private final String propertyName;
	
	public PendingBinding(TypeReference binding, ModelElement3 element, String propertyName) {
		this.binding = binding;
		this.element = element;
		this.propertyName = propertyName;
	}
	
	public void apply(DiagramContext context) {
		if (binding != null) {
			TypeReferenceHelper
					.applyTypeRef(element, propertyName, binding, context);
		}
	}
}
