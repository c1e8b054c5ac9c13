/*
 * Orders the elements of "ActivityDiagram" diagrams in two layers. The inherited DiagramOrderer
 * walk runs first, using the DecisionWidget and ActivityElement type sets returned here, and
 * getOwner and getChildren shape which elements it treats as related to activity actions and
 * gateways. Then each element inside a compartment pulls its compartment's group to the front of
 * the array passed to sortEndpoints.
 */
package app.ordering;

import app.widgets.ActivityActionWidget;
import app2.widgets.ActivityElement;
import app.shape.ActivityOwner;
import app.shapes.CompartmentShape;
import app2.widgets.DecisionWidget;
import app.widgets.EventElement;
import app.widgets.GatewayElement;
import app.shape.NamedNode;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

public class ActivityDiagramOrder extends DiagramOrderer
{
	public Class[] getPrimaryTypes()
	{
		return new Class[] { DecisionWidget.class };
	}
	
	public Class[] getSecondaryTypes()
	{
		return new Class[] { ActivityElement.class };
	}
	
	protected boolean canSort(Diagram2 target)
	{
		// Matches the diagram type by exact, case-sensitive string equality; a null type gives
		// false rather than an exception.
		return ("ActivityDiagram".equals(target.getDiagramType()));
	}
	
	/**
	 * Walks up the parent chain from subject and returns the first CompartmentShape it meets,
	 * which is subject itself when subject is one; the walk returns null as soon as it reaches an
	 * element that is neither, so elements outside any compartment give null.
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
	 * Scans the children of parent from the last to the first, so when several children share the
	 * id the one with the highest index wins; a null parent, a null id or no NamedNode match gives
	 * null.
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
		// The inherited walk runs first, so the grouping built below is laid over its result and
		// untouched elements keep that order.
		super.sortEndpoints(target, children);
		
		ElementList list = new ElementList(children);
		DiagramElement node;
		CompartmentShape shape;
		NamedNode origin, destination;
		String sourceId, targetId;
		
		// Each compartment is preceded by its parent and its source and target nodes.
		for (int ii = 0; ii < children.length; ++ii) {
			node = children[ii];
			
			// The group for an element inside a compartment is the compartment's parent, then the
			// parent's children whose ids match the compartment's source and target ids when
			// found, then the compartment itself; a compartment holding several elements
			// contributes its group once per element.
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
		
		// Grouped entries go first and every child follows, so elements outside any compartment
		// come after all the groups.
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
	
	/**
	 * Activity owners and gateways report their parent as owner, and
	 * DiagramOrderer.getRelatedElements adds that owner to the elements walked next; anything else
	 * gets the inherited null.
	 */
	protected DiagramElement getOwner(DiagramElement target)
	{
		if (target instanceof ActivityOwner) {
			return ((ActivityOwner) target).getParent();
		}
		
		if (target instanceof GatewayElement) {
			return ((GatewayElement) target).getParent();
		}
		
		return super.getOwner(target);
	}
	
	/**
	 * Activity actions report their EventElement contents and gateways their nested GatewayElement
	 * contents, whose connectors getRelatedElements then follows; other elements get the inherited
	 * null, meaning no children.
	 */
	protected DiagramElement[] getChildren(DiagramElement target)
	{
		if (target instanceof ActivityActionWidget) {
			return getInstancesOf(target, EventElement.class);
		}
		
		if (target instanceof GatewayElement) {
			return getInstancesOf(target, GatewayElement.class);
		}

		return super.getChildren(target);
	}
}
