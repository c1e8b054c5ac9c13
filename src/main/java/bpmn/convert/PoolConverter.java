/*
 * Builds the pool for a participant's lanes and the pool shapes drawn around them in each process
 * diagram. buildElement uses the parent element as the model when there is one, and creates its
 * own BPPool only when there is none and the XML has lane children. The poolCreated flag records
 * that case and gates user ids and lane shape attachment. getOrCreateShape keeps one pool shape
 * per process id, widens it to cover each node passed in, and queues an anchor placement step for
 * each new shape.
 */
package bpmn.convert;

import java.util.HashMap;
import java.util.Map;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.ProcessConverter;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.layout.AnchorPlacement;
import app.shapes.LaneShape;
import app.xml.XmlElement;
import app.view.DiagramNode;

import static app.bpmn.importing.BpmnNamespaces.attributeNames;
import static app.bpmn.importing.BpmnNamespaces.elementNames;

public class PoolConverter extends AbstractModelBuilder {

	@Override
	protected ElementFilter[] getDescriptors() {
		return new ElementFilter[] { 
				new ElementFilter(elementNames.lane) 
			};
	}

    private boolean poolCreated = false;
	/**
	 * Holds one pool shape per process id, filled by getOrCreateShape.
	 */
	private Map<String, LaneShape> shapesById = new HashMap<String, LaneShape>();

	@Override
	protected void buildElement(BpmnImporter importer,
			AbstractModelBuilder parent, ModelElement3 parentElement,
			ModelProperty parentProperty) {

		// Use the parent element as model, if there is one
		setModel(parentElement);
		// When there is a parent element, the model is that element and poolCreated stays false.
		if (getModel() != null) {
			return;
		}

		// A pool is only created when there are lanes
		XmlElement xml = getNode();
		// Without lane children no pool is built, and the model stays null.
		boolean hasLanes = xml.countChildren(elementNames.lane) > 0;
		if (!hasLanes) {
			return;
		}

		// Get XML attributes
		String poolId = getElementName();
		String stereotypeName = getElementType();
		String poolName = xml.getAttribute(attributeNames.name, (String) null);

		// Create the pool
		ContainerElement poolElement = (ContainerElement) importer.getOrCreateElement(
				poolId, "BPPool", poolName, parentElement, parentProperty, stereotypeName);
		importer.setElementName(poolId, poolElement, poolName);
		setModel(poolElement);
		poolCreated = true;
	}

	@Override
	protected boolean isUserIdEnabled() {
		// User ids are enabled only for a pool that this converter created itself.
		return poolCreated;
	}

	boolean isPoolCreated() {
		return poolCreated;
	}

	public LaneShape getOrCreateShape(ProcessConverter processConverter, DiagramNode context, BpmnImporter importer) {
		String processId = processConverter.getProcessId();
		LaneShape myShape = shapesById.get(processId);
		if (myShape == null) {
			// The shape id is the pool's element name plus the process id, such as pool1-procA, so
			// each diagram gets its own shape.
			myShape = (LaneShape) importer.getOrCreateEdge(getElementName() + "-" + processId,
					"BPPool", processConverter.getDiagram(), null);
			myShape.setModel(getModel());
			shapesById.put(processId, myShape);
	
			// Register a step that applies the anchor placement
			AnchorPlacement handle = AnchorPlacement.create(
					myShape, importer.containsEdge(myShape));
			if (handle != null) {
				importer.getImportLog().add(new PoolCallback(this, handle));
			}
	
			// Use the bounds of the node, widened by 15 to the left
			myShape.setX(context.getX() - 15);
			myShape.setY(context.getY());
			myShape.setWidth(context.getWidth() + 15);
			myShape.setHeight(context.getHeight());
		} else {
			// Grow the shape so that it also covers the node
			int x1 = myShape.getX();
			int y1 = myShape.getY();
			int x2 = myShape.getX() + myShape.getWidth();
			int y2 = myShape.getY() + myShape.getHeight();
			x1 = Math.min(x1, context.getX() - 15);
			y1 = Math.min(y1, context.getY());
			x2 = Math.max(x2, context.getX() + context.getWidth());
			y2 = Math.max(y2, context.getY() + context.getHeight());
			myShape.setX(x1);
			myShape.setY(y1);
			myShape.setWidth(x2 - x1);
			myShape.setHeight(y2 - y1);
		}
		return myShape;
	}
}
