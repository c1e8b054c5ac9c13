/*
 * Imports a choreography sub-process as an ActorReference model, reusing the loop and participant
 * handling of ChoreographyTaskConverter. buildElement creates the model, records its name with the
 * importer and converts the loop settings into the loopType property. onAttach then links the
 * participants, and it needs the model that buildElement set.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ActorReference;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class ChoreographySubProcessConverter extends AbstractModelBuilder {

	public ChoreographySubProcessConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { ElementFilter.createDataFilter(), new ElementFilter(elementNames.auditing),
				new ElementFilter(elementNames.documentation), new ElementFilter(elementNames.extensionElements),
				ElementFilter.createBpmnFilter(), ElementFilter.createFlowFilter() };
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		ActorReference chor = (ActorReference) importer.getOrCreateElement(elementId,
				"BPChoreographySubProcess", name, modelParent, modelProperty, elementType);
		importer.setElementName(elementId, chor, name);
		setModel(chor);
		ChoreographyTaskConverter.convertLoop(node, chor, "loopType", importer, this);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		// The cast relies on buildElement having created an ActorReference; participants are read
		// into its participants property.
		ChoreographyTaskConverter.convertParticipants(getNode(), (ActorReference) getModel(),
				"participants", importer);
	}
}
