/*
 * Indexes a diagram's relevant elements by id and builds lazily created wrappers for them: a
 * ProcessNode for each DiagramNode definition and an Activity for each Connector. The constructor
 * feeds every diagram element through addDefinition. addDefinition records only definitions that
 * pass isRelevant, and loadElement creates, caches and executes the wrapper. isRelevant is the
 * single filter used for both registration and the tree and connector queries. The remaining
 * finders scan the cached wrappers for start, end, unowned and lane nodes of the cache's own
 * diagram.
 */
package app.node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.model.AndType;
import app.model.CancelResult;
import app.model.CancelTrigger;
import app.model.CompensationResult;
import app.model.CompensationTrigger;
import app.model.ComplexGatewayType;
import v.bpmn.ConditionalTrigger;
import app.model.DataGatewayType;
import app.model.ErrorResult;
import app.model.ErrorTrigger;
import app.model.EscalationResult;
import app.elements.EscalationTrigger;
import app.model.EventGatewayType;
import app.model.InclusiveGatewayType;
import app.model.LinkTrigger;
import app.model.ManualTask;
import app.model.MessageResult;
import app.model.MessageTrigger;
import app.model.ModelElement3;
import v.bpmn.NoneResult;
import v.bpmn.NoneTask;
import v.bpmn.NoneTrigger;
import app.model.ReceiveTask;
import app.model.ReferenceTask;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.SignalResult;
import app.model.SignalTrigger;
import app.model.TerminateResult;
import v.bpmn.TimerResult;
import app.model.TimerTrigger;
import app.model.UserTask;
import app.connector.BpSequenceFlowConnector;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.IdGenerator;
import app.shapes.ActivityFigure;
import v.shape.EventShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shape.PoolElement;
import v.shape.SequenceFlowFigure;
import app.shapes.SubProcessShape;
import app.shape.TextLabel;

public class ModelCache
{
	/**
	 * Both maps are keyed by the definition id. The first holds only definitions that passed
	 * isRelevant; the second holds the wrapper for each loaded id.
	 */
	private final HashMap definitionsById = new HashMap();
	private final HashMap elementsByName = new HashMap();
	
	private Diagram2 process;

	public ModelCache(Diagram2 process)
	{
		this.process = process;
		loadElements(process);
	}

	public Diagram2 getProcess()
	{
		return process;
	}
	
	public String getVersion()
	{
		// Returns a fresh id from the generator on every call, so two calls do not give the same
		// value.
		return IdGenerator.nextId();
	}
		
	/**
	 * Calling this again replaces stored definitions by id but keeps any wrapper already created
	 * for that id.
	 */
	public void loadElements(Diagram2 process)
	{
		DiagramElement[] definitions = process.getElements();
		
		if(definitions != null)
		{
			for(int i = 0; i < definitions.length; i ++)
			{
				addDefinition(definitions[i]);
			}
		}
	}

	public DiagramElement findElement(Element2 element)
	{
		return findDefinition(element.getIdentifier());
	}
	
	private DiagramElement findDefinition(String identifier)
	{
		return (DiagramElement)definitionsById.get(identifier);
	}
	
	/**
	 * Returns null for an irrelevant definition, which then stays unregistered. A null definition
	 * fails inside isRelevant.
	 */
	public Element2 addDefinition(DiagramElement definition)
	{
		Element2 element = null;
		
		if(isRelevant(definition))
		{
			String identifier = definition.getId();

			definitionsById.put(identifier, definition);
			
			element = loadElement(identifier);
		}
	
		return element;
	}
	
	/**
	 * If the id has no stored definition, or the definition is neither a DiagramNode nor a
	 * Connector, nothing is cached and null is returned, so a later call tries again.
	 */
	public Element2 loadElement(String identifier)
	{
		Element2 element = (Element2)elementsByName.get(identifier);
		
		if(element == null)
		{
			DiagramElement definition = findDefinition(identifier);

			if(definition instanceof DiagramNode)
			{
				element = new ProcessNode(this, identifier);
			}
			else if(definition instanceof Connector)
			{
				element = new Activity(this, identifier); 
			} 
			
			if(element != null)
			{
				// The wrapper is stored before execute runs, so a lookup of this same id during
				// execute finds it instead of constructing a second wrapper.
				elementsByName.put(identifier, element);
				element.execute();
			}
		}
		
		return element;		
	}
	
