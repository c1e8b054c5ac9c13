/*
 * Exports a swimlane by detaching its own node from the diagram node and writing into the diagram
 * node instead. For a ModelPackage, an extension on the diagram node gains a Swimlane record. The
 * record holds the id, name, details, horizontal and vertical partition references, and idref
 * references to all children. For any element, each child from getAllChildren is then written
 * directly under the diagram node as group, edge, ownedComment or node.
 */
package uml.xmi.export2;

import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.model.GroupElement;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class SwimlaneExporter extends ModelElementExporter {
	@Override
	protected void exportProperties(ModelElement3 modelElement2,
			XmlElement xmlElement, ExportContext exportContext) {
		XmlElement diagramNode = xmlElement.getParent();
		// remove the original node from parent node
		diagramNode.detach(xmlElement);
		// Elements that are not a ModelPackage skip the Swimlane record but still have their
		// children written below.
		if (modelElement2 instanceof ModelPackage) {
			XmlElement extendsionNode = XmiPropertyWriter
					.getOrCreateExtension(diagramNode);
			XmlElement swimlaneElement = extendsionNode.addChild("Swimlane");
			ModelPackage swimlane = (ModelPackage) modelElement2;
			swimlaneElement.setAttribute("xmi:id",
					exportContext.getElementId(swimlane));
			XmiPropertyIo.exportName(swimlane, swimlaneElement);
			exportDetails(modelElement2, swimlaneElement, exportContext);

			ModelElement3[] hPartitions = swimlane.getHorizontalPartitions()
					.toMetaModelElementArray();
			int hPartitionsCount = (hPartitions == null) ? 0 : hPartitions.length;
			// Container nodes are created only when there is at least one partition, so an empty
			// list adds no horizontalPartitions or verticalPartitions element.
			if (hPartitionsCount > 0) {
				XmlElement hPartitionsElement = swimlaneElement
						.addChild("horizontalPartitions");
				for (int i = 0; i < hPartitionsCount; i++) {
					XmlElement partitionsElement = hPartitionsElement
							.addChild("partition");
					partitionsElement.setAttribute("idref", exportContext
							.getElementId(hPartitions[i]));
				}
			}
			ModelElement3[] vPartitions = swimlane.getVerticalPartitions()
					.toMetaModelElementArray();
			int vPartitionsCount = (vPartitions == null) ? 0 : vPartitions.length;
			if (vPartitionsCount > 0) {
				XmlElement vPartitionsElement = swimlaneElement
						.addChild("verticalPartitions");
				for (int i = 0; i < vPartitionsCount; i++) {
					XmlElement partitionsElement = vPartitionsElement
							.addChild("partition");
					partitionsElement.setAttribute("idref", exportContext
							.getElementId(vPartitions[i]));
				}
			}

			ModelElement3[] childs = exportContext.getAllChildren(modelElement2);
			int childsCount = (childs == null) ? 0 : childs.length;
			// The children listed here as references are also exported in full by the loop below.
			if (childsCount > 0) {
				XmlElement childsElement = swimlaneElement.addChild("childs");
				for (int i = 0; i < childsCount; i++) {
					XmlElement childElement = childsElement.addChild("child");
					exportContext.writeReference(childs[i], childElement, "idref",
							modelElement2);
				}
			}
		}

		/* Export children nodes */
		ModelElement3[] interiorElements = exportContext
				.getAllChildren(modelElement2);
		int interiorCount = (interiorElements == null) ? 0 : interiorElements.length;
		for (int i = 0; i < interiorCount; i++) {
			ModelElement3 interior = interiorElements[i];
			String xmlName = "ownedComment";
			/* Differentiate edges and other elements */
			if (interior instanceof GroupElement) {
				xmlName = "group";
			} else if (interior instanceof ModelRelationship) {
				xmlName = "edge";
			} else if (interior instanceof NoteElement) {
				xmlName = "ownedComment";
			} else {
				xmlName = "node";
			}
			// Children go under diagramNode, not under the detached swimlane node.
			XmlElement child = diagramNode.addChild(xmlName);
			exportOwnedElement(interior, child, exportContext);
		}
	}
}
