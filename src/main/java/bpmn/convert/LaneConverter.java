/*
 * Imports a BPMN lane. buildElement creates a BPLane model element named from the XML, then marks
 * each builder referenced by a flowNodeRef child with this lane as its counterpart. During attach,
 * when the parent builder is a PoolConverter that created its own pool, each child shape that
 * produced a LaneElement is handed to the pool's getOrCreateShape.
 */
package bpmn.convert;

import java.util.Iterator;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ProcessDefinition;
import app.shapes.LaneElement;
import app.xml.XmlElement;
import app.diagram.DiagramElement;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class LaneConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		// Matches lane elements nested inside a laneSet element.
		return new ElementFilter[] { 
			new ElementFilter(
				elementNames.laneSet, 
				new ElementFilter[] { 
					new ElementFilter(elementNames.lane) 
				} ) 
			};
	}

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {
		XmlElement xml = getNode();
		String elementId = getElementName();
		String stereotypeName = getElementType();
		String laneName = xml.getAttribute(attributeNames.name, (String) null);

		// Create the lane
		ProcessDefinition laneElement = (ProcessDefinition) importer.getOrCreateElement(
				elementId, "BPLane", laneName, parentElement, parentProperty, stereotypeName);
		importer.setElementName(elementId, laneElement, laneName);
		setModel(laneElement);

		// Handle flowNodeRef children
		for (Iterator<XmlElement> it = xml.getChildren(elementNames.flowNodeRef); it.hasNext();) {
			XmlElement xmlRef = it.next();
			// The reference text is looked up through prefixFromAttribute. Null text, or a
			// reference with no matching builder, skips the entry.
			String ref = getTextContent(xmlRef);
			if (ref != null) {
				AbstractModelBuilder builder = importer.prefixFromAttribute(ref);
				if (builder != null) {
					builder.setCounterpart(this);
				}
			}
		}
	}

	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer) {
		super.onAttach(parent, importer);

		// Attach the lane shapes to the parent pool
		if (parent instanceof PoolConverter) {
			// Only if the parent created its own pool element
			PoolConverter parentPool = (PoolConverter) parent;
			// A pool converter that reused its parent element instead of creating a pool receives
			// no lane shapes.
			if (parentPool.isPoolCreated()) {
				BpmnShapeFactory[] shapes = getChildShapes();
				// A null child-shape array is treated as empty.
				int nShapes = shapes == null ? 0 : shapes.length;
				for (int i = 0; i < nShapes; i++) {
					BpmnShapeFactory shapeFactory = shapes[i];
					DiagramElement shapeElement = shapeFactory.getCreatedElement();
					// Only shapes whose created diagram element is a LaneElement are passed to the
					// pool; other shapes are ignored.
					if (shapeElement instanceof LaneElement) {
						parentPool.getOrCreateShape(shapeFactory.getContext(),
								(LaneElement)shapeElement, importer);
					}
				}
			}
		}
	}
}
