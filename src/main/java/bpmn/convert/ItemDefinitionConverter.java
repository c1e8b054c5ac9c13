/*
 * Converts an item definition XML element into a BPItemDefinition model element and copies its
 * structureRef, isCollection and itemKind attributes onto it. All the work happens in
 * buildElement, and the converter declares no child descriptors.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ValueSpecification;
import app.xml.XmlElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;

public class ItemDefinitionConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		XmlElement xml = getNode();
		ItemDefinition itemDef = (ItemDefinition) importer.getOrCreateElement(
				getElementName(), "BPItemDefinition", null, 
				parentElement, parentProperty, getElementType());
		setModel(itemDef);

		// structureRef attribute
		String structureRef = xml.getAttribute(
				attributeNames.structureRef, (String) null);
		// An absent or empty structureRef leaves any existing structure untouched.
		if (structureRef != null && structureRef.length() > 0) {
			// Create/set the composite value spec
			ValueSpecification structure = itemDef.getStructure();
			// A CompositeValueSpecification is created only when the item definition has no
			// structure yet; an existing structure is reused.
			if (structure == null) {
				structure = (ValueSpecification) importer.getProject().getFactory()
						.create("CompositeValueSpecification", false);
				itemDef.setStructure(structure);
			}

			// Set the literal's nickname, or else the value itself
			if (structure.getLiteral() != null) {
				// When the structure has a literal, the reference becomes the literal's nickname,
				// and the structure's value is not set.
				structure.getLiteral().setNickname(structureRef);
			} else {
				structure.setValue(structureRef);
			}
		}

		// isCollection attribute
		itemDef.setCollection(xml.getBooleanAttribute(attributeNames.isCollection, false));

		// itemKind attribute: 1 = Physical, 0 = Information
		if ("Physical".equals(xml.getAttribute(attributeNames.itemKind, "Information"))) {
			// itemKind defaults to Information when the attribute is absent. Only the exact string
			// Physical gives kind 1, and any other value gives 0, so physical in lower case yields
			// 0.
			itemDef.setKind(1);
		} else {
			itemDef.setKind(0);
		}
	}
}
