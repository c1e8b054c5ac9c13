/*
 * Exports message-sending activities as invoke elements. write matches three shapes. A nested node
 * or plain activity whose child is an event task, one-way task, rule trigger or event handler goes
 * to writeInvoke, each only when its flag is false. A task whose kind is an invoke, script, send,
 * service or user task goes to writeInvokeWithInput. Both writers read the partnerLink, operation
 * and variable properties from the handler, write correlations with patterns, and then report the
 * partner link and its port type to the context's partner link registry.
 */
package app.bpel;

import app.model.ContainerElement;
import app.metamodel.EventHandler;
import app.metamodel.EventTask;
import app.metamodel.InvokeTask;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.metamodel.OneWayTask;
import app.model.OperationModel;
import app.model.PlainActivity;
import v.model.PortTypeReference;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.Task;
import app.model.UserTask;
import app.metamodel.VariableRef;
import app.shapes.LaneShape;
import app.xml.XmlElement;
import app.diagram.model.DiagramNode;
import app.diagram.model.ViewElementBase;
import app.diagram.model.ViewRegistry;

public class InvokeWriter extends ActivityWriter {

	@Override
	public boolean write(DiagramNode node, XmlElement parent, ActivityWriters activityWriters, ExportContext context) {
		ModelElement3 element = resolveModelElement((ViewElementBase) node);
		if (element instanceof NestedNode) {
			NestedNode wrap = (NestedNode) element;
			ModelElement3 task = wrap.getChild();
			if (task instanceof EventTask) {
				EventTask eventTask = (EventTask) task;
				// A blocking event task is not taken here and falls through to return false,
				// leaving it to later writers.
				if (!eventTask.isBlocking()) {
					writeInvoke(wrap, eventTask, parent, context);
					return true;
				}
			} else if (task instanceof OneWayTask) {
				OneWayTask oneWayTask = (OneWayTask) task;
				// The check is on isOneWay being false; a task reporting true is left to later
				// writers.
				if (!oneWayTask.isOneWay()) {
					writeInvoke(wrap, oneWayTask, parent, context);
					return true;
				}
			} else if (task instanceof RuleTrigger) {
				RuleTrigger ruleTrigger = (RuleTrigger) task;
				if (!ruleTrigger.isEnabled()) {
					writeInvoke(wrap, ruleTrigger, parent, context);
					return true;
				}
			}
		} else if (element instanceof PlainActivity) {
			PlainActivity wrap = (PlainActivity) element;
			ModelElement3 handler = wrap.getChild();
			if (handler instanceof EventHandler) {
				EventHandler eventHandler = (EventHandler) handler;
				if (!eventHandler.isSynchronous()) {
					writeInvoke(wrap, eventHandler, parent, context);
					return true;
				}
			}
		} else if (element instanceof Task) {
			Task task = (Task) element;
			ModelElement3 kind = task.getTaskKind();
			if (kind instanceof InvokeTask) {
				InvokeTask invokeTask = (InvokeTask) kind;
				writeInvokeWithInput(task, invokeTask, parent, context);
				return true;
			} else if (kind instanceof ScriptTask) {
				ScriptTask scriptTask = (ScriptTask) kind;
				writeInvokeWithInput(task, scriptTask, parent, context);
				return true;
			} else if (kind instanceof SendTask) {
				SendTask sendTask = (SendTask) kind;
				if (!sendTask.isWaiting()) {
					writeInvokeWithInput(task, sendTask, parent, context);
					return true;
				}
			} else if (kind instanceof ServiceTask2) {
				ServiceTask2 serviceTask = (ServiceTask2) kind;
				writeInvokeWithInput(task, serviceTask, parent, context);
				return true;
			} else if (kind instanceof UserTask) {
				UserTask userTask = (UserTask) kind;
				writeInvokeWithInput(task, userTask, parent, context);
				return true;
			}
		}
		return false;
	}

	private void writeInvoke(ModelElement3 element, ModelElement3 handler, XmlElement parent, ExportContext context) {
		ContainerElement partnerLink = (ContainerElement) handler.getModelPropertyAsMetaModelElement("partnerLink");
		// The port type comes from the partner link's partner role, so the partner link and its
		// partner role are expected to be present.
		PortTypeReference portType = partnerLink.getPartnerRole().getPortType();
		OperationModel operation = (OperationModel) handler.getModelPropertyAsMetaModelElement("operation");
		VariableRef variable = (VariableRef) handler.getModelPropertyAsMetaModelElement("variable");
		XmlElement invokeElement = parent.addChild("invoke");
		// The invoke is named after the wrapper element through the model-element overload of
		// writeRef, not after the diagram node.
		context.writeRef(invokeElement, element);
		// Correlations are read from the handler, not from the wrapper.
		DeclarationWriter.writeCorrelationsWithPattern(handler, invokeElement, context);
		context.writeName(invokeElement, "partnerLink", partnerLink);
		context.writeQualifiedName(invokeElement, "portType", portType);
		context.writeName(invokeElement, "operation", operation);
		context.writeName(invokeElement, "inputVariable", variable);
		ViewRegistry process = context.getProcess();
		// The registry is told of the partner link against the lane entity resolved from the
		// process's boundary view.
		context.getPartnerLinkRegistry().onEnd(
				(LaneShape) resolveEntity((ViewElementBase) process.findBoundaryView()), partnerLink, portType);
	}

	private void writeInvokeWithInput(Task task, ModelElement3 handler, XmlElement parent, ExportContext context) {
		ContainerElement partnerLink = (ContainerElement) handler.getModelPropertyAsMetaModelElement("partnerLink");
		PortTypeReference portType = partnerLink.getPartnerRole().getPortType();
		OperationModel operation = (OperationModel) handler.getModelPropertyAsMetaModelElement("operation");
		VariableRef inputVariable = (VariableRef) handler.getModelPropertyAsMetaModelElement("inputVariable");
		// Handlers without an inputVariable property fall back to variable, so a kind that stores
		// its message only under variable still gets an inputVariable attribute.
		if (inputVariable == null) {
			inputVariable = (VariableRef) handler.getModelPropertyAsMetaModelElement("variable");
		}
		VariableRef outputVariable = (VariableRef) handler.getModelPropertyAsMetaModelElement("outputVariable");
		XmlElement invokeElement = parent.addChild("invoke");
		// Here the invoke is named after the task, not after its kind.
		context.writeRef(invokeElement, task);
		DeclarationWriter.writeCorrelationsWithPattern(handler, invokeElement, context);
		context.writeName(invokeElement, "partnerLink", partnerLink);
		context.writeQualifiedName(invokeElement, "portType", portType);
		context.writeName(invokeElement, "operation", operation);
		context.writeName(invokeElement, "inputVariable", inputVariable);
		context.writeName(invokeElement, "outputVariable", outputVariable);
		ViewRegistry process = context.getProcess();
		context.getPartnerLinkRegistry().onEnd(
				(LaneShape) resolveEntity((ViewElementBase) process.findBoundaryView()), partnerLink, portType);
	}

}
