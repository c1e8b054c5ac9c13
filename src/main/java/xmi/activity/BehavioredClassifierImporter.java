/*
 * Imports classifiers whose XMI holds an ownedBehavior collection by walking the state machines,
 * activities and interaction inside it and passing each owned element to a visitor. In prepare
 * each element is resolved directly. In createCore each element is resolved as owned by the new
 * node and linked back to this importer, and no model is returned for the classifier itself.
 * Without an ownedBehavior collection, both steps fall back to the base handler. While walking,
 * the interaction's feature list is captured, and getIdRef later parses it on demand.
 */
package xmi.activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.xmi.UmlSemanticNames;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xmi.uml.CollaborationHandler;
import app.xml.XmlElement;

public class BehavioredClassifierImporter extends CollaborationHandler implements UmlSemanticNames
{
	/**
	 * Map from a feature's xmi.id to the xmi.idref of its first specification link. It is null
	 * until the first getIdRef call and is never rebuilt after that.
	 */
	private Map idToRef = null;
	
	/**
	 * The interaction's UML:Classifier.feature element as found by visitBehaviors; it stays null
	 * until an interaction has been walked.
	 */
	private XmlElement featureOwner;
	
	/**
	 * Returns the specification id for a behavior id, or null when the id is unknown. The map is
	 * built on the first call from featureOwner, so a call made before the behaviors are walked
	 * caches an empty map from then on.
	 */
	public String getIdRef(String behaviorId)
	{
		if (idToRef == null)
		{
			idToRef = new HashMap();
			
			if (featureOwner != null)
			{
				Iterator iter = featureOwner.getChildren();
				if (iter != null)
				{
					for (; iter.hasNext();)
					{
						// feature
						XmlElement feature = (XmlElement) iter.next();
						String featureId = feature.getAttributeOrDefault("xmi.id", (String)null);
						// Only a feature's first child and that child's first child are read. For
						// example, a feature with id F whose first child's first child has
						// xmi.idref S gives the entry F -> S.
						if (featureId != null && feature.getChildCount() > 0)
						{
							XmlElement specElem = feature.getChildAt(0);
							if (specElem.getChildCount() > 0)
							{
								XmlElement specLink = specElem.getChildAt(0);
								
								String specId = specLink.getAttributeOrDefault("xmi.idref", (String)null);						
								if (specId != null)
								{
									idToRef.put(featureId, specId);
								}								
							}
						}
					}
				}
			}			
		}
		
		return (String)idToRef.get(behaviorId);
	}
	
	/**
	 * Resolves owned behaviors directly; the base prepare runs only when there is no ownedBehavior
	 * collection.
	 */
	protected void prepare(XmlElement xml, DiagramContext context)
	{
		if (!visitBehaviors(xml, context, new DirectElementVisitor()))
			super.prepare(xml, context);
	}
	
	protected ModelElement3 createCore(XmlElement xml, ModelElement3 node, ModelProperty property, DiagramContext context)
	{
		// Returning null means the classifier itself yields no model; its behaviors are resolved
		// under node instead.
		if (visitBehaviors(xml, context, new BehaviorLinkVisitor(node, this)))
			return null;
		else
			return super.createCore(xml, node, property, context);
	}
	
	/**
	 * Returns true whenever an ownedBehavior collection is present, even one holding nothing to
	 * visit. Visits run in this order: each state machine's subvertices and then its transitions;
	 * each activity's groups, partitions, nodes and edges; then the first interaction's lifelines,
	 * fragments and messages.
	 */
	private boolean visitBehaviors(XmlElement xml, DiagramContext context, ElementVisitor visitor)
	{
		XmlElement behaviorCollection = xml.getChild("UML2:BehavioredClassifier.ownedBehavior", 0);
		if (behaviorCollection != null)
		{
									
			// StateMachine			
			Iterator stListIter = behaviorCollection.getChildrenByName("UML2:StateMachine");
			if (stListIter != null)
			{			
				for (; stListIter.hasNext();)
				{												
					XmlElement stateMachine = (XmlElement)stListIter.next();
					XmlElement region = stateMachine.getChild("UML2:StateMachine.region", 0);
					if (region != null)
					{
						// Only the first UML2:Region inside the first region collection is walked.
						region = region.getChild("UML2:Region", 0);
						if (region != null)
						{
							XmlElement vertexList = region.getChild("UML2:Region.subvertex", 0);
							if (vertexList != null)
							{
								Iterator iter = vertexList.getChildren();
								while (iter.hasNext())
								{
									visitor.visit((XmlElement)iter.next(), context);
								}
							}
							
							XmlElement tranList = region.getChild("UML2:Region.transition", 0);
							if (tranList != null)
							{
								Iterator iter = tranList.getChildren();
								while (iter.hasNext())
								{
									visitor.visit((XmlElement)iter.next(), context);
								}
							}
						}		
					}
				}			
			}
												
			// Activity
			Iterator actListIter = behaviorCollection.getChildrenByName("UML2:Activity");
			if (actListIter != null)
			{
				for (; actListIter.hasNext();)
				{												
					XmlElement activityElem = (XmlElement)actListIter.next();
					
					XmlElement group = activityElem.getChild("UML2:Activity.group", 0);
					if (group != null)
					{						
						Iterator iter = group.getChildren();
						while (iter.hasNext())
						{
							visitor.visit((XmlElement)iter.next(), context);
						}
					}
					
					XmlElement partition = activityElem.getChild("UML2:Activity.partition", 0);
					if (partition != null)
					{						
						Iterator iter = partition.getChildren();
						while (iter.hasNext())
						{
							visitor.visit((XmlElement)iter.next(), context);
						}
					}			
					
					XmlElement node = activityElem.getChild("UML2:Activity.node", 0);
					if (node != null)
					{						
						Iterator iter = node.getChildren();
						while (iter.hasNext())
						{
							visitor.visit((XmlElement)iter.next(), context);
						}
					}
					
					XmlElement edge = activityElem.getChild("UML2:Activity.edge", 0);
					if (edge != null)
					{						
						Iterator iter = edge.getChildren();
						while (iter.hasNext())
						{
							visitor.visit((XmlElement)iter.next(), context);
						}
					}		
				}
			}
			
			// Interaction			
			XmlElement interactionElem = behaviorCollection.getChild("UML2:Interaction", 0);			
			// Only the first interaction is walked. featureOwner is overwritten on each walk, but
			// an idToRef map that is already built keeps its earlier contents.
			if (interactionElem != null)
			{										
				// feature list, parsed lazily by getIdRef
				featureOwner = interactionElem.getChild("UML:Classifier.feature", 0);
				
				XmlElement ownedList = interactionElem.getChild("UML2:Interaction.lifeline", 0);
				if (ownedList != null)
				{						
					Iterator iter = ownedList.getChildren();
					while (iter.hasNext())
					{
						visitor.visit((XmlElement)iter.next(), context);
					}
				}
				
				ownedList = interactionElem.getChild("UML2:Interaction.fragment", 0);
				if (ownedList != null)
				{						
					Iterator iter = ownedList.getChildren();
					while (iter.hasNext())
					{
						visitor.visit((XmlElement)iter.next(), context);
					}
				}
				
				ownedList = interactionElem.getChild("UML2:Interaction.message", 0);
				if (ownedList != null)
				{						
					Iterator iter = ownedList.getChildren();
					while (iter.hasNext())
					{
						visitor.visit((XmlElement)iter.next(), context);
					}
				}
			}
				
			return true;
		}
		else
		{
			return false;
		}
	}	
}
