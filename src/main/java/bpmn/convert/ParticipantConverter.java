/*
 * Imports a participant either as a standalone BPParticipant or as a pool, depending on the model
 * type stored in the diagram extension data. Before the import is applied, onBeforeApply finds the
 * builder for the referenced process and sets this converter as its fallback. In the pool branch
 * with classType 0, a separate participant is created and linked to the pool. Wherever a
 * participant is created, an optional participantMultiplicity child sets its minimum and maximum.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import bpmn.model.Participant;
import bpmn.model.ParticipantMultiplicity;
import app.xml.XmlElement;
import app.diagram.props.DiagramExtensionCodec;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class ParticipantConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void onBeforeApply(BpmnImporter importer) {
		super.onBeforeApply(importer);
		XmlElement xml = getNode();
		// A missing processRef, or one for which the importer finds no builder, skips the fallback
		// link.
		String processRef = xml.getAttribute(attributeNames.processRef, (String) null);
		if (processRef != null) {
			AbstractModelBuilder builder = importer.prefixFromAttribute(processRef);
			if (builder != null) {
				builder.setFallback(this);
			}
		}
	}

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String name = xml.getAttribute(attributeNames.name, (String) null);

		// The model type decides between a Participant and a Pool
		int classType = 0;
		// classType 0 means a participant is created alongside the pool, and 1 means the pool
		// stands alone.
		String poolType = DiagramExtensionCodec.getModelType(xml, this);
		// The cases work out as follows. No model type gives BPPool with classType 0, which is a
		// pool plus a participant. An explicit BPPool gives classType 1, which is the pool only.
		// BPParticipant takes the participant branch. Any other type builds a pool of that type
		// with classType 0.
		if (poolType == null) {
			poolType = "BPPool";
		} else if ("BPPool".equals(poolType)) {
			classType = 1;
		}

		// Create the Participant
		if ("BPParticipant".equals(poolType)) {
			Participant participant = (Participant) importer.getOrCreateElement(
					elementId, "BPParticipant", name, parentElement, parentProperty, stereotypeName);
			importer.setElementName(elementId, participant, name);
			setModel(participant);
			
			// Handle participantMultiplicity
			XmlElement multiplicity = xml.getChild(elementNames.participantMultiplicity, 0);
			// When an attribute is absent, minimum and maximum keep the values the new
			// multiplicity element already has.
			if (multiplicity != null) {
				ParticipantMultiplicity pMultiplicity = (ParticipantMultiplicity) createModelElement(
						participant, "multiplicity", "BPParticipantMultiplicity", importer, xml, this);
				pMultiplicity.setMinimum(multiplicity.getIntAttribute(
						attributeNames.minimum, pMultiplicity.getMinimum()));
				pMultiplicity.setMaximum(multiplicity.getIntAttribute(
						attributeNames.maximum, pMultiplicity.getMaximum()));
			}
		} else {
			// Create the Pool
			ContainerElement poolElement = (ContainerElement) importer.getOrCreateElement(
					elementId, poolType, name, parentElement, parentProperty, stereotypeName);
			importer.setElementName(elementId, poolElement, name);
			setModel(poolElement);

			if (classType == 0) {
				// Create the Participant
				String stereotype = "BPParticipant";
				String roleName = "participant";
				// The participant is placed under the pool's participant property, while the
				// pool's own parent element is still passed as its parent.
				ModelProperty parentProp = poolElement.getModelPropertyByName(roleName);
				// The -participant suffix keeps the participant's id distinct from the pool's id;
				// for example, pool P1 yields participant P1-participant.
				Participant participant = (Participant) importer.getOrCreateElement(
						elementId + "-participant", stereotype, name, parentElement, parentProp, null);
				importer.setElementName(elementId + "-participant", participant, name);
				poolElement.setParticipant(participant);
				
				// Handle participantMultiplicity
				XmlElement multiplicity = xml.getChild(elementNames.participantMultiplicity, 0);
				if (multiplicity != null) {
					// Unlike the standalone branch, this createModelElement call passes no XML
					// node or builder.
					ParticipantMultiplicity pMultiplicity = (ParticipantMultiplicity) createModelElement(
							participant, "multiplicity", "BPParticipantMultiplicity", importer);
					pMultiplicity.setMinimum(multiplicity.getIntAttribute(
							attributeNames.minimum, pMultiplicity.getMinimum()));
					pMultiplicity.setMaximum(multiplicity.getIntAttribute(
							attributeNames.maximum, pMultiplicity.getMaximum()));
				}
			}
		}
	}
}
