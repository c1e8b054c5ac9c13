package app.node;

import java.util.ArrayList;
import java.util.List;

import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * A node of the process model: a shape of the diagram (an event, task, gateway, lane or
 * sub-process) with the flows (Activity) that come into it and go out of it, and the container it
 * lies in, its owner, whose children it is.
 */
public class ProcessNode extends Element2
{
	private final List<Activity> incoming = new ArrayList<Activity>();
	private final List<Activity> outgoing = new ArrayList<Activity>();
	private final List<ProcessNode> children = new ArrayList<ProcessNode>();
	private ProcessNode owner;

	public ProcessNode(ModelCache model, String identifier)
	{
		super(model, identifier);
	}

	/**
	 * Finds the container the shape lies in (the model's parent gateway of it) and becomes one of
	 * its children.
	 */
	@Override
	public void execute()
	{
		ModelCache model = getModel();
		DiagramElement definition = model.findElement(this);

		if(definition instanceof DiagramNode)
		{
			DiagramNode container = model.findParentGateway((DiagramNode)definition);

			if(container != null)
			{
				Element2 element = model.addDefinition((DiagramElement)container);

				if(element instanceof ProcessNode && element != this)
				{
					owner = (ProcessNode)element;
					owner.children.add(this);
				}
			}
		}
	}

	/** A flow going out of this node; with bidi the flow takes this node as its input. */
	public void addConsumer(Activity activity, boolean bidi)
	{
		if(!outgoing.contains(activity))
		{
			outgoing.add(activity);
		}
		if(bidi && activity.getInput() != this)
		{
			activity.linkInput(this, false);
		}
	}

	public void removeConsumer(Activity activity, boolean bidi)
	{
		outgoing.remove(activity);
		if(bidi && activity.getInput() == this)
		{
			activity.linkInput(null, false);
		}
	}

	/** A flow coming into this node; with bidi the flow takes this node as its output. */
	public void addProducer(Activity activity, boolean bidi)
	{
		if(!incoming.contains(activity))
		{
			incoming.add(activity);
		}
		if(bidi && activity.getOutput() != this)
		{
			activity.linkOutput(this, false);
		}
	}

	public void removeProducer(Activity activity, boolean bidi)
	{
		incoming.remove(activity);
		if(bidi && activity.getOutput() == this)
		{
			activity.linkOutput(null, false);
		}
	}

	public int getIncomingCount()
	{
		return incoming.size();
	}

	public Activity getIncoming(int index)
	{
		return incoming.get(index);
	}

	public int getOutgoingCount()
	{
		return outgoing.size();
	}

	public Activity getOutgoing(int index)
	{
		return outgoing.get(index);
	}

	/** The container (a sub-process or lane) the node lies in; null at the top of the process. */
	public ProcessNode getOwner()
	{
		return owner;
	}

	public ProcessNode getParent()
	{
		return owner;
	}

	public ProcessNode getSubProcess()
	{
		return owner;
	}

	public int getChildCount()
	{
		return children.size();
	}

	public ProcessNode getChild(int index)
	{
		return children.get(index);
	}
}
