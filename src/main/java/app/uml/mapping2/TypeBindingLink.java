/*
 * Holds one deferred type assignment: a type reference, the element it belongs to and the property
 * role. Calling apply hands these to XmiUtil.applyTypeInfo.
 */
package app.uml.mapping2;

import importer.core.TypeReference;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xmi.util.XmiUtil;

class TypeBindingLink {

	private final TypeReference type;
	private final ModelElement3 element;
	private final String role;

	public TypeBindingLink(TypeReference type, ModelElement3 element, String role) {
		this.type = type;
		this.element = element;
		this.role = role;
	}

	public void apply(DiagramContext context) {
		// A null type reference makes apply do nothing.
		if (type != null)
			XmiUtil.applyTypeInfo(element, role, type, context);
	}
}
