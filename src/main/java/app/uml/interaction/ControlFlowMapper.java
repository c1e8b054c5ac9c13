/*
 * Imports a ControlFlow connector between its source and target ends and copies the text of its
 * guard expression into the guard property.
 */
package app.uml.interaction;

import app.diagram12.ElementBuilder;
import app.lifeline.ConnectorImporter;
import app.xmi.DiagramSpecMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.diagram12.DiagramContext;

public class ControlFlowMapper extends ConnectorImporter implements DiagramSpecMarker {

	public ControlFlowMapper() {
		super("ControlFlow", "source", "target", null, null, null);
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		// a flow touching a data store node is imported as an object flow
		boolean source = false;
		// The source end is checked first, and the target end only when the source is not a data
		// store node, because one matching end is enough to switch the type name.
		String endpointName = handle.getAttribute("source", null);
		if (endpointName != null) {
			ElementBuilder element = context.findElementByName(endpointName);
			if (element instanceof DataStoreNodeMapper){
				setName("ActivityObjectFlow");
				source = true;
			}
		}
		if (!source) {
			endpointName = handle.getAttribute("target", null);
			if (endpointName != null) {
				ElementBuilder element = context.findElementByName(endpointName);
				if (element instanceof DataStoreNodeMapper){
					setName("ActivityObjectFlow");
				}
			}
		}
		// The type name chosen above must be set before the superclass creates the connector.
		ModelElement3 core = super.createCore(handle, owner, owningProperty, context);
		// The guard body is found through this nested path. Only its first text node is used, and
		// a missing path or text leaves guard unset.
		XmlElement element = XmiContentLocator.locate(handle, new String[] {"UML:ActivityEdge.guard", "UML:Expression", "UML:Expression.body",});
		if (element != null) {
			XmlText2 text = element.getText(0);
			if (text != null) {
				core.setModelPropertyAsString("guard", text.getValue());
			}
		}
		return core;
	}
}
