package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.shapes.LaneShape;
import v.form.ItemBag;
import v.form.Widget;

/**
 * Maps a BPMN lane. A lane that has no items gets its own enclosing pool.
 */
public class BPLaneFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "BPLane";
	}
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		super.applyExtras(
			widget, 
			repository, 
			diagram, 
			element, 
			modelElement, 
			plan);	
		
		// Wrap the lane in a new pool that extends 15 units beyond it
		if (!(widget instanceof ItemBag && ((ItemBag) widget).getItems() != null)) {
			ModelElement3 pool = repository.createElement("BPPool");
			pool.setName(widget.getText() + " (Pool)");
			LaneShape laneShape =
				(LaneShape) diagram.createFigure("BPPool");
			laneShape.setPool(pool);		
			int dx = 0;
			int dy = 0;
			if (widget.getPrimaryKey().startsWith("HORIZONTAL")) {
				dy = -15;
			}
			else {
				dx = -15;
			}
			laneShape.setBounds(
				element.getX() + dx, 
				element.getY() + dy,
				element.getWidth() - dx, 
				element.getHeight() - dy);		
			element.setParent(laneShape);
			// The lane's model element becomes a child of the new pool. Its figure becomes a
			// child node of the pool figure.
			pool.addChild(modelElement);
			widget.addEvent(laneShape);
		}
	}
}
