/*
 * Records the node's operation attribute in prepare and exposes it through getOperation, without
 * creating a model element or resolving anything. The value is null before prepare runs or when
 * the attribute is absent.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.mapping2.AbstractElementMapper;
import app.xml.XmlElement;

public class OperationMapper extends AbstractElementMapper {
	
	private String operation2;

	public String getOperation() {
		return operation2;
	}

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		operation2 = e.getAttribute("operation", (String) null);
	}

	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 annonContainer, ModelProperty owner, DiagramContext context) {
		// Null here means operation nodes produce no model element of their own.
		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
	
}