	public void registerElement(Element2 element)
	{
		// Overwrites any wrapper with the same id and does not call execute.
		elementsByName.put(element.getIdentifier(), element);
	}
	
	public Element2[] getAllElements()
	{
		// HashMap value order is unspecified, so the finders that stop at the first match depend
		// on hash order when several elements qualify.
		Element2[] elements = new Element2[elementsByName.size()];
		
		elementsByName.values().toArray(elements);
		
		return elements;
	}
	
	// Tells whether an element takes part in the model, judged by its kind and its trigger, result, task, gateway or condition type
	private boolean isRelevant(DiagramElement definition)
	{
		boolean relevant = false;
		ModelElement3 mde = definition.getModelElement();

		// A definition without a model element is never relevant, whatever its kind.
		if(mde != null)
		{
			// The kind checks are tried in this order and the first match decides, so a definition
			// matching several types is judged only by the earliest branch. A missing trigger,
			// result, task or gateway type counts as relevant.
			if(definition instanceof PoolElement || definition instanceof SubProcessShape)
			{
				ModelElement3 trigger = mde.getModelPropertyAsCompositeMetaModelElement("trigger");

				relevant = (trigger == null) || trigger instanceof NoneTrigger || trigger instanceof MessageTrigger || trigger instanceof TimerTrigger || trigger instanceof SignalTrigger || trigger instanceof ConditionalTrigger || trigger instanceof ErrorTrigger || trigger instanceof EscalationTrigger || trigger instanceof LinkTrigger || trigger instanceof RuleTrigger || trigger instanceof CompensationTrigger || trigger instanceof CancelTrigger;
			}
			else if(definition instanceof EventShape)
			{
				ModelElement3 result = mde.getModelPropertyAsCompositeMetaModelElement("result");

				relevant = (result == null) || result instanceof NoneResult || result instanceof MessageResult || result instanceof TimerResult || result instanceof ErrorResult || result instanceof SignalResult || result instanceof EscalationResult || result instanceof CompensationResult || result instanceof CancelResult || result instanceof TerminateResult;
			} 
			else if(definition instanceof LaneShape)
			{
				relevant = true;
			}
			else if(definition instanceof LaneElement)
			{
				// A LaneElement counts only when its nearest relevant ancestor is a LaneShape. A
				// LaneShape passes whenever it has a model element, so the recursive call mainly
				// checks that.
				DiagramNode parentNode = findFirstRelevant((DiagramNode)definition);

				relevant = (Object)parentNode instanceof LaneShape && isRelevant((DiagramElement)parentNode);
			} 
			else if(definition instanceof TextLabel)
			{
				ModelElement3 taskType = mde.getModelPropertyAsCompositeMetaModelElement("taskType");

				relevant = (taskType == null) || taskType instanceof NoneTask || taskType instanceof ManualTask || taskType instanceof ReceiveTask || taskType instanceof ReferenceTask || taskType instanceof ScriptTask || taskType instanceof SendTask || taskType instanceof ServiceTask2 || taskType instanceof UserTask;
			} 
			else if(definition instanceof ActivityFigure)
			{
				ModelElement3 trigger = mde.getModelPropertyAsCompositeMetaModelElement("gatewayType");

				relevant = (trigger == null) || trigger instanceof AndType || trigger instanceof ComplexGatewayType || trigger instanceof DataGatewayType || trigger instanceof EventGatewayType || trigger instanceof InclusiveGatewayType;
			} 
			else if(definition instanceof SequenceFlowFigure)
			{
				relevant = true;
			} 
			else if((Object)definition instanceof BpSequenceFlowConnector)
			{
				int conditionType = mde.getModelPropertyAsInt("conditionType");

				// Only condition types 0, 1 and 2 are accepted; any other value makes the
				// connector irrelevant.
				relevant = (0 == conditionType) || (2 == conditionType) || (1 == conditionType);
			}
		}
		
		return relevant;
	}

