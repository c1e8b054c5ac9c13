/*
 * Orders "BusinessProcessDiagram" elements by the DiagramTraverser walk, seeded with every
 * PoolElement, then moves each lane's parent and the lane to the front for every element found
 * inside a lane. It overrides no link hooks, so forward and backward links come only from each
 * element's own connectors.
 */
package app.ordering;

import app.shapes.LaneElement;
import app.shape.PoolElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Applies a traversal-sort algorithm to a <code>BusinessProcessDiagram</code>.
 */
public class BusinessProcessSequencer
extends DiagramTraverser
{
	protected boolean canSort(Diagram2 target)
	{
		return ("BusinessProcessDiagram".equals(target.getDiagramType()));
	}
	
	protected Class[] getPrimaryTypes()
	{
		return new Class[] { PoolElement.class };
	}

	/**
	 * Returns the nearest LaneElement at or above subject, or null when the parent chain leaves
	 * DiagramNode instances first.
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
			
			// A lane is queued once per element it holds, each time preceded by its parent when
			// that is not null.
			if ((lane = unwrapProcessNode(node)) != null) {
				if (lane.getParent() != null) {
					list.add(lane.getParent());
				}
				
				list.add(lane);
			}
		}
		
		// Lane groups go first, then every child in traversal order.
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
