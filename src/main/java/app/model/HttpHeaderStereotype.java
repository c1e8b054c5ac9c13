package app.model;

/**
 * A stereotype that marks an HTTP header, referring to the element that gives its content.
 */
public interface HttpHeaderStereotype extends ModelElement3 {

	default ModelElement3 getReferencedElement() {
		return getModelPropertyAsMetaModelElement("referencedElement");
	}
}
