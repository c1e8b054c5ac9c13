/*
 * Orders "BusinessProcessDiagram" elements with the DiagramOrderer walk, using ActivityFigure and
 * PoolElement as its two type sets. It then moves every element that sits inside a lane to the
 * front, together with that lane and the lane's parent.
 */
package app.ordering;

import app.shapes.ActivityFigure;
import app.shapes.LaneElement;
import app.shape.PoolElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class BusinessProcessOrder extends DiagramOrderer
{
	public Class[] getPrimaryTypes()
	{
		return new Class[] { ActivityFigure.class };
	}
	
	public Class[] getSecondaryTypes()
	{
		return new Class[] { PoolElement.class };
	}
	
	protected boolean canSort(Diagram2 target)
	{
		return ("BusinessProcessDiagram".equals(target.getDiagramType()));
	}
	
	/**
	 * Returns the nearest LaneElement at or above subject in the parent chain, or null once the
	 * chain leaves DiagramNode instances without meeting one.
	 */
	public static LaneElement unwrapProcessNode(DiagramElement subject)
	{
		if (subject instanceof LaneElement) {
			return (LaneElement) subject;
		}
		
		if (subject instanceof DiagramNode) {
			return unwrapProcessNode(((DiagramNode) subject).getParent());
		}
		
		return null;
	}
	
	protected void sortEndpoints(Diagram2 target, DiagramElement[] children)
	{
		super.sortEndpoints(target, children);
		
		ElementList list = new ElementList(children);
		DiagramElement node;
		LaneElement lane;
		
		for (int ii = 0; ii < children.length; ++ii) {
			node = children[ii];
			
			// The lane's parent, when not null, is queued before the lane, so a container precedes
			// its lane; elements outside lanes only appear in the trailing pass.
			if ((lane = unwrapProcessNode(node)) != null) {
				if (lane.getParent() != null) {
					list.add(lane.getParent());
				}
				
				list.add(lane);
			}
		}
		
		// Lane groups go first, then all children in the order the inherited walk left them.
		ElementList ordered = new ElementList(children);

		for (int ii = 0, cc = list.size(); ii < cc; ++ii)
		{
			ordered.add(list.get(ii));
		}

		for (int ii = 0; ii < children.length; ++ii)
		{
			ordered.add(children[ii]);
		}

		ordered.copyTo(children);
	}
}
