/*
 * Imports a signal definition as a Signal model element. buildElement creates it and registers its
 * name, and onAttach links the structureRef id to its ItemDefinition.
 */
package bpmn.convert;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Signal;
import app.xml.XmlElement;

public class SignalConverter extends AbstractModelBuilder {
	public SignalConverter() {
	}

	@Override
	protected ElementFilter[] getDescriptors() {
		return null;
	}

	@Override
	protected void buildElement(final BpmnImporter importer, final AbstractModelBuilder parent,
			final ModelElement3 modelParent, final ModelProperty modelProperty) {
		XmlElement node = getNode();
		String elementId = getElementName();
		String elementType = getElementType();
		String name = node.getAttribute("name", null);
		Signal signal = (Signal) importer.getOrCreateElement(elementId, "BPSignal", name, modelParent, modelProperty,
				elementType);
		importer.setElementName(elementId, signal, name);
		setModel(signal);
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);
		XmlElement sign = getNode();
		// The cast depends on buildElement having run first and set a Signal.
		Signal signal = (Signal) getModel();

		String identifier = sign.getAttribute("structureRef", null);
		// The structure is set only when structureRef is present and resolves to an
		// ItemDefinition; otherwise the signal keeps the structure it already had.
		if (identifier != null) {
			ModelElement3 myImport = importer.findModelElement(identifier);
			if (myImport instanceof ItemDefinition)
				signal.setStructure((ItemDefinition) myImport);
		}

	}

}
