/*
 * After a sequence diagram has been built and laid out, this pass places activations on the
 * lifelines at the ends of messages. It collects one ActivationSpot per incoming and outgoing
 * connector of each lifeline widget, then sorts the spots top to bottom by anchor Y. For each spot
 * it decides whether an existing activation view already covers it, whether to reuse the
 * activation opened by the last received message on the same lifeline, or whether to create a new
 * Activation element and view. The locals activationOwner, lastActivation and lastIdiomView carry
 * that link between spots across the sorted loop. The other overrides read the ids, types and
 * child elements of the XMI diagram.
 */
package app.diagram.sequence;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.layout.AnchorPlacement;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramImporter;
import app.diagram.ComponentDescriptor;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.model.ActionType;
import app.model.ActivationOwner;
import app.model.Lifeline;
import app.util.Logger;
import model.typeref.TypeReferenceHelper;
import app.shapes.ActionWidget;
import app.shapes.ActivationView;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

/**
 * This processor handles the creation and configuration of activations within a
 * sequence diagram. The processor must visit all elements after the base layout
 * has been created.
 */
public class ActivationPlacer extends DiagramImporter implements UmlXmiNames
{
	@Override
	protected String getElementId(XmlElement element)
	{
		// The id comes from xmi.id and is null when that attribute is absent.
		return element.attribute("xmi.id", (String) null);
	}

	@Override
	protected String getElementType(XmlElement element)
	{
		// Elements without a diagramType attribute are typed "unknown".
		return element.attribute("diagramType", "unknown");
	}

	@Override
	public XmlElement getModelNode(XmlElement element)
	{
		return TypeReferenceHelper.getExtension(element);
	}

	/**
	 * Processes the current diagram after the elements have been created and
	 * arranged, attaching activations to the ends of the messages.
	 */
	@Override
	public void afterImport(DiagramContext context)
	{
		super.afterImport(context);
		Diagram2 diagram = this.getDiagram();
		try
		{
			// Only ComponentDescriptor diagrams get activations. Any exception in this pass is
			// logged, and whatever was changed before it stays in place.
			if (diagram instanceof ComponentDescriptor)
			{
				ActivationSpot spot;
				ArrayList<ActivationSpot> spots = new ArrayList<ActivationSpot>();
				ActivationOwner owner;
				ActivationView[] activations;
				int nodeCount;
				DiagramNode[] nodes = diagram.getNodes();
				nodeCount = nodes == null ? 0 : nodes.length;
				ActionWidget widget;
				for (int i = 0; i < nodeCount; i++)
				{
					if (nodes[i] instanceof ActionWidget)
					{
						widget = (ActionWidget) nodes[i];
						// The cast assumes every ActionWidget's model element is a Lifeline; if it
						// is not, the ClassCastException is caught below and the pass ends.
						owner = ((Lifeline) widget.getModelElement()).getActivationOwner();
						// A lifeline's existing activation views are looked up once and shared by
						// all of its spots.
						activations = findActivationsFor(owner, nodes, nodeCount);
						int cnCount;
						Connector[] cnLinks = widget.getOutgoingConnectors();
						cnCount = cnLinks == null ? 0 : cnLinks.length;
						for (int j = 0; j < cnCount; j++)
							spots.add(new ActivationSpot(cnLinks[j], true, widget, owner, activations));
						cnLinks = widget.getIncomingConnectors();
						cnCount = cnLinks == null ? 0 : cnLinks.length;
						for (int j = 0; j < cnCount; j++)
							spots.add(new ActivationSpot(cnLinks[j], false, widget, owner, activations));
					}
				}
				ActivationSpot[] sArray = new ActivationSpot[spots.size()];
				spots.toArray(sArray);
				int count = sArray == null ? 0 : sArray.length;
				// Sorting by anchorY handles message ends in vertical order, so the carried state
				// always refers to an end higher up. For example, spots at y 120, 80 and 200 are
				// handled as 80, 120, 200.
				if (count > 1)
					Arrays.sort(sArray);
				int activationCount;
				Connector cnLink;
				ActionWidget activationOwner = null;
				ActionType lastActivation = null;
				ActivationView lastIdiomView = null;
				for (int i = 0; i < count; i++)
				{
					spot = sArray[i];
					activations = spot.activations;
					activationCount = activations == null ? 0 : activations.length;
					cnLink = spot.connector;
					// Connectors without points are skipped entirely.
					if (cnLink.getPointCount() > 0)
					{
						boolean attached = false;
						DiagramNode activation;
						for (int j = 0; j < activationCount; j++)
						{
							activation = activations[j];
							// An end counts as covered when anchorY lies within [y, y + height]
							// inclusive. For example, a view at y=100 with height 50 covers
							// anchors from 100 to 150.
							if (activation.getY() <= spot.anchorY)
								if ((activation.getHeight() + activation.getY()) >= spot.anchorY)
								{
									attached = true;
									break;
								}
						}
						if (!attached)
						{
							// This is the receiving end of a self message that has no activation
							// yet. Because shouldCreateActivation returns false here, the
							// message's to-activation is set to its start type instead of a new
							// activation being made.
							if (!spot.fromStart && cnLink.getFromElement() == cnLink.getToElement() && !spot.isAttached())
							{
								if (this.shouldCreateActivation())
								{
									ActionType activation2 = (ActionType) context.getProject().getMetaFactory().createElement("Activation");
									context.registerElement(activation2);
									spot.attachTo(activation2);
									spot.diagram.removeMetaModelElement(activation2);
									spot.message.getStartType().getActivationOwner().add(activation2);
									if (cnLink.getDiagram() != null)
									{
										ActivationView treatment;
										treatment = (ActivationView) cnLink.getDiagram().createShape("Activation");
										context.addRegisteredView(treatment);
										treatment.setModelElement(activation2);
										AnchorPlacement ap = AnchorPlacement.place(treatment, context.isRegisteredView(treatment));
										if (ap != null)
											context.addCallback(new CacheResetListener(ap));
										// The new view is 8 wide and 10 high at the anchor, and
										// its bottom sits 10 above the lifeline's length.
										treatment.setBounds(spot.anchorX, spot.anchorY, 8, 10);
										treatment.setBottom(spot.owner.getLifelineLength() - 10);
									}
								}
								else
									spot.message.setToActivation(spot.message.getStartType());
								// Clearing the carried owner keeps the next send from reusing an
								// older activation.
								activationOwner = null;
							}
							else if ((spot.fromStart || (cnLink.getFromElement() != cnLink.getToElement() && spot.message.getKind() != 2)) && !spot
									.isAttached())
							{
								// A send on the lifeline that last received a message reuses that
								// activation. Its view is stretched down to the send plus a gap of
								// 40, or 10 for kind 2. For example, a view at y=100 and a send at
								// y=180 give a height of 120.
								if (spot.fromStart && activationOwner == spot.owner)
								{
									spot.attachTo(lastActivation);
									if (lastIdiomView != null)
									{
										if (spot.message.getKind() != 2)
										{
											int gap = 40;
											lastIdiomView.setHeight(spot.anchorY - lastIdiomView.getY() + gap);
										}
										else
										{
											int gap = 10;
											lastIdiomView.setHeight(spot.anchorY - lastIdiomView.getY() + gap);
										}
									}
								}
								else
								{
									ActionType activation2 = (ActionType) context.getProject().getMetaFactory().createElement("Activation");
									spot.attachTo(activation2);
									context.registerElement(activation2);
									// Only receiving ends become the carried activation that later
									// sends on the same lifeline can reuse.
									if (!spot.fromStart)
									{
										activationOwner = spot.owner;
										lastActivation = activation2;
									}
									if (cnLink.getDiagram() != null)
									{
										ActivationView treatment;
										treatment = (ActivationView) cnLink.getDiagram().createShape("Activation");
										context.addRegisteredView(treatment);
										treatment.setModelElement(activation2);
										AnchorPlacement ap = AnchorPlacement.place(treatment, context.isRegisteredView(treatment));
										if (ap != null)
											context.addCallback(new CacheResetListener(ap));
										// For a self message, the view is centred on the anchor
										// and starts 10 above it, with a total height of 40. For
										// example, an anchor at (200,150) gives bounds
										// (196,140,8,40).
										if (cnLink.getFromElement() == cnLink.getToElement())
										{
											int delta = 10, width = 8, gap = 40 - delta;
											treatment.setBounds(spot.anchorX - (width / 2), spot.anchorY - delta, width, gap + delta);
										}
										else
											treatment.setBounds(spot.anchorX - 4, spot.anchorY, 8, 10);
										// The bottom is kept 5 above the lifeline's length.
										treatment.setBottom(spot.owner.getLifelineLength() - 5);
										if (!spot.fromStart)
											lastIdiomView = treatment;
									}
								}
							}
							else
								activationOwner = null;
						}
					}
				}
			}
		}
		catch (Exception E)
		{
			Logger.log(E);
		}
	}

