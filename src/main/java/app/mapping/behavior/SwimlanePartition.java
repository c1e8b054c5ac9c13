/*
 * Imports a swimlane as a HorizontalSwimlane shape and fills it in by its runtime type. A ModelRef
 * pool gets a partition header and a compartment child. A LaneShape gets orientation 2 and, for
 * Lane elements, a nested BPLane. onBuild first tags elements on business process diagrams as
 * Pool, newElement stores any created BPLane in the lane field, and onFinish sizes that lane from
 * the finished node.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.importer.NodeBuilder;
import app.diagram.types2.DiagramKind;
import app.diagram.mapping2.SwimlaneMapping;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;
import app.settings4.SettingsParser;
import diagram.util.DiagramHelper;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.view.DiagramNode;
import app.shapes.CompartmentShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;

public class SwimlanePartition extends ElementBuilder implements CallBehaviorProvider {
	/**
	 * Only newElement sets this field, and only for Lane elements; while it is null, onFinish does
	 * nothing.
	 */
	private LaneElement lane;

	@Override
	protected void onBuild(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		Diagram2 diagrammodel = dgramObject.getDiagram();
		Element2 elementModel = dgramObject.getElement();
		// Elements already tagged Lane or Pool are left alone, so only other or missing languages
		// are changed to Pool.
		if (diagrammodel != null && elementModel != null && !"Lane".equals(elementModel.getLanguage()) && !"Pool".equals(elementModel.getLanguage())) {
			NodeBuilder owner = context.getBuilder(diagrammodel);
			if (owner instanceof DiagramKind && "BusinessProcessDiagram".equals(((DiagramKind) owner).diagramType)) {
				elementModel.setLanguage("Pool");
			}
		}
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject object = this.getElementData();

		DiagramNode node = this.createElement("HorizontalSwimlane", object, context);
		if ((Object) node instanceof ModelRef) {
			ModelRef pool = (ModelRef) (Object) node;
			// A VPartition value of "1" puts the header on the vertical side. Any other value, or
			// no value, puts it on the horizontal side.
			boolean vpartition = "1".equals(SettingsParser.parse(object.getLabel()).get("VPartition"));
			ModelElement3 pooClass = ((SwimlaneMapping) context.getBuilder(object.getElement())).getHandlers();
			// The header and compartment are created by the container and linked by id. The same
			// orientation choice drives both the compartment's header and the pool's child id
			// list, so both refer to the same header.
			NamedNode poolHeader = (NamedNode) this.getContainer().createElement("ActivityPartitionHeader");
			DiagramHelper.attachEdgeFromGroup(this.getElementData(), poolHeader, pooClass, context);

			CompartmentShape compartment = (CompartmentShape) this.getContainer().createElement("ActivitySwimlane2Compartment");
			{
				if (vpartition) {
					compartment.setVerticalHeader(poolHeader.getId());
				} else {
					compartment.setHorizontalHeader(poolHeader.getId());
				}
			}
			
			pool.addChild(poolHeader);
			{
				if (vpartition) {
					pool.setVerticalChildIds(new String[] { poolHeader.getId() });
				} else {
					pool.setHorizontalChildIds(new String[] { poolHeader.getId() });
				}
			}
			// The compartment is added as a child and also named as the pool's only child id
			// before the layout is updated.
			pool.addChild(compartment);
			{
				pool.setChildIds(new String[] { compartment.getId() });
			}
			pool.updateLayout();
		}
		if ((Object) node instanceof LaneShape) {
			LaneShape lane = (LaneShape) (Object) node;
			lane.setOrientation(2);

			// The BPLane is created only for Lane elements; other lane shapes keep only the
			// orientation setting.
			if (ModelObjectBuilder.matchesType("Lane", object.getElement())) {
				// prepare Lane
				ModelElement3 laneClass = ((SwimlaneMapping) context.getBuilder(object.getElement())).getHandlerClasses();
				LaneElement el = (LaneElement) this.getContainer().createElement("BPLane");
				DiagramHelper.attachEdgeFromGroup(this.getElementData(), el, laneClass, context);
				this.lane = el;
				node.addChild(el);
			}
		}
		return node;
	}

	@Override
	protected void onFinish(ImportContext context) {
		if (this.lane != null) {
			DiagramNode node = this.getElement();
			// The lane keeps the node's y and height but starts 20 units to the right of the
			// node's x and is 20 narrower. For a node at x 100 with width 300, it spans x 120 to
			// 400, so its right edge matches the node's.
			this.lane.setBounds(node.getX() + 20, node.getY(), node.getWidth() - 20, node.getHeight());
		}
	}
}