	/**
	 * Looks only at the direct parent and does not climb further, unlike findFirstRelevant.
	 */
	public DiagramNode findParentGateway(DiagramNode child)
	{
		DiagramNode gateway = null;
		DiagramNode container = child.getParentElement();
		
		if(container instanceof DiagramNode)
		{
			if(isRelevant((DiagramElement)container))
			{
				gateway = container;
			}
		}
		
		return gateway;
	}
	
	public DiagramNode[] findRelevantChildren(DiagramNode gateway)
	{
		// Only the gateway is ever queued, so the loop body runs once and collects the relevant
		// DiagramNode children one level down, in iterator order.
		ArrayList q = new ArrayList();
		ArrayList path = new ArrayList();
		q.add(gateway);

		while(!q.isEmpty())
		{
			DiagramElement element = (DiagramElement)q.remove(0);
			
			if(element != null)
			{
				Iterator child = element.childIterator();
				
				while(child != null && child.hasNext())
				{
					Object grandChild = child.next();
					
					if(grandChild instanceof DiagramNode)
					{
						if(isRelevant((DiagramElement)grandChild))
						{
							path.add(grandChild);
						}
					}
				}
			}
		}

		DiagramNode[] children = new DiagramNode[path.size()];
		
		path.toArray(children);
		
		return children;
	}

	/**
	 * Climbs through irrelevant DiagramNode ancestors. It returns null as soon as the chain
	 * reaches a parent that is not a DiagramNode, including a null parent.
	 */
	public DiagramNode findFirstRelevant(DiagramNode child)
	{
		DiagramElement parent = child.getParent();
		
		while(parent instanceof DiagramNode && !isRelevant(parent))
		{
			parent = ((DiagramNode)parent).getParent();
		}

		if(parent instanceof DiagramNode)
		{
			return (DiagramNode)parent;
		}

		return null;
	}

	/**
	 * Breadth-first search that stops at relevant nodes and descends through irrelevant ones.
	 * Example: children A (relevant) and B (irrelevant, with relevant child C) give [A, C].
	 */
	public DiagramNode[] findLeafRelevant(DiagramNode parent)
	{
		ArrayList q = new ArrayList();
		ArrayList path = new ArrayList();
		
		q.add(parent);

		while(!q.isEmpty())
		{
			DiagramNode[] children = ((DiagramNode)q.remove(0)).getChildNodes();

			if(children != null)
			{
				for(int i = 0; i < children.length; i ++)
				{
					if(isRelevant((DiagramElement)children[i]))
					{
						path.add(children[i]);
					}
					else
					{
						q.add(children[i]);
					}
				}
			}
		}

		DiagramNode[] children = new DiagramNode[path.size()];
		
		path.toArray(children);
		
		return children;
	}

	/**
	 * Keeps the relevant incoming connectors; with none, the result is an empty array rather than
	 * null. findEndEvents does the same for outgoing connectors.
	 */
	public Connector[] findStartEvents(DiagramNode lane)
	{
		ArrayList path = new ArrayList();
		Connector[] children = lane.getIncomingConnectors();
		
		if(children != null)
		{
			for(int i = 0; i < children.length; i ++)
			{
				if(isRelevant((DiagramElement)children[i]))
				{
					path.add(children[i]);
				}
			}
		}
		
		children = new Connector[path.size()];
		path.toArray(children);
		
		return children;
	}

	public Connector[] findEndEvents(DiagramNode lane)
	{
		ArrayList path = new ArrayList();
		Connector[] children = lane.getOutgoingConnectors();
		
		if(children != null)
		{
			for(int i = 0; i < children.length; i ++)
			{
				if(isRelevant((DiagramElement)children[i]))
				{
					path.add(children[i]);
				}
			}
		}
		
		children = new Connector[path.size()];
		path.toArray(children);
		
		return children;
	}

