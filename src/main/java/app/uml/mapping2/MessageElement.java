/*
 * Turns an XMI message element into an ActionElement in three overrides. prepare resolves the
 * action and returnValue children of the extension and attaches the send and receive event
 * builders to this mapper. createCore builds the element and sets its action type, asynchronous
 * flag, kind, sequence number and name from the signature, messageSort and extension children.
 * resolveReferences reads the element and its XMI handle back through getElement and getHandle,
 * and looks up models by id to link the branch parent, activations, return action, events,
 * connector, arguments and signature. Those links only take effect for ids whose models can
 * already be found through the context.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.uml.diagram.ElementRef;
import app.xmi.importer.XmiImporter;
import app.xmi.util.XmiUtil;
import app.xmi.util2.XmiValues;
import app.report.ImportError;
import app.model.ActionCall;
import app.model.ActionElement;
import app.model.ActionType;
import app.model.CommunicationConnection;
import app.model.DestroyAction;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.model.RelationshipEnd2;
import app.model.ReturnAction;
import app2.model.SendAction;
import app.model.ActionTypeElement;
import app.model.ValueSpecification;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * 
 * <h3>Message Element</h3>
 * 
 * <h4>Description</h4>
 * 
 * Represents the meta model element "Message".
 * 
 */
public class MessageElement extends AbstractElementMapper implements ModelLink,
		XmiTagNames {

	/**
	 * Handles the sendEvent and receiveEvent references in turn. A builder found under the
	 * reference text is given this mapper as owner if it is a ConnectorEndHandler. A
	 * MessageMapper2 receives the message's bound name instead. A missing reference, an unknown
	 * builder or any other builder type is skipped. prepare and createCore both call this method,
	 * so the same builders are updated twice.
	 */
	private void linkEvents(XmlElement element, DiagramContext context) {
		String[] refs = new String[] { "sendEvent", "receiveEvent" };

		for (String ref : refs) {

			String s = XmiUtil.readString(element, ref, null, context);
			if (s != null) {
				ElementBuilder t = context.findElementByName(s);
				if (t != null) {
					if (t instanceof ConnectorEndHandler) {
						((ConnectorEndHandler) t).setOwner(this);
					} else if (t instanceof MessageMapper2) {
						MessageMapper2 mapper = (MessageMapper2) t;
						// look up the bound name of this message
						ElementRef ns = context.getBindings().findElement(
								element);
						// Without a binding for this XMI element, the mapper's message name is
						// left as it was.
						if (ns != null) {
							mapper.setMessageName(ns.text);
						}
					}
				}
			}
		}

	}

	/**
	 * Only the first action child and the first returnValue child (index 0) of the extension are
	 * resolved. Event linking runs whether or not an extension exists.
	 */
	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		XmiImporter repo = context.getRepository();
		XmlElement action = null;
		XmlElement returnVal = null;
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			action = ext.getChild("action", 0);
			if (action != null) {
				repo.resolveElement(action, context);
			}
			returnVal = ext.getChild("returnValue", 0);
			if (returnVal != null) {
				repo.resolveElement(returnVal, context);
			}
		}
		linkEvents(element, context);
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner,
			ModelProperty feature, DiagramContext context) {
		// The events are linked again before the element is created. The handlers get this mapper,
		// not the new element.
		linkEvents(element, context);
		// The cast assumes that the "Message" type built by createForHandle is an ActionElement.
		ActionElement msgElement = (ActionElement) createForHandle(element,
				"Message", XmiPropertyIo.readAnchorName(element, context),
				context, owner, feature, this);
		XmiImporter repo = context.getRepository();

		// The kind is written only at the end, and only if some rule matched, so the -1 start
		// value is never stored. Example: messageSort "createMessage" yields kind 2, and then an
		// extension type of "self" can no longer change it.
		boolean kindSet = false;
		int kindVal = -1;

		XmlElement signature = element.getChild("signature", 0);
		if (signature != null) {
			// The signature is resolved into the actionType property when it is a
			// CreateObjectAction, or when its id does not end in "_type". For example, a plain
			// type with id "op1_type" is skipped here and is only examined by id in
			// resolveReferences.
			if (("uml:CreateObjectAction"
					.equals(signature.getAttribute("xmi:type")) || !signature
					.getAttribute("xmi:id", "").endsWith("_type"))) {
				repo.resolveOwnedElement(signature, null,
						msgElement.getModelPropertyByName("actionType"),
						context);
				// A create-object signature fixes the kind at 2, the same value createMessage
				// gives. Marking it set keeps the extension's type child from overriding it.
				if ("uml:CreateObjectAction"
						.equals(signature.getAttribute("xmi:type"))) {
					kindVal = 2;
					kindSet = true;
				}
			}

		}

		// messageSort maps asynchSignal to ActionTypeSend, asyncCall/asynchCall and
		// syncCall/synchCall to ActionTypeCall, deleteMessage to ActionTypeDestroy, and reply to
		// ActionTypeReturn. Both spellings are accepted for each call sort. Each branch replaces
		// the type only when the current one, which may come from the signature, is not already of
		// the matching class. Any other sort, or none, leaves the type untouched.
		String messageType = XmiUtil.readString(element, "messageSort", null,
				context);
		if ("asynchSignal".equals(messageType)) {
			if (!(msgElement.getActionType() instanceof SendAction)) {
				ModelElement3 target = context.getProject().getTypes()
						.findByName("ActionTypeSend");
				context.markDirty(target);
				msgElement.setActionType(target);
			}
			// Signals and async calls set the flag true, and sync calls set it false. Delete,
			// reply and create leave it as it was. The extension's asynshronous child can still
			// override it below.
			msgElement.setAsynchronous(true);
		} else if ("asyncCall".equals(messageType)
				|| "asynchCall".equals(messageType)) {
			if (!(msgElement.getActionType() instanceof ActionCall)) {
				ModelElement3 target = context.getProject().getTypes()
						.findByName("ActionTypeCall");
				context.markDirty(target);
				msgElement.setActionType(target);

			}
			msgElement.setAsynchronous(true);
		} else if ("syncCall".equals(messageType)
				|| "synchCall".equals(messageType)) {
			if (!(msgElement.getActionType() instanceof ActionCall)) {
				ModelElement3 target = context.getProject().getTypes()
						.findByName("ActionTypeCall");
				context.markDirty(target);
				msgElement.setActionType(target);
			}
			msgElement.setAsynchronous(false);
		} else if ("deleteMessage".equals(messageType)) {
			if (!(msgElement.getActionType() instanceof DestroyAction)) {
				ModelElement3 target = context.getProject().getTypes()
						.findByName("ActionTypeDestroy");
				context.markDirty(target);
				msgElement.setActionType(target);
			}
		} else if ("reply".equals(messageType)) {
			if (!(msgElement.getActionType() instanceof ReturnAction)) {
				ModelElement3 target = context.getProject().getTypes()
						.findByName("ActionTypeReturn");
				context.markDirty(target);
				msgElement.setActionType(target);
			}
		} else if ("createMessage".equals(messageType)) {
			kindVal = 2;
			kindSet = true;
		}

		XmlElement ext = XmiUtil.getExtension(element);

		if (ext != null) {

			// messageKind
			if (!kindSet) {
				// The extension type is used only when neither the signature nor messageSort set a
				// kind. "duration" gives 1, "self" gives 3 and "recursive" gives 4. Any other
				// value leaves the kind unset.
				XmlElement kind = ext.getChild("type", 0);
				if (kind != null) {
					String kindXmi = kind.getAttribute("xmi:value", (String) null);
					if ("duration".equals(kindXmi)) {
						kindVal = 1;
						kindSet = true;
					} else if ("self".equals(kindXmi)) {
						kindVal = 3;
						kindSet = true;
					} else if ("recursive".equals(kindXmi)) {
						kindVal = 4;
						kindSet = true;
					}
				}
			}

			// returnValue
			XmlElement returnValue = ext.getChild("returnValue", 0);
			// This is the same returnValue child that prepare resolved; here it is attached to the
			// element's returnValue property.
			if (returnValue != null) {
				repo.resolveOwnedElement(returnValue, null,
						msgElement.getModelPropertyByName("returnValue"),
						context);
						}
			// msg number
			XmlElement seqNumber = ext.getChild("number", 0);
			if (seqNumber != null) {
				String value = seqNumber.getAttribute("xmi:value", (String) null);
				if (value != null) {
					// The sequence number is stored as text. A number child without an xmi:value
					// keeps the existing number.
					msgElement.setSequenceNumber(value);
				}
			}
			// async
			XmlElement asyncSpec = ext.getChild("asynshronous", 0);
			if (asyncSpec != null) {
				// The current flag is the default, so an asynshronous child overrides the
				// messageSort result only when it carries a value.
				msgElement.setAsynchronous(asyncSpec.getAttribute("xmi:value",
						msgElement.isAsynchronous()));
						}
		}

		if (kindSet) {
			msgElement.setKind(kindVal);
		}

		// The name is imported after every other property has been set.
		XmiPropertyIo.importName(element, msgElement, context);

		return msgElement;
	}

	/**
	 * need to resolve references
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
		// If no element was created for this handle, there is nothing to link.
		ActionElement msg = (ActionElement) getElement();
		if (msg == null) {
			return;
		}
		ModelElement3 o;
		XmlElement handle = getHandle();
		XmlElement ext = XmiUtil.getExtension(handle);

		if (ext != null) {

			// branch
			XmlElement branchParent = ext.getChild("branchParentMessage", 0);
			// The branch parent is taken from the idref attribute. It is linked only when the id
			// resolves to an ActionElement.
			if (branchParent != null) {
				String bpId = branchParent.getAttribute("idref", (String) null);
				if (bpId != null) {
					o = context.findModel(bpId);
					if (o instanceof ActionElement) {
						msg.setBranchParent((ActionElement) o);
					}
				}
			}
		}
		ext = XmiUtil.getExtension(handle);
		if (ext != null) {
			XmlElement parent;

			// parent..
			parent = ext.getChild("fromActivation", 0);
			// The xmi:value of the first activation child names the activation. It is linked only
			// when it resolves to an ActionType. toActivation below works the same way.
			if (parent != null) {
				o = context.findModel(parent.getChild("activation", 0)
						.getAttribute("xmi:value"));
				if (o instanceof ActionType) {
					msg.setFromActivation((ActionType) o);
				}
			}

			// child
			parent = ext.getChild("toActivation", 0);
			if (parent != null) {
				o = context.findModel(parent.getChild("activation", 0)
						.getAttribute("xmi:value"));
				if (o instanceof ActionType) {
					msg.setToActivation((ActionType) o);
				}
			}

			// return action
			parent = ext.getChild("returnValue", 0);
			// Here the returnValue child's own xmi:id is looked up, which finds the model resolved
			// from it in createCore. It is kept only when that model is a ReturnAction.
			if (parent != null) {
				o = context.findModel(parent.getAttribute("xmi:id"));
				if (o instanceof ReturnAction) {
					msg.setReturnAction((ReturnAction) o);
				}
			}

		}

		// Both binds run before the test, so each event that can be bound is bound. An import
		// error is recorded only when neither binds. Example: a message whose receiveEvent
		// resolves but whose sendEvent does not is accepted with only a to end.
		boolean hasFrom = bindFromEvent(msg, handle, context);
		boolean hasTo = bindToEvent(msg, handle, context);
		if (!(hasFrom || hasTo)) {
			context.getRepository().addImportError(
					new ImportError(msg, context.getProject().getTypes(),
							handle));
		}

		// is part of connector?
		String connId = XmiUtil.readString(handle, "connector", null, context);
		// An absent or empty connector id is ignored. A resolved CommunicationConnection takes the
		// message as a child; other model types are left alone.
		if (connId != null && (!"".equals(connId))) {
			o = context.findModel(connId);
			if (o != null && (o instanceof CommunicationConnection)) {
				// put it there
				o.addChild(msg);
			}
		}

		// create arguments
		Iterator<XmlElement> args = handle.getChildren("argument");
		// Each argument child becomes a CompositeValueSpecification under the arguments property.
		// Its value comes from the child's text, with the current value as default, and its type
		// is set only when the type id resolves. The specification is then appended to the
		// message's argument list.
		if (args.hasNext()) {
			ModelProperty f = msg.getModelPropertyByName("arguments");
			while (args.hasNext()) {
				XmlElement arg = args.next();
				ValueSpecification spec = (ValueSpecification) createForHandle(
						arg, "CompositeValueSpecification",
						XmiPropertyIo.readAnchorName(arg, context), context,
						null, f, this);
				spec.setValue(XmiValues.getTextValue(arg, spec.getValue()));
				String typeId = XmiUtil.readString(arg, "type", null, context);
				if (typeId != null) {
					ModelElement3 type = context.findModel(typeId);
					if (type != null) {
						spec.setType(type);
					}
				}
				msg.getArguments(true).add(spec);
			}
		}

		// signature
		XmlElement signature = handle.getChild("signature", 0);
		// This is the second look at the signature. createCore resolved it as an owned element;
		// here the resolved model is fetched by its xmi:id.
		if (signature != null) {
			String sigId = signature.getAttribute("xmi:id", (String) null);
			if (sigId != null) {
				o = context.findModel(sigId);
				// Only an id ending in "_type" that resolves to an ActionTypeElement leaves the action
				// type unchanged. Every other case, an unresolved id included, sets it to the
				// found model.
				if (o == null
						|| (!sigId.endsWith("_type") || !(o instanceof ActionTypeElement))) {
					msg.setActionType(o);
				}
			}
		}
	}

	/**
	 * bind the from event
	 */
	protected boolean bindFromEvent(ActionElement link, XmlElement handle,
			DiagramContext context) {
		// The sendEvent model is detached from its current parent before it becomes the message's
		// from end. The method returns true only when the model was found. The cast assumes that
		// any model found for the id is a RelationshipEnd2.
		String sendEventName = XmiUtil.readString(handle, "sendEvent", null,
				context);
		RelationshipEnd2 sendEvent = (RelationshipEnd2) context
				.findModel(sendEventName);
		if (sendEvent != null) {
			if (sendEvent.getParent() != null) {
				sendEvent.getParent().removeChild(sendEvent);
			}
			link.setFrom(sendEvent);
			return true;
		}
		return false;
	}

	/**
	 * bind the to event
	 */
	protected boolean bindToEvent(ActionElement link, XmlElement handle,
			DiagramContext context) {
		// Mirrors bindFromEvent for receiveEvent and sets the to end. It returns false when
		// nothing is found under the name.
		String eventName = XmiUtil.readString(handle, "receiveEvent", null,
				context);
		RelationshipEnd2 event = (RelationshipEnd2) context
				.findModel(eventName);
		if (event != null) {
			if (event.getParent() != null) {
				event.getParent().removeChild(event);
			}
			link.setTo(event);
			return true;
		}
		return false;
	}

}
