package model.uml.elements;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Maps XMI elements that should produce nothing in the model; it creates and resolves nothing.
 */
public class IgnoredElementMapper extends AbstractElementMapper {

	public IgnoredElementMapper() {
	}

	/**
	 * Does nothing.
	 * 
	 * @param element the element to process
	 * @param project the model project
	 */
	@Override
	protected void prepare(final XmlElement element, final DiagramContext project) {
		// does nothing
	}

	/**
	 * Returns null.
	 * 
	 * @param element  the XML element
	 * @param owner  the enclosing element in the model
	 * @param property  the owner property
	 * @param context  the model project
	 * @return null
	 */
	@Override
	protected ModelElement3 createCore(final XmlElement element, final ModelElement3 owner, final ModelProperty property, final DiagramContext context) {
		// Returning null tells callers that no model element exists for this XML element.
		return null;
	}

	/**
	 * Does nothing.
	 */
	@Override
	protected void resolveReferences(final DiagramContext context) {
		// does nothing
	}
}
