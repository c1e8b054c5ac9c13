package app.model;

/**
 * A header of an HTTP request or response in a web service model, referring to the element that gives its content.
 */
public interface HttpHeaderElement extends ModelElement3 {

	default ModelElement3 getReferencedElement() {
		return getModelPropertyAsMetaModelElement("referencedElement");
	}
}
