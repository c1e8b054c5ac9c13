/*
 * Imports a sequence-diagram or communication-diagram message as an action element, adding to the
 * inherited message import: settings that depend on the message kind, a lifeline link per message
 * in communication diagrams, a lookup of the sender and receiver lifelines, and activation pairs
 * for call and reply messages. onHandlerAdded sets the communicationDiagram flag, which only
 * affects createCore and shouldAttach calls made after it is set. resolveReferences first fills in
 * the sender and receiver ids, then runs the superclass resolution, then uses the resolved ends to
 * type the link and build activations. The call/reply pair and their activations are kept in
 * fields and exposed by the getters.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.uml.MessageImporter;
import app.model.ActionCall;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.Behavior;
import app.model.CommunicationConnection;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.model.ReturnAction;
import app.xml.XmlElement;
import app.util.Logger;

public class InteractionMessageHandler extends MessageImporter implements DiagramSpecMarker
{
	/**
	 * Only ever set to true; it makes createCore build a lifeline link and makes shouldAttach
	 * return false.
	 */
	private boolean		communicationDiagram	= false;

	/**
	 * Set only by createCore in communication diagrams; while it is null, resolveReferences skips
	 * typing the link ends.
	 */
	private CommunicationConnection lifeLineLink;

	/**
	 * The call and reply paired by resolveReferences for a "result" message; they stay null unless
	 * both ends of the call are lifelines and activation setup completes.
	 */
	private ActionElement sendingMessage, receivingMessage;

	/**
	 * The activations shared by that pair: the call sends on sendActivation and the reply receives
	 * on it, and the reverse holds for receiveActivation.
	 */
	private ActionType sendActivation, receiveActivation;

	public InteractionMessageHandler()
	{
	}

	@Override
	protected void onHandlerAdded(DiagramElementBuilder childFactory)
	{
		super.onHandlerAdded(childFactory);
		// Calling equals on the literal means a null key simply leaves the flag unchanged.
		if ("CommunicationDiagram".equals(childFactory.getContext().getElementsByKey()))
			communicationDiagram = true;
	}

	@Override
	protected ModelElement3 createCore(XmlElement modelElem, ModelElement3 parent, ModelProperty property, DiagramContext context)
	{
		ModelElement3 e = super.createCore(modelElem, parent, property, context);
		if (e instanceof ActionElement)
		{
			ActionElement ae = (ActionElement) e;
			String kind = modelElem.getAttribute("kind", (String)null);
			// "result" gives the message a return action type unless it already has one, "create"
			// sets call kind 2, "asynchronous" marks it asynchronous, and any other or missing
			// kind leaves the inherited result alone.
			if ("result".equals(kind))
			{
				ModelElement3 actionType;
				if (!(ae.getActionType() instanceof ReturnAction))
				{
					actionType = context.getProject().getModelRepository().createElement("ActionTypeReturn");
					context.markDirty(actionType);
					ae.setActionType(actionType);
				}
			}
			else if ("create".equals(kind))
			{
				ae.setCallKind(2);
			}
			else if ("asynchronous".equals(kind))
			{
				ae.setAsynchronous(true);
			}
			
			if (communicationDiagram)
			{
				// The link id is the message's binding id plus "_link", so binding "m1" gives
				// "m1_link". The link is bound and registered under that id so that later lookups
				// by id find it.
				String connectionId = context.getBindingId(modelElem) + "_link";
				CommunicationConnection connection = (CommunicationConnection) createForHandleScoped(	modelElem, "_link",
																										"InteractionLifeLineLink",
																										UseCaseXmiReader.readName(modelElem),
																										context, parent, property, this);
				context.bindModel(connection, connectionId);
				connection.addChild(ae);
				
				// A plain ElementImporter wrapping the link gives the repository a builder to
				// register under connectionId.
				ElementImporter cfib = new ElementImporter();
				cfib.setElement(connection);
				context.getRepository().registerElement(connectionId, cfib, context);	
				
				lifeLineLink = connection;
			}
		}
		return e;
	}

	@Override
	protected boolean shouldAttach()
	{
		// In communication diagrams the message is owned by its link through the addChild call in
		// createCore, so the superclass does not attach it.
		return !communicationDiagram;
	}

	@Override
	protected void resolveReferences(DiagramContext context)
	{
		String myLifeline1 = null;
		String myLifeline2 = null;
		// Sending and receiving lifelines
		if (getElement() != null && !getElement().isDeleted() && (getSenderId() == null && getReceiverId() == null))
		{
			String sendEvent = getXmlElement().getAttribute("sendEvent", (String)null);
			if (sendEvent != null)
			{
				ElementBuilder builder = context.findElementByName(sendEvent);
				if (builder != null)
				{
					XmlElement sender = builder.getHandle();
					String from = sender.getAttribute("lifeline", (String)null);
					if (from != null)
					{
						setSenderId(from);
						myLifeline1 = from;
					}
				}
			}
			String receiveEvent = getXmlElement().getAttribute("receiveEvent", (String)null);
			if (receiveEvent != null)
			{
				ElementBuilder builder = context.findElementByName(receiveEvent);
				if (builder != null)
				{
					XmlElement receiver = builder.getHandle();
					String to = receiver.getAttribute("lifeline", (String)null);
					if (to != null)
					{
						setReceiverId(to);
						myLifeline2 = to;
					}
				}
			}
			
			if (myLifeline1 == null && myLifeline2 == null)
			{
				String from = getXmlElement().getAttribute("fromLine", (String)null);
				if (from != null)
				{
					setSenderId(from);
					myLifeline1 = from;
				}
				String to = getXmlElement().getAttribute("toLine", (String)null);
				if (to != null)
				{
					setReceiverId(to);
					myLifeline2 = to;
				}
			}
			
			if (myLifeline1 == null && myLifeline2 == null)
			{
				XmlElement elem1 = getXmlElement().getChild("UML:Element.ownedElement", 0);
				// Needs exactly two UML:ConnectorEnd children; the first gives the sender and the
				// second the receiver, and each part must resolve to a LifelineRef builder to
				// count.
				if (elem1 != null && elem1.countChildren("UML:ConnectorEnd") == 2)		// Maybe a sender/receiver instead
				{
					XmlElement sender = elem1.getChild("UML:ConnectorEnd", 0);
					String s = sender.getAttribute("part", (String)null);
					ElementBuilder ib = context.findElementByName(s);
					if (ib instanceof LifelineRef)
					{
						LifelineRef lifeline = (LifelineRef) ib;
						String from = lifeline.getLifeline();
						if (from != null)
						{
							setSenderId(from);
							myLifeline1 = from;
						}
					}
					
					sender = elem1.getChild("UML:ConnectorEnd", 1);
					s = sender.getAttribute("part", (String)null);
					ib = context.findElementByName(s);
					if (ib instanceof LifelineRef)
					{
						LifelineRef lifeline = (LifelineRef) ib;
						String to = lifeline.getLifeline();
						if (to != null)
						{
							setReceiverId(to);
							myLifeline2 = to;
						}						
					}
				}
			}
		}
		// Sender and receiver on the same lifeline
		if (myLifeline1 != null && myLifeline2 != null && myLifeline1.equals(myLifeline2) && (getElement() instanceof ActionElement))
		{
			ActionElement ae = (ActionElement) getElement();
			ae.setCallKind(3);
		}
		// The sender and receiver ids are set before the superclass resolution runs, and the steps
		// below read the message's from and to elements only after it.
		super.resolveReferences(context);
	
		// Connect the link to the message's lifelines
		if (lifeLineLink != null && (getElement() instanceof ActionElement))
		{
			ActionElement ae = (ActionElement) getElement();
			// Both ends must be present; each link end's classifier property is then set to the
			// matching end of the message.
			if (ae.getFromModelElement() != null && ae.getToModelElement() != null)	// MetaElements
			{
				lifeLineLink.getFrom().setModelPropertyAsMetaModelElement("classifier", ae.getFromModelElement());
				lifeLineLink.getTo().setModelPropertyAsMetaModelElement("classifier", ae.getToModelElement());
			}
		}
		
		// Action
		if (getElement() instanceof ActionElement)
		{
			ActionElement ae = (ActionElement) getElement();
			
			boolean foundDoc = false;
			XmlElement msg = getXmlElement();
			
			String kind = msg.getAttribute("kind", (String)null);
			
			// A "result" message names the call it answers in sendingMessage, and that call gets
			// this message as its response.
			if ("result".equals(kind))
			{
				String id = msg.getAttribute("sendingMessage", (String)null);
				if (id != null)
				{
					ModelElement3 e = context.findModel(id);
					if (e != null && (e instanceof ActionElement))
					{
						foundDoc = true;

						ActionElement aeSender = (ActionElement) e;
						// Response annotation
						aeSender.setResponse(ae);
						
						// Try to set nested activation
						try
						{
							// Activations are built only when both ends of the call are Lifelines.
							if (aeSender.getFromModelElement() instanceof Lifeline && aeSender.getToModelElement() instanceof Lifeline)
							{
								ActionElement aecall, aeback = ae;
								aecall = aeSender;
								
								Lifeline senderLifeline = (Lifeline) aecall.getFromModelElement();
								Lifeline receiverLifeline = (Lifeline) aecall.getToModelElement();
					
								ModelRepository2 repository = context.getProject().getModelRepository();
					
								// Two activations are cross-linked. For a call A→B with reply B→A,
								// atSend owns the call's from end and the reply's to end (both on
								// A), and atReceive owns the call's to end and the reply's from
								// end (both on B).
								ActionType atSend = (ActionType) repository.createElement("Activation");
								
								ActionType atReceive = (ActionType) repository.createElement("Activation");
								
								
								context.markDirty(atSend);
								context.markDirty(atReceive);
								aecall.setSendActivation(atSend);
								aecall.setReceiveActivation(atReceive);
								aeback.setSendActivation(atReceive);
								aeback.setReceiveActivation(atSend);
								
								atSend.getOwnedElements().addMetaModelElement(aecall.getFrom());
								atSend.getOwnedElements().addMetaModelElement(aeback.getTo());
								atReceive.getOwnedElements().addMetaModelElement(aecall.getTo());
								atReceive.getOwnedElements().addMetaModelElement(aeback.getFrom());
								
								// When both messages are self-calls (kind 3), the receive
								// activation nests inside the send activation and only the sender
								// lifeline gets it; otherwise each lifeline gets its own
								// activation.
								if (aecall.getKind() == 3 && aeback.getKind() == 3)
								{
									atSend.getNested().add(atReceive);
									senderLifeline.getActivations().add(atSend);
								}
								else
								{
									senderLifeline.getActivations().add(atSend);
									receiverLifeline.getActivations().add(atReceive);
								}
								sendingMessage = aecall;
								receivingMessage = aeback;

								sendActivation = atSend;
								receiveActivation = atReceive;
							}
						}
						catch (Exception e1)
						{
							// Any failure here, such as a failed cast of a created element, is
							// logged and import carries on; the response link is already set, but
							// the four fields stay unset.
							Logger.error(e1);
						}
					}
				}
			}
								
			String receiveEvent;
			// Runs only when no call/reply pairing happened. It follows receiveEvent to finishExec
			// to procedure and, if that names a Behavior, sets it on the message's call action,
			// reusing an existing ActionCall or creating an ActionTypeCall.
			if (!foundDoc && null != (receiveEvent = msg.getAttribute("receiveEvent", (String)null)))
			{
				ElementBuilder builder = context.findElementByName(receiveEvent);
				if (builder != null)
				{
					XmlElement receiver = builder.getHandle();
					String execId = receiver.getAttribute("finishExec", (String)null);
					if (execId != null)
					{
						ElementBuilder exec = context.findElementByName(execId);
						if (exec != null)
						{
							XmlElement execHandle = exec.getHandle();
							String b = execHandle.getAttribute("procedure", (String)null);
							if (b != null)
							{
								ModelElement3 operation = context.findModel(b);
								if (operation instanceof Behavior)
								{
									ActionCall call;
									if (!(ae.getActionType() instanceof ActionCall))
									{
										call = (ActionCall) context.getProject().getModelRepository().createElement("ActionTypeCall");
										context.markDirty(call);
										ae.setActionType(call);
									}
									else
										call = (ActionCall) ae.getActionType();
									call.setBehavior(operation);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns null until resolveReferences has paired a result message whose call runs between two
	 * lifelines.
	 */
	public final ActionElement getSendingMessage()
	{
		return sendingMessage;
	}

	public final ActionElement getReceivingMessage()
	{
		return receivingMessage;
	}

	public final ActionType getSendActivation()
	{
		return sendActivation;
	}

	public final ActionType getReceiveActivation()
	{
		return receiveActivation;
	}

	@Override
	protected boolean allowsActivationLookup() {
		return false;
	}

}
