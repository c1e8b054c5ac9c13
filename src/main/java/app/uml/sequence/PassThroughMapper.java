/*
 * Handles nodes without producing any model element. prepare and resolveReferences do nothing, and
 * createCore always returns null.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.mapping2.AbstractElementMapper;
import app.xml.XmlElement;

public class PassThroughMapper extends AbstractElementMapper {

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 annonContainer, ModelProperty owner,
			DiagramContext context) {
		// Returning null means no element is created for the node.
		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
	
}
