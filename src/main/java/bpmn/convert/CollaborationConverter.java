package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

/**
 * Builder of a collaboration, which holds the participants (the pools) and the message flows
 * between them. It creates no model element of its own, so its children are created against the
 * parent's element and property.
 */
public class CollaborationConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] {
				new ElementFilter(elementNames.participant),
				new ElementFilter(elementNames.messageFlow)
		};
	}

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
	}

	@Override
	protected boolean isUserIdEnabled() {
		return false;
	}
}
