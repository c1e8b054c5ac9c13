/*
 * Collects diagram nodes into a single swimlane shape for one model element. getSwimlane creates
 * the swimlane on first use and adds it to the element list. placeInSwimlane then records a node
 * and its companion compartment shape, appends their ids to the swimlane's two id arrays, and
 * widens the swimlane to the union of their bounds. The processed list accepts only members of the
 * element list.
 */
package app.petal;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.shape.NamedNode;

public class SwimlaneLayout
{

	public static final int DEFAULT_GAP = 30;

	public static final int MAX_WIDTH = 770;

	private ModelElement3 model;

	private ModelRef swimlane;

	private List elements = new ArrayList();

	private List processed = new ArrayList();

	private Rectangle bounds = null;

	public SwimlaneLayout(ModelElement3 model)
	{
		super();
		this.model = model;
	}

	public ModelElement3 getModel()
	{
		return model;
	}

	public ModelElement3 getModelElement()
	{
		return getModel();
	}

	public ModelRef getSwimlane()
	{
		ensureSwimlane();

		return swimlane;
	}

	public DiagramNode[] getElements()
	{
		return (DiagramNode[]) elements.toArray(new DiagramNode[elements.size()]);
	}

	private void ensureSwimlane()
	{
		if(swimlane == null)
		{
			swimlane = (ModelRef) ModelRegistry.getInstance().create("ActivitySwimlane2");
			elements.add(swimlane);
		}
	}

	/**
	 * The swimlane must already exist, so getSwimlane must be called first. Example: a node at
	 * (10,10,50,20) and an object at (100,40,30,30) give bounds (10,10,120,60), and the swimlane
	 * gets x 10, y 10, width 120 and height -1.
	 */
	public void placeInSwimlane(NamedNode node, CompartmentShape activityObj)
	{
		String firstIds[] = swimlane.getFirstIds();

		if(firstIds == null)
		{
			firstIds = new String[]
			{node.getId() };
		}
		else
		{
			// The array grows by one with the new id at the end, and earlier ids keep their order.
			String ids[] = new String[firstIds.length + 1];

			System.arraycopy(firstIds, 0, ids, 0, firstIds.length);

			ids[firstIds.length] = node.getId();

			firstIds = ids;
		}

		swimlane.setFirstIds(firstIds);
		swimlane.addNode(node);

		String secondIds[] = swimlane.getSecondIds();

		if(secondIds == null)
		{
			secondIds = new String[]
			{activityObj.getId() };
		}
		else
		{
			String ids[] = new String[secondIds.length + 1];

			System.arraycopy(secondIds, 0, ids, 0, secondIds.length);

			ids[secondIds.length] = activityObj.getId();

			secondIds = ids;
		}

		swimlane.setSecondIds(secondIds);
		swimlane.addNode(activityObj);

		if(bounds == null)
		{
			bounds = boundsOf(node);
		}
		else
		{
			bounds = bounds.union(boundsOf(node));
		}

		bounds = bounds.union(boundsOf(activityObj));

		swimlane.setBounds(bounds.x, bounds.y, bounds.width, -1);

		elements.add(node);

		elements.add(activityObj);

	}

	private Rectangle boundsOf(DiagramElement shape)
	{
		return new Rectangle(shape.getX(), shape.getY(), shape.getWidth(),
		        shape.getHeight());
	}

	public boolean isProcessed(DiagramElement object)
	{
		return processed.contains(object);
	}

	public void markProcessed(DiagramElement object)
	{
		if(elements.contains(object))
		{
			processed.add(object);
		}
	}

}
