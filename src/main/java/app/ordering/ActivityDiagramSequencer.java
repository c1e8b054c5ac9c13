/*
 * Orders "ActivityDiagram" elements by the DiagramTraverser walk, seeded with every
 * ActivityElement, and then moves each compartment's group to the front in the same way as
 * ActivityDiagramOrder. getTargets and getChildren feed the traverser's backward and forward link
 * lookups. isRoutable makes activity owners and gateways act like connectors, so the walk passes
 * through them to their parent node instead of spreading from them.
 */
package app.ordering;

import app.widgets.ActivityActionWidget;
import app2.widgets.ActivityElement;
import app.shape.ActivityOwner;
import app.shapes.CompartmentShape;
import app.widgets.EventElement;
import app.widgets.GatewayElement;
import app.shape.NamedNode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Applies a traversal-sort algorithm to an <code>ActivityDiagram</code>.
 */
public class ActivityDiagramSequencer
extends DiagramTraverser
{
	protected boolean canSort(Diagram2 target)
	{
		return ("ActivityDiagram".equals(target.getDiagramType()));
	}
	
	protected Class[] getPrimaryTypes()
	{
		return new Class[] { ActivityElement.class };
	}

	/**
	 * Supplies getBackwardLinks with an action's ActivityOwner contents or a gateway's nested
	 * gateways; getBackwardLinks keeps only those with incoming connectors.
	 */
	protected DiagramElement[] getTargets(DiagramElement element)
	{
		if (element instanceof ActivityActionWidget) {
			return getChildrenOfType(element, ActivityOwner.class);
		}
		
		if (element instanceof GatewayElement) {
			return getChildrenOfType(element, GatewayElement.class);
		}
		
		return super.getTargets(element);
	}
	
	/**
	 * A routable element is recorded by traverse and then left for its parent, in the same way as
	 * a connector is left for its target.
	 */
	public boolean isRoutable(DiagramElement element)
	{
		if ((element instanceof ActivityOwner) ||
		    (element instanceof GatewayElement))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Supplies getForwardLinks with an action's EventElement contents or a gateway's nested
	 * gateways; only those with outgoing connectors become forward links.
	 */
	protected DiagramElement[] getChildren(DiagramElement element)
	{
		if (element instanceof ActivityActionWidget) {
			return getChildrenOfType(element, EventElement.class);
		}
		
		if (element instanceof GatewayElement) {
			return getChildrenOfType(element, GatewayElement.class);
		}

		return super.getChildren(element);
	}
	
	/**
	 * Returns the nearest CompartmentShape at or above subject in the parent chain, or null once
	 * the chain reaches an element that is neither a CompartmentShape nor a DiagramNode.
	 */
	public static CompartmentShape unwrapActivityNode(DiagramElement subject)
	{
		if (subject instanceof CompartmentShape) {
			return (CompartmentShape) subject;
		}
		
		if (subject instanceof DiagramNode) {
			return unwrapActivityNode(((DiagramNode) subject).getParent());
		}
		
		return null;
	}

	/**
	 * Scans from the last child to the first, so among children sharing the id the highest index
	 * wins; a null parent or null id gives null.
	 */
	public static NamedNode findNodeById(DiagramElement parent, String id)
	{
		if ((parent == null) || (id == null)) {
			return null;
		}
		
		for (int ii = parent.getChildCount() - 1; ii >= 0; --ii) {
			DiagramNode child = parent.getChild(ii);
			
			if ((child.getId().equals(id)) && (child instanceof NamedNode)) {
				return (NamedNode) child;
			}
		}
		
		return null;
	}
	
	protected void sortEndpoints(Diagram2 target, DiagramElement[] children)
	{
		// The traversal order comes first; the compartment grouping below is laid over it.
		super.sortEndpoints(target, children);
		
		ElementList list = new ElementList(children);
		DiagramElement node;
		CompartmentShape shape;
		NamedNode origin, destination;
		String sourceId, targetId;
		
		// Each compartment is preceded by its parent and its source and target nodes.
		for (int ii = 0; ii < children.length; ++ii) {
			node = children[ii];
			
			// Each element inside a compartment queues the compartment's parent, the source and
			// target siblings found by id, then the compartment, once per element it holds.
			if ((shape = unwrapActivityNode(node)) != null) {
				sourceId = shape.getSourceId();
				targetId = shape.getTargetId();
				node = shape.getParent();
				
				origin = findNodeById(node, sourceId);
				destination = findNodeById(node, targetId);

				list.add(node);
				
				if (origin != null) {
					list.add(origin);
				}
				
				if (destination != null) {
					list.add(destination);
				}
				
				list.add(shape);
			}
		}
		
		// Groups go first, then every child in traversal order.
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