	/**
	 * Returns the views whose model element belongs to the owner, or an empty array when the owner
	 * is null or holds no elements.
	 */
	private ActivationView[] findActivationsFor(ActivationOwner ap, DiagramNode[] nodes, int nodeCount)
	{
		ArrayList<ActivationView> elements = new ArrayList<ActivationView>();
		if (ap != null && ap.metaModelElementCount() > 0)
			for (int i = 0; i < nodeCount; i++)
				if ((nodes[i] instanceof ActivationView) && ap.containsMetaModelElement(nodes[i].getModelElement()))
					elements.add((ActivationView) nodes[i]);
		ActivationView[] result = new ActivationView[elements.size()];
		elements.toArray(result);
		return result;
	}

	/**
	 * Override the default behavior of this class in order to access the
	 * elements stored inside the diagram.
	 */
	@Override
	protected XmlElement[] getChildNodes(XmlElement element)
	{
		// Children are read from the first UML:Diagram.element only. The method returns null, not
		// an empty array, when that element is missing or has no UML:DiagramElement children.
		XmlElement de = element.childElement("UML:Diagram.element", 0);
		if (de != null)
		{
			ArrayList<XmlElement> elements = new ArrayList<XmlElement>();
			Iterator<XmlElement> inner = de.children("UML:DiagramElement");
			while (inner.hasNext())
				elements.add(inner.next());
			int size = elements.size();
			if (size > 0)
			{
				XmlElement[] result = new XmlElement[size];
				elements.toArray(result);
				return result;
			}
		}
		return null;
	}

	/**
	 * Used to prevent addition of new activations.
	 */
	protected boolean shouldCreateActivation()
	{
		// Returning false means the receiving end of a self message never gets a new activation
		// here; subclasses can return true to enable it.
		return false;
	}
}
