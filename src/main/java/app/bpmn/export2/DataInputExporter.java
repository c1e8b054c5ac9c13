/*
 * Writes a data-input model element as two children of the given parent. The first is a dataObject
 * definition with id, name, documentation and an itemSubjectRef. The second is a
 * dataObjectReference that points back to the definition through dataObjectRef. Each property
 * written is added to the element's set from the state registry. decorateElement adds the same
 * dataObjectRef to an existing reference element, for three shape kinds that expose a data input.
 */
package app.bpmn.export2;

import java.awt.Rectangle;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.DataObject;
import app.model.ModelElement3;
import app.shapes.DataOutputShape;
import app.shapes.DataInputNode;
import app.shapes.DataObjectShape;
import app.xml.XmlElement;
import app.diagram.DiagramElement;

public class DataInputExporter extends ShapeConverter {
	@Override
	public XmlElement createShape
	(final XmlElement parent, final ModelElement3 node, final BpmnExporter outputHandler, final StateRegistry stateRegistry) {
		final ModelElement3 di = node;
		final StringSet props = stateRegistry.stateFor(di);

		// Only this definition element is returned. The reference created below is attached to
		// parent and never handed back to the caller.
		final XmlElement diXml = parent.addChild(elementNames.dataObject);
		writeElementId(diXml, di, outputHandler);
		writeName(diXml, di);
		writeDocumentation(diXml, di);
		props.add("name");
		props.add("documentation");

		BpmnExtensionHelper.addElement(diXml, "itemSubjectRef", di.getModelPropertyAsMetaModelElement("itemSubject"), outputHandler);
		props.add("itemSubject");

		XmlElement dataInputReferenceXml = parent.addChild(elementNames.dataObjectReference);
		writeElementId(dataInputReferenceXml, di, outputHandler);
		// Replaces the reference's id with the generated id plus a "-reference" suffix, so a
		// generated id X1 gives X1-reference.
		dataInputReferenceXml.setAttribute("id", outputHandler.getExportContext().generateId(node) + "-reference");
		writeName(dataInputReferenceXml, di);
		// dataObjectRef ties this reference to the definition written above for the same model
		// element.
		writeRef(dataInputReferenceXml, "dataObjectRef", di, outputHandler);
		return diXml;
	}

	@Override
	protected void decorateElement(final XmlElement dataObjectReferenceXml, final DiagramElement de, 
		final Rectangle b, final BpmnExporter outputHandler) {
		// Any other diagram element type leaves di null, and nothing is written.
		DataObject di = null;
		if (de instanceof DataInputNode) {
			di = ((DataInputNode)de).getDataInput();
		} else if (de instanceof DataObjectShape) {
			di = ((DataObjectShape)de).getDataInput();
		} else if (de instanceof DataOutputShape) {
			di = ((DataOutputShape)de).getDataInput();
		}
		if (di != null){
			writeRef(
				dataObjectReferenceXml,
				"dataObjectRef",
				di,
				outputHandler);
		}
	}
}