	/**
	 * Returns null for an irrelevant endpoint, which Activity.execute treats as no link on that
	 * side.
	 */
	public DiagramNode findSource(Connector connector)
	{
		DiagramNode node = connector.getSource();
		
		if(isRelevant((DiagramElement)node))
		{
			return node;
		}
		
		return null;
	}
	
	public DiagramNode findTarget(Connector connector)
	{
		DiagramNode node = connector.getTarget();

		if(isRelevant((DiagramElement)node))
		{
			return node;
		}
		
		return null;
	}

	public ProcessNode getStartElement()
	{
		Diagram2 process = getProcess();
		
		return findStartActivity(process);
	}
	
	/**
	 * Picks the first wrapper with no incoming links and no subprocess whose definition is a
	 * PoolElement on the given diagram; null if none matches.
	 */
	public ProcessNode findStartActivity(Diagram2 process)
	{
		ProcessNode activity = null;
		Element2[] elements = getAllElements();

		for(int i = 0; i < elements.length; i ++)
		{
			if(elements[i] instanceof ProcessNode)
			{
				ProcessNode element = (ProcessNode)elements[i];
				
				if(element.getIncomingCount() == 0)
				{
					if(element.getSubProcess() == null)
					{
						DiagramElement definition = findElement(element);
						
						if(definition instanceof PoolElement)
						{
							if(process == definition.getDiagram())
							{
								activity = element;
								break;
							}
						}
					}
				}
			}
		}
		
		return activity;
	}
	
	public ProcessNode getEndElement()
	{
		Diagram2 process = getProcess();
		
		return findEndActivity(process);
	}

	/**
	 * Mirrors the start search: no outgoing links, no subprocess, an EventShape definition on the
	 * given diagram.
	 */
	public ProcessNode findEndActivity(Diagram2 process)
	{
		ProcessNode activity = null;
		Element2[] elements = getAllElements();

		for(int i = 0; i < elements.length; i ++)
		{
			if(elements[i] instanceof ProcessNode)
			{
				ProcessNode element = (ProcessNode)elements[i];
				
				if(element.getOutgoingCount() == 0)
				{
					if(element.getSubProcess() == null)
					{
						DiagramElement definition = findElement(element);
						
						if(definition instanceof EventShape)
						{
							if(process == definition.getDiagram())
							{
								activity = element;
								break;
							}
						}
					}
				}
			}
		}
		
		return activity;
	}
	
	/**
	 * Collects nodes with no owner whose definition lies on this cache's diagram. Nodes whose
	 * definition is missing are skipped.
	 */
	public ProcessNode[] getUnfinishedActivities()
	{
		ArrayList path = new ArrayList();
		Diagram2 process = getProcess();
		Element2[] elements = getAllElements();

		for(int i = 0; i < elements.length; i ++)
		{
			if(elements[i] instanceof ProcessNode)
			{
				ProcessNode element = (ProcessNode)elements[i];
				ProcessNode lastInstance = element.getOwner();
				DiagramElement definition = findElement(element);
				
				if(definition != null && lastInstance == null)
				{
					if(process == definition.getDiagram())
					{
						path.add(element);
					}
				}
			}
		}
		
		ProcessNode[] children = new ProcessNode[path.size()];
		
		path.toArray(children);
		
		return children;
	}
	
	/**
	 * Collects every node whose definition is a LaneShape on this cache's diagram.
	 */
	public ProcessNode[] getTriggerActivities()
	{
		ArrayList path = new ArrayList();
		Diagram2 process = getProcess();
		Element2[] elements = getAllElements();

		for(int i = 0; i < elements.length; i ++)
		{
			if(elements[i] instanceof ProcessNode)
			{
				ProcessNode element = (ProcessNode)elements[i];
				DiagramElement definition = findElement(element);
				
				if(definition instanceof LaneShape)
				{
					if(process == definition.getDiagram())
					{
						path.add(element);
					}
				}
			}
		}
		
		ProcessNode[] children = new ProcessNode[path.size()];
		
		path.toArray(children);
		
		return children;
	}
}
