/*
 * Converts one XPDL Activity element into a BPMN model element and fills in its details.
 * applyModelDetails picks the element type from the children the XML carries and gets the model
 * from the importer. It then hands off to mapTrigger, mapResult, mapGateway, mapTask or
 * mapSubProcess, chosen by the model's runtime type, and copies task, subprocess and loop
 * attributes. Ids that point at other elements (an attached event's target, or the task or
 * activity a reference names) are only stored in fields during that pass. onAttach resolves them
 * after the import, and createGraphic uses the stored target id to anchor the shape to its host.
 */
package app.bpmn.convert;

import java.util.Iterator;
import java.util.Vector;

import app.model.EmbeddedSubProcess;
import app.model.PlainActivity;
import app.model.ComplexGatewayType;
import app.model.EventGatewayType;
import app.model.GatewayFigure;
import app.model.ReusableSubProcess;
import app.model.NestedNode;
import app.model.LinkTrigger;
import app.model.MultiInstanceLoop;
import app.model.StandardLoop;
import app.model.ComplexCondition;
import app.model.ParallelMultiInstance;
import app.model.ManualTask;
import app.model.MessageResult;
import app.model.MessageTrigger;
import app.model.MultipleResult;
import app.model.MultipleTrigger;
import app.model.ReceiveTask;
import app.model.CallReference;
import app.model.ReferenceTask;
import app.model.Rule;
import app.model.RuleTrigger;
import app.model.ScriptTask;
import app.model.SendTask;
import app.model.ServiceTask2;
import app.model.SignalResult;
import app.model.SignalTrigger;
import app.model.StartEvent;
import app.model.Activity;
import app.model.Task;
import app.model.TimerTrigger;
import app.model.UserTask;
import app.model.ErrorResult;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.importer3.KeyValuePair;
import v.diagram.view.ViewFactory2;
import v.diagram.view.ModelElementView;
import diagram.render.ConnectorAnchor;

/**
 * A class used to map BPMN activities to model elements.
 */
public class BpmnActivityMapper extends ActivityElementBase {
	/**
	 * Gets attribute definitions for this model element.
	 * @return always <code>null</code>
	 */
	@Override
	protected KeyValuePair[] getAttributeDefinitions() {
		return null;
	}

	/**
	 * Id of the activity an event is attached to, taken from the event detail's Target attribute;
	 * it stays null for every other model. When non-null, createGraphic returns an anchor and
	 * onAttach makes this node a child of the target.
	 */
	private String attachedTargetId = null;
	/**
	 * Id stored by mapTask (TaskRef of a TaskReference) or by mapSubProcess (ActivityId of a
	 * Reference); onAttach looks it up and links it to the reference child.
	 */
	private String referencedId;

	/**
	 * Handles after-load event.
	 * @param xmlElement the <Activity> XML element
	 * @param importer the importer
	 */
	@Override
	protected void onLoad(XmlElement xmlElement, XpdlImporter importer) {
		// The superclass load runs first. If the activity contains a BlockActivity, the
		// activity-set converter found for it is then given this mapper through setProcessMapper.
		super.onLoad(xmlElement, importer);
		XmlElement subFlow = xmlElement.getChild("BlockActivity", 0);
		if (subFlow != null) {
			SubProcessConverter subProcessMapper = findActivitySet(subFlow, importer);
			if (subProcessMapper != null) {
				subProcessMapper.setProcessMapper(this);
			}
		}
	}

	/**
	 * Handles after-attach event.
	 * @param xpdlImporter the importer
	 * @param view the diagram view
	 * @param parent parent model element
	 * @param parentProperty the parent's property that contains this model element
	 */
	@Override
	protected void applyModelDetails(XpdlImporter xpdlImporter, ModelElementView view, ModelElement3 parent, ModelProperty parentProperty) {
		XmlElement xmlElement = getXmlElement();
		String id = getName();
		String name = xmlElement.getAttribute("Name", (String) null);
		// Type selection is ordered: Event first, then Route, then Implementation, then
		// BlockActivity, and each later test runs only while detail is still null. An Event
		// holding none of StartEvent, IntermediateEvent or EndEvent leaves detail null, so the
		// later tests still apply; the default BPTask stands if none match.
		String modelElementTypeName = "BPTask";
		XmlElement detail = null;
		XmlElement eventElement = xmlElement.getChild("Event", 0);
		if (eventElement != null) {
			if (eventElement.getChildCount("StartEvent") > 0) {
				detail = eventElement.getChild("StartEvent", 0);
				modelElementTypeName = "BPStartEvent";
			}
			else if (eventElement.getChildCount("IntermediateEvent") > 0) {
				detail = eventElement.getChild("IntermediateEvent", 0);
				modelElementTypeName = "BPIntermediateEvent";
			}
			else if (eventElement.getChildCount("EndEvent") > 0) {
				detail = eventElement.getChild("EndEvent", 0);
				modelElementTypeName = "BPEndEvent";
			}
		}
		if (detail == null && xmlElement.getChildCount("Route") > 0) {
			detail = xmlElement.getChild("Route", 0);
			modelElementTypeName = "BPGateway";
		}
		if (detail == null && xmlElement.getChildCount("Implementation") > 0) {
			detail = xmlElement.getChild("Implementation", 0);
			modelElementTypeName = "BPTask";
			//replace task with subprocess
			if (detail.getChild("Reference", 0) != null || detail.getChild("SubFlow", 0) != null) {
				modelElementTypeName = "BPSubProcess";
			}
		}
		if (detail == null && xmlElement.getChildCount("BlockActivity") > 0) {
			detail = xmlElement.getChild("BlockActivity", 0);
			modelElementTypeName = "BPSubProcess";
		}
		// The importer supplies the model for this id and type under parent and parentProperty. It
		// becomes this mapper's model, which onAttach later reads back through getModel.
		ModelElement3 m = xpdlImporter.findOrCreateModel(id, modelElementTypeName, name, parent, parentProperty);
		xpdlImporter.setElementName(id, m, name);
		setModel(m);
		if (xpdlImporter.isVisualParadigm()) {
			xpdlImporter.applyModelHandler(m, xmlElement);
		}
		// Dispatch goes by the model's runtime type and only the first matching branch runs, so
		// the order matters for any type that passes more than one test. The meaning of detail
		// differs per branch: an event-kind element, a Route, an Implementation or a
		// BlockActivity.
		if (detail != null) {
			if (m instanceof StartEvent) {
				StartEvent startEvent = (StartEvent) m;
				mapEventTrigger(startEvent, detail, xpdlImporter);
			}
			else if (m instanceof NestedNode) {
				NestedNode node = (NestedNode) m;
				mapEventTrigger(node, detail, xpdlImporter);
				// When isVisualParadigm() is false, Target is kept only if IsAttached is true
				// (default false); otherwise Target is kept whenever it is present. A missing
				// Target leaves the field null, so no anchor or reparenting follows.
				if (!xpdlImporter.isVisualParadigm()) {
					boolean isAttached = detail.getBooleanAttribute("IsAttached", false);
					if (isAttached) {
						this.attachedTargetId = detail.getAttribute("Target", (String) null);
					}
				}
				else {
					this.attachedTargetId = detail.getAttribute("Target", (String) null);
				}
			}
			else if (m instanceof PlainActivity) {
				PlainActivity activity = (PlainActivity) m;
				mapResult(activity, detail, xpdlImporter);
			}
			else if (m instanceof GatewayFigure) {
				GatewayFigure node = (GatewayFigure) m;
				mapGateway(node, detail, xpdlImporter);
			}
			else if (m instanceof Task) {
				Task task = (Task) m;
				// mapTask gets both the Activity element, for activity-level performers, and the
				// Implementation detail, whose Task child it reads.
				mapTask(task, xmlElement, detail, xpdlImporter);
			}
			else if (m instanceof Activity) {
				Activity subProcess = (Activity) m;
				mapSubProcess(subProcess, detail, xpdlImporter);
			}
		}
		// These attributes are read even when detail was null. The int attributes fall back to the
		// model's current values, so an absent StartQuantity keeps what the model had. The
		// compensation flag likewise passes the current value as the default.
		if (m instanceof Task) {
			Task task = (Task) m;
			task.setCompensation(readBoolean(xmlElement, "IsForCompensationSpecified", task.isCompensation()));
			task.setStartQuantity(xmlElement.getIntAttribute("StartQuantity", task.getStartQuantity()));
			task.setCompletionQuantity(xmlElement.getIntAttribute("CompletionQuantity", task.getCompletionQuantity()));
		}
		else if (m instanceof Activity) {
			Activity subProcess = (Activity) m;
			// IsATransaction defaults to false rather than to the current flag, so a missing
			// attribute clears it.
			subProcess.setTransaction(xmlElement.getBooleanAttribute("IsATransaction", false));
			subProcess.setCompensation(readBoolean(xmlElement, "IsForCompensationSpecified", subProcess.isCompensation()));
			subProcess.setStartQuantity(xmlElement.getIntAttribute("StartQuantity", subProcess.getStartQuantity()));
			subProcess.setCompletionQuantity(xmlElement.getIntAttribute("CompletionQuantity", subProcess.getCompletionQuantity()));
		}
		// Loop settings apply to any model type. LoopType Standard ensures a BPLoopStandard under
		// loopType and MultiInstance ensures a BPLoopMultiInstance; any other value leaves
		// loopType as it was.
		XmlElement loop = xmlElement.getChild("Loop", 0);
		if (loop != null) {
			String loopType = loop.getAttribute("LoopType", (String) null);
			if ("Standard".equals(loopType)) {
				StandardLoop child = (StandardLoop) ensureChild(m, "loopType", "BPLoopStandard", xpdlImporter);
				if (child != null) {
					XmlElement standard = loop.getChild("LoopStandard", 0);
					if (standard != null) {
						// Counter, maximum and test time keep their existing values when the
						// attributes are absent: LoopMaximum missing with a current maximum of 5
						// leaves 5. The loop condition, in contrast, is always set to whatever
						// readAttribute returns.
						child.setLoopCounter(standard.getIntAttribute("LoopCounter", child.getLoopCounter()));
						child.setLoopMaximum(standard.getIntAttribute("LoopMaximum", child.getLoopMaximum()));
						child.setTestTime(standard.getIntAttribute("TestTime", child.getTestTime()));
						String loopCondition = readAttribute(standard, "LoopCondition");
						child.setLoopCondition(loopCondition);
					}
				}
			}
			else if ("MultiInstance".equals(loopType)) {
				MultiInstanceLoop child = (MultiInstanceLoop) ensureChild(m, "loopType", "BPLoopMultiInstance", xpdlImporter);
				if (child != null) {
					XmlElement multiInstance = loop.getChild("LoopMultiInstance", 0);
					if (multiInstance != null) {
						child.setLoopCounter(multiInstance.getIntAttribute("LoopCounter", child.getLoopCounter()));
						// MI_Ordering Sequential or Parallel sets the ordering child. Only
						// Parallel goes on to read MI_FlowCondition (One, All or Complex), and
						// Complex also copies ComplexMI_FlowCondition into the expression. Any
						// other ordering value sets no ordering child.
						String ordering = multiInstance.getAttribute("MI_Ordering", (String) null);
						if ("Sequential".equals(ordering)) {
							ensureChild(child, "ordering", "BPMIOrderingSequential", xpdlImporter);
						}
						else if ("Parallel".equals(ordering)) {
							ParallelMultiInstance subChild = (ParallelMultiInstance) ensureChild(child, "ordering", "BPMIOrderingParallel", xpdlImporter);
							String flowCondition = multiInstance.getAttribute("MI_FlowCondition", (String) null);
							if ("One".equals(flowCondition)) {
								ensureChild(subChild, "flowCondition", "BPMIFlowConditionOne", xpdlImporter);
							}
							else if ("All".equals(flowCondition)) {
								ensureChild(subChild, "flowCondition", "BPMIFlowConditionAll", xpdlImporter);
							}
							else if ("Complex".equals(flowCondition)) {
								ComplexCondition complex = (ComplexCondition) ensureChild(subChild, "flowCondition", "BPMIFlowConditionComplex", xpdlImporter);
								String complexFlowCondition = readAttribute(multiInstance, "ComplexMI_FlowCondition");
								complex.setExpression(complexFlowCondition);
							}
						}
						// MI_Condition is copied whatever the ordering value was.
						String miCondition = readAttribute(multiInstance, "MI_Condition");
						child.setMiCondition(miCondition);
					}
				}
			}
		}
	}

	/**
	 * Both overloads forward to mapTrigger with the "trigger" property; they differ only in the
	 * static type they accept.
	 */
	private void mapEventTrigger(StartEvent startEvent, XmlElement detail, XpdlImporter xpdlImporter) {
		mapTrigger(startEvent, "trigger", detail, xpdlImporter);
	}

	private void mapEventTrigger(NestedNode nestedNode, XmlElement detail, XpdlImporter xpdlImporter) {
		mapTrigger(nestedNode, "trigger", detail, xpdlImporter);
	}

	private void mapTrigger(ModelElement3 triggeredElement, String propertyName, XmlElement detail, XpdlImporter xpdlImporter) {
		// The Trigger attribute selects the child created under propertyName. An unknown or
		// missing value creates nothing and leaves the property as it was.
		String trigger = detail.getAttribute("Trigger", (String) null);
		if ("Message".equals(trigger)) {
			MessageTrigger messageTrigger = (MessageTrigger) ensureChild(triggeredElement, propertyName, "BPMessageTrigger", xpdlImporter);
			if (messageTrigger != null) {
				// The implementation child is set from the detail's Implementation attribute; then
				// the message and operation name come from TriggerResultMessage.
				mapImplementation(detail, messageTrigger, "implementation", xpdlImporter);
				XmlElement triggerResult = detail.getChild("TriggerResultMessage", 0);
				if (triggerResult != null) {
					applyMessage(messageTrigger, "message", triggerResult, "Message", xpdlImporter);
					applyOperationName(messageTrigger.getOperation(), triggerResult, xpdlImporter);
					String catchThrow = triggerResult.getAttribute("CatchThrow", (String) null);
					// CatchThrow is stored as 1 for THROW and 0 for CATCH. Any other value,
					// including an absent one, leaves the existing setting.
					if ("THROW".equals(catchThrow)) {
						messageTrigger.setCatchThrow(1);
					}
					else if ("CATCH".equals(catchThrow)) {
						messageTrigger.setCatchThrow(0);
					}
				}
			}
		}
		else if ("Timer".equals(trigger)) {
			TimerTrigger timerTrigger = (TimerTrigger) ensureChild(triggeredElement, propertyName, "BPTimerTrigger", xpdlImporter);
			if (timerTrigger != null) {
				XmlElement triggerTimer = detail.getChild("TriggerTimer", 0);
				if (triggerTimer != null) {
					// TimeDate and TimeCycle are each copied only when present, so an absent one
					// keeps the trigger's current value.
					String timeDate = triggerTimer.getAttribute("TimeDate", (String) null);
					if (timeDate != null) {
						timerTrigger.setTimeDate(timeDate);
					}
					String timeCycle = triggerTimer.getAttribute("TimeCycle", (String) null);
					if (timeCycle != null) {
						timerTrigger.setTimeCycle(timeCycle);
					}
				}
			}
		}
		else if ("Error".equals(trigger)) {
			ensureChild(triggeredElement, propertyName, "BPErrorTrigger", xpdlImporter);
		}
		else if ("Compensation".equals(trigger)) {
			ensureChild(triggeredElement, propertyName, "BPCompensationTrigger", xpdlImporter);
		}
		else if ("Signal".equals(trigger)) {
			SignalTrigger signalTrigger = (SignalTrigger) ensureChild(triggeredElement, propertyName, "BPSignalTrigger", xpdlImporter);
			if (signalTrigger != null) {
				XmlElement triggerResult = detail.getChild("TriggerResultSignal", 0);
				if (triggerResult != null) {
					String catchThrow = triggerResult.getAttribute("CatchThrow", (String) null);
					// Same 1/0 CatchThrow encoding as for message triggers.
					if ("THROW".equals(catchThrow)) {
						signalTrigger.setCatchThrow(1);
					}
					else if ("CATCH".equals(catchThrow)) {
						signalTrigger.setCatchThrow(0);
					}
				}
			}
		}
		else if ("Multiple".equals(trigger)) {
			MultipleTrigger multipleTrigger = (MultipleTrigger) ensureChild(triggeredElement, propertyName, "BPMultipleTrigger", xpdlImporter);
			if (multipleTrigger != null) {
				// Children are read from TriggerMultiple, or from TriggerIntermediateMultiple when
				// the first is absent.
				XmlElement triggerResult = detail.getChild("TriggerMultiple", 0);
				if (triggerResult == null) {
					triggerResult = detail.getChild("TriggerIntermediateMultiple", 0);
				}
				if (triggerResult != null) {
					// Existing triggers are removed first, going over a snapshot array, so
					// afterwards the list holds only those built from the XML children. If the
					// array is null, end is 0 and nothing is removed.
					ModelElement3[] elements = multipleTrigger.getTriggers().toMetaModelElementArray();
					int end = elements == null ? 0 : elements.length;
					for (int i = 0; i < end; i++) {
						multipleTrigger.getTriggers().removeMetaModelElement(elements[i]);
					}
					// Each recognised child tag adds one new unnamed trigger of the mapped type,
					// and unknown tags are skipped. For example, children TriggerTimer, Foo and
					// TriggerResultSignal yield one timer trigger and one signal trigger. Only the
					// type is created; the child's own attributes are not read here.
					Iterator iterator = triggerResult.getChildren();
					while (iterator.hasNext()) {
						XmlElement child = (XmlElement) iterator.next();
						String subTypeName = child.getTagName();
						String subModelElementTypeName = null;
						if ("TriggerResultMessage".equals(subTypeName)) {
							subModelElementTypeName = "BPMessageTrigger";
						}
						else if ("TriggerTimer".equals(subTypeName)) {
							subModelElementTypeName = "BPTimerTrigger";
						}
						else if ("TriggerConditional".equals(subTypeName)) {
							subModelElementTypeName = "BPRuleTrigger";
						}
						else if ("TriggerResultSignal".equals(subTypeName)) {
							subModelElementTypeName = "BPSignalTrigger";
						}
						else if ("TriggerResultCompensation".equals(subTypeName)) {
							subModelElementTypeName = "BPCompensationTrigger";
						}
						else if ("TriggerResultLink".equals(subTypeName)) {
							subModelElementTypeName = "BPLinkTrigger";
						}
						else if ("TriggerResultCancel".equals(subTypeName)) {
							subModelElementTypeName = "BPCancelTrigger";
						}
						if (subModelElementTypeName != null) {
							ModelProperty triggers = multipleTrigger.getModelPropertyByName("triggers");
							multipleTrigger.getTriggers().addMetaModelElement(
								xpdlImporter.findOrCreateModel((String) null, subModelElementTypeName, (String) null, (ModelElement3) null, triggers)
							);
						}
					} //while
				}
			}
		}
		else if ("Link".equals(trigger)) {
			LinkTrigger linkTrigger = (LinkTrigger) ensureChild(triggeredElement, propertyName, "BPLinkTrigger", xpdlImporter);
			if (linkTrigger != null) {
				XmlElement triggerResult = detail.getChild("TriggerResultLink", 0);
				if (triggerResult != null) {
					String catchThrow = triggerResult.getAttribute("CatchThrow", (String) null);
					// Same 1/0 CatchThrow encoding as for message triggers.
					if ("THROW".equals(catchThrow)) {
						linkTrigger.setCatchThrow(1);
					}
					else if ("CATCH".equals(catchThrow)) {
						linkTrigger.setCatchThrow(0);
					}
				}
			}
		}
		else if ("Conditional".equals(trigger) || "Rule".equals(trigger)) {
			// Conditional and Rule both yield a rule trigger. When TriggerConditional has an
			// Expression, a BPRule child is ensured and gets the name read from that expression.
			RuleTrigger ruleTrigger = (RuleTrigger) ensureChild(triggeredElement, propertyName, "BPRuleTrigger", xpdlImporter);
			if (ruleTrigger != null) {
				XmlElement triggerConditional = detail.getChild("TriggerConditional", 0);
				if (triggerConditional != null) {
					XmlElement expression = triggerConditional.getChild("Expression", 0);
					if (expression != null) {
						String ruleName = readName(expression);
						Rule rule = (Rule) ensureChild(ruleTrigger, "rule", "BPRule", xpdlImporter);
						rule.setExpression(ruleName);
					}
				}
			}
		}
		else if ("Cancel".equals(trigger)) {
			ensureChild(triggeredElement, propertyName, "BPCancelTrigger", xpdlImporter);
		}
	}

	private void mapResult(PlainActivity activity, XmlElement detail, XpdlImporter xpdlImporter) {
		// Follows the same scheme as mapTrigger, but keyed on the Result attribute and writing the
		// result property; an unknown or missing Result changes nothing.
		String resultPart = "result";
		String result = detail.getAttribute("Result", (String) null);
		if ("Message".equals(result)) {
			MessageResult messageResult = (MessageResult) ensureChild(activity, resultPart, "BPMessageResult", xpdlImporter);
			if (messageResult != null) {
				mapImplementation(detail, messageResult, "implementation", xpdlImporter);
				XmlElement resultMessage = detail.getChild("TriggerResultMessage", 0);
				if (resultMessage != null) {
					applyMessage(messageResult, "message", resultMessage, "Message", xpdlImporter);
				}
			}
		}
		else if ("Error".equals(result)) {
			ErrorResult errorResult = (ErrorResult) ensureChild(activity, resultPart, "BPErrorResult", xpdlImporter);
			if (errorResult != null) {
				XmlElement resultError = detail.getChild("ResultError", 0);
				if (resultError != null) {
					// ErrorCode is copied as read, so an absent attribute sets a null code.
					errorResult.setErrorCode(resultError.getAttribute("ErrorCode", (String) null));
				}
			}
		}
		else if ("Compensation".equals(result)) {
			ensureChild(activity, resultPart, "BPCompensationResult", xpdlImporter);
		}
		else if ("Signal".equals(result)) {
			SignalResult signalResult = (SignalResult) ensureChild(activity, resultPart, "BPSignalResult", xpdlImporter);
			if (signalResult != null && detail.getChild("TriggerResultSignal", 0) != null) {
			}
		}
		else if ("Multiple".equals(result)) {
			MultipleResult multipleResult = (MultipleResult) ensureChild(activity, resultPart, "BPMultipleResult", xpdlImporter);
			if (multipleResult != null) {
				XmlElement resultMultiple = detail.getChild("ResultMultiple", 0);
				if (resultMultiple != null) {
					// As with multiple triggers, the current results are removed, then each
					// recognised child of ResultMultiple adds one new result of the mapped type.
					// For example, ResultError becomes BPErrorResult and TriggerResultLink becomes
					// BPLinkResult.
					ModelElement3[] elements = multipleResult.getResults().toMetaModelElementArray();
					int end = elements == null ? 0 : elements.length;
					for (int i = 0; i < end; i++) {
						multipleResult.getResults().removeMetaModelElement(elements[i]);
					}
					Iterator iterator = resultMultiple.getChildren();
					while (iterator.hasNext()) {
						XmlElement child = (XmlElement) iterator.next();
						String subTypeName = child.getTagName();
						String subModelElementTypeName = null;
						if ("TriggerResultMessage".equals(subTypeName)) {
							subModelElementTypeName = "BPMessageResult";
						}
						else if ("ResultError".equals(subTypeName)) {
							subModelElementTypeName = "BPErrorResult";
						}
						else if ("TriggerResultCompensation".equals(subTypeName)) {
							subModelElementTypeName = "BPCompensationResult";
						}
						else if ("TriggerResultSignal".equals(subTypeName)) {
							subModelElementTypeName = "BPSignalResult";
						}
						else if ("TriggerResultLink".equals(subTypeName)) {
							subModelElementTypeName = "BPLinkResult";
						}
						else if ("TriggerResultCancel".equals(subTypeName)) {
							subModelElementTypeName = "BPCancelResult";
						}
						if (subModelElementTypeName != null) {
							ModelProperty results = multipleResult.getModelPropertyByName("results");
							multipleResult.getResults().addMetaModelElement(
								xpdlImporter.findOrCreateModel((String) null, subModelElementTypeName, (String) null, (ModelElement3) null, results)
							);
						}
					} //while
				}
			}
		}
		else if ("Link".equals(result)) {
			ensureChild(activity, resultPart, "BPLinkResult", xpdlImporter);
		}
		else if ("Cancel".equals(result)) {
			ensureChild(activity, resultPart, "BPCancelResult", xpdlImporter);
		}
		else if ("Terminate".equals(result)) {
			ensureChild(activity, resultPart, "BPTerminateResult", xpdlImporter);
		}
	}

	private void mapGateway(GatewayFigure node, XmlElement detail, XpdlImporter xpdlImporter) {
		String gatewayType = "gatewayType";
		// GatewayType XOR splits on XORType: Event gives the event-based gateway, and any other or
		// missing XORType gives the data-based one. EventBasedXOR gives the event-based gateway
		// directly.
		String gatewaySubType = detail.getAttribute("GatewayType", (String) null);
		if ("XOR".equals(gatewaySubType)) {
			String xorType = detail.getAttribute("XORType", (String) null);
			if ("Event".equals(xorType)) {
				EventGatewayType eventGateway = (EventGatewayType) ensureChild(node, gatewayType, "BPGatewayEventBasedXOR", xpdlImporter);
				if (eventGateway != null) {
					// Instantiate falls back to the gateway's current flag when absent.
					eventGateway.setInstantiate(detail.getBooleanAttribute("Instantiate", eventGateway.isInstantiate()));
				}
			}
			else {
				ensureChild(node, gatewayType, "BPGatewayDataBasedXOR", xpdlImporter);
			}
		}
		else if ("EventBasedXOR".equals(gatewaySubType)) {
			EventGatewayType eventGateway = (EventGatewayType) ensureChild(node, gatewayType, "BPGatewayEventBasedXOR", xpdlImporter);
			if (eventGateway != null) {
				eventGateway.setInstantiate(detail.getBooleanAttribute("Instantiate", eventGateway.isInstantiate()));
			}
		}
		else if ("OR".equals(gatewaySubType)) {
			ensureChild(node, gatewayType, "BPGatewayOR", xpdlImporter);
		}
		else if ("AND".equals(gatewaySubType)) {
			ensureChild(node, gatewayType, "BPGatewayAND", xpdlImporter);
		}
		else if ("Complex".equals(gatewaySubType)) {
			ComplexGatewayType gateway = (ComplexGatewayType) ensureChild(node, gatewayType, "BPGatewayComplex", xpdlImporter);
			if (gateway != null) {
				// Incoming and outgoing conditions keep their current values when the attributes
				// are missing.
				gateway.setIncomingCondition(detail.getAttribute("IncomingCondition", gateway.getIncomingCondition()));
				gateway.setOutgoingCondition(detail.getAttribute("OutgoingCondition", gateway.getOutgoingCondition()));
			}
		}
	}

	private void mapTask(Task task, XmlElement activityDetail, XmlElement detail, XpdlImporter xpdlImporter) {
		String taskType = "taskType";
		// detail arrives as the Implementation element, and the task kind lives in its Task child;
		// without that child no task type is set. The kinds are tested in order and only the first
		// one present is mapped.
		detail = detail.getChild("Task", 0);
		if (detail != null) {
			if (detail.getChildCount("TaskService") > 0) {
				XmlElement taskDetail = detail.getChild("TaskService", 0);
				ServiceTask2 t = (ServiceTask2) ensureChild(task, taskType, "BPServiceTask", xpdlImporter);
				if (t != null) {
					// Service tasks carry an in and an out message, read from MessageIn and
					// MessageOut.
					applyMessage(t, "inMessage", taskDetail, "MessageIn", xpdlImporter);
					applyMessage(t, "outMessage", taskDetail, "MessageOut", xpdlImporter);
					applyOperationName(t.getOperation(), taskDetail, xpdlImporter);
					mapImplementation(taskDetail, t, "implementation", xpdlImporter);
				}
			}
			else if (detail.getChildCount("TaskReceive") > 0) {
				XmlElement taskDetail = detail.getChild("TaskReceive", 0);
				ReceiveTask t = (ReceiveTask) ensureChild(task, taskType, "BPReceiveTask", xpdlImporter);
				if (t != null) {
					applyMessage(t, "message", taskDetail, "Message", xpdlImporter);
					applyOperationName(t.getOperation(), taskDetail, xpdlImporter);
					mapImplementation(taskDetail, t, "implementation", xpdlImporter);
					// Instantiate keeps its current value when the attribute is absent.
					t.setInstantiate(taskDetail.getBooleanAttribute("Instantiate", t.isInstantiate()));
				}
			}
			else if (detail.getChildCount("TaskManual") > 0) {
				XmlElement taskDetail = detail.getChild("TaskManual", 0);
				ManualTask t = (ManualTask) ensureChild(task, taskType, "BPManualTask", xpdlImporter);
				if (t != null) {
					// Performers are gathered into one vector. collectPerformers adds participant
					// names from the Activity's Performers; addPerformers then replaces them with
					// the raw ids from the task's Performers if that list has any non-empty id.
					// For example, Activity lists P1, named Clerk, and TaskManual lists none: the
					// result is {Clerk}. If TaskManual lists P2, the result is {P2}. An empty
					// vector is passed on as null.
					ModelProperty performer = t.getModelPropertyByName("performer");
					Vector v = new Vector();
					collectPerformers(activityDetail, v, performer, xpdlImporter);
					addPerformers(taskDetail, v, performer, xpdlImporter);
					String[] array = null;
					if (!v.isEmpty()) {
						array = new String[v.size()];
						v.toArray(array);
					}
					t.setPerformers(array);
				}
			}
			else if (detail.getChildCount("TaskReference") > 0) {
				XmlElement taskDetail = detail.getChild("TaskReference", 0);
				ReferenceTask reference = (ReferenceTask) ensureChild(task, taskType, "BPReferenceTask", xpdlImporter);
				if (reference != null) {
					// Only the id is kept here; onAttach resolves it to a Task once the import has
					// run.
					referencedId = taskDetail.getAttribute("TaskRef", (String) null);
				}
			}
			else if (detail.getChildCount("TaskScript") > 0) {
				XmlElement taskDetail = detail.getChild("TaskScript", 0);
				ScriptTask t = (ScriptTask) ensureChild(task, taskType, "BPScriptTask", xpdlImporter);
				if (t != null) {
					t.setScript(readAttribute(taskDetail, "Script"));
				}
			}
			else if (detail.getChildCount("TaskSend") > 0) {
				XmlElement taskDetail = detail.getChild("TaskSend", 0);
				SendTask t = (SendTask) ensureChild(task, taskType, "BPSendTask", xpdlImporter);
				if (t != null) {
					applyMessage(t, "message", taskDetail, "Message", xpdlImporter);
					applyOperationName(t.getOperation(), taskDetail, xpdlImporter);
					mapImplementation(taskDetail, t, "implementation", xpdlImporter);
				}
			}
			else if (detail.getChildCount("TaskUser") > 0) {
				XmlElement taskDetail = detail.getChild("TaskUser", 0);
				UserTask t = (UserTask) ensureChild(task, taskType, "BPUserTask", xpdlImporter);
				if (t != null) {
					applyMessage(t, "inMessage", taskDetail, "MessageIn", xpdlImporter);
					applyMessage(t, "outMessage", taskDetail, "MessageOut", xpdlImporter);
					applyOperationName(t.getOperation(), taskDetail, xpdlImporter);
					mapImplementation(taskDetail, t, "implementation", xpdlImporter);
					// Same performer merge as for manual tasks, done after the message, operation
					// and implementation settings.
					ModelProperty performer = t.getModelPropertyByName("performer");
					Vector v = new Vector();
					collectPerformers(activityDetail, v, performer, xpdlImporter);
					addPerformers(taskDetail, v, performer, xpdlImporter);
					String[] array = null;
					if (!v.isEmpty()) {
						array = new String[v.size()];
						v.toArray(array);
					}
					t.setPerformers(array);
				}
			}
		}
	}

	private void mapSubProcess(Activity subProcess, XmlElement detail, XpdlImporter xpdlImporter) {
		String subProcessType = "subProcessType";
		// detail is either the Implementation or the BlockActivity element chosen in
		// applyModelDetails. Implementation/SubFlow gives the independent type.
		// Implementation/Reference gives the reference type and stores its ActivityId for
		// onAttach. BlockActivity gives the embedded type.
		if (detail.getTagName().equals("Implementation")) {
			if (detail.getChild("SubFlow", 0) != null) {
				ReusableSubProcess reusable = (ReusableSubProcess) ensureChild(subProcess, subProcessType, "BPIndependentSubProcess", xpdlImporter);
			}
			else if (detail.getChild("Reference", 0) != null) {
				XmlElement refDetail = detail.getChild("Reference", 0);
				CallReference reference = (CallReference) ensureChild(subProcess, subProcessType, "BPReferenceSubProcess", xpdlImporter);
				if (reference != null) {
					referencedId = refDetail.getAttribute("ActivityId", (String) null);
				}
			}
		}
		else if (detail.getTagName().equals("BlockActivity")) {
			EmbeddedSubProcess embedded = (EmbeddedSubProcess) ensureChild(subProcess, subProcessType, "BPEmbeddedSubProcess", xpdlImporter);
		}
	}

	private void mapImplementation(XmlElement detail, ModelElement3 triggeredElement, String propertyName, XpdlImporter xpdlImporter) {
		// A missing Implementation or WebService both give BPImplWebService, and Other gives
		// BPImplOther. Unspecified sets the property to null; any other value leaves it unchanged.
		String implType = detail.getAttribute("Implementation", (String) null);
		if (implType == null || "WebService".equals(implType)) {
			ensureChild(triggeredElement, propertyName, "BPImplWebService", xpdlImporter);
		}
		else if ("Other".equals(implType)) {
			ensureChild(triggeredElement, propertyName, "BPImplOther", xpdlImporter);
		}
		else if ("Unspecified".equals(implType)) {
			triggeredElement.setModelPropertyAsMetaModelElement(propertyName, null);
		}
	}

	/**
	 * Collects the names of the participants referenced by the "Performers" child element.
	 * Does nothing for Visual Paradigm imports.
	 * @param performers the XML element holding the "Performers" child
	 * @param v the vector to add collected performer names; cleared before the first one is added
	 * @param property the property used for performer
	 * @param xpdlImporter the importer
	 */
	private void collectPerformers(XmlElement performers, Vector v, ModelProperty property, XpdlImporter xpdlImporter) {
		if (xpdlImporter.isVisualParadigm()) {
			return;
		}
		// The cleared flag empties the vector only once, just before the first name is added, so a
		// list that yields no names leaves the caller's vector untouched.
		boolean cleared = false;
		XmlElement detail = performers.getChild("Performers", 0);
		if (detail != null) {
			Iterator iterator = detail.getChildrenByName("Performer");
			while (iterator.hasNext()) {
				XmlElement child = (XmlElement) iterator.next();
				String id = readName(child);
				// An id counts only if the importer's handler for it is a ParticipantConverter
				// with a non-empty participant name; otherwise it is skipped.
				if (id != null && id.length() > 0) {
					ModelElementView handler = xpdlImporter.getHandler(id);
					if (handler instanceof ParticipantConverter) {
						ParticipantConverter performerMapper = (ParticipantConverter) handler;
						String performer_name = performerMapper.getParticipantName();
						if (performer_name != null && performer_name.length() > 0) {
							if (!cleared) {
								cleared = true;
								v.clear();
							}
							v.add(performer_name);
						}
					}
				}
			}
		}
	}

	/**
	 * Adds the performers listed in the "Performers" child element.
	 * @param performers the XML element holding the "Performers" child
	 * @param v the vector to add performer names; cleared before the first one is added
	 * @param property the property used for performer
	 * @param xpdlImporter the importer
	 */
	private void addPerformers(XmlElement performers, Vector v, ModelProperty property, XpdlImporter xpdlImporter) {
		// Unlike collectPerformers, this adds the Performer ids themselves without looking up
		// participant names, and it does not check the importer mode. Any non-empty id clears what
		// the vector held, so task-level performers take the place of activity-level ones rather
		// than joining them.
		boolean cleared = false;
		XmlElement detail = performers.getChild("Performers", 0);
		if (detail != null) {
			Iterator iterator = detail.getChildrenByName("Performer");
			while (iterator.hasNext()) {
				XmlElement child = (XmlElement) iterator.next();
				String id = readName(child);
				if (id != null && id.length() > 0) {
					if (!cleared) {
						cleared = true;
						v.clear();
					}
					v.add(id);
				}
			}
		}
	}

	/**
	 * Invoked to create the graphics for this shape activity.
	 * An event attached to another activity is anchored to its target.
	 *
	 * @param xmlElement Xml element to be used creating the graphics
	 */
	@Override
	public ViewFactory2 createGraphic(XmlElement xmlElement) {
		if (attachedTargetId != null) {
			return new ConnectorAnchor(attachedTargetId);
		}
		// Reached whenever attachedTargetId is null, which holds for every model that is not a
		// NestedNode with a kept Target.
		return super.createGraphic(xmlElement);
	}

	/**
	 * Callback method after all the model elements have been imported into associated views.
	 *
	 * @param view  view associated with this object
	 * @param xpdlImporter import handler associated to this importer
	 */
	@Override
	protected void onAttach(ModelElementView view, XpdlImporter xpdlImporter) {
		// The superclass attach runs first. Then the ids stored during applyModelDetails are
		// resolved through findModelElement, chosen by the model's runtime type. A lookup that
		// finds nothing, or finds an element of the wrong type, leaves the link unset.
		super.onAttach(view, xpdlImporter);
		ModelElement3 triggeredElement = getModel();
		if (triggeredElement instanceof Task) {
			Task task = (Task) triggeredElement;
			ModelElement3 job = task.getTaskType();
			if (job instanceof ReferenceTask) {
				ReferenceTask reference = (ReferenceTask) job;
				if (referencedId != null) {
					// Only a Task is accepted as the referenced task.
					ModelElement3 referenced = xpdlImporter.findModelElement(referencedId);
					if (referenced instanceof Task) {
						reference.setReferencedTask((Task) referenced);
					}
				}
			}
		}
		else if (triggeredElement instanceof NestedNode) {
			if (attachedTargetId != null) {
				// The attached event becomes a child of its target; an unknown target id leaves
				// the event under the parent it was created with.
				ModelElement3 m = xpdlImporter.findModelElement(attachedTargetId);
				if (m != null) {
					m.addChild(triggeredElement);
				}
			}
		}
		else if (triggeredElement instanceof Activity) {
			Activity activity = (Activity) triggeredElement;
			ModelElement3 job = activity.getSubProcessType();
			if (job instanceof CallReference) {
					CallReference reference = (CallReference) job;
					if (referencedId != null) {
						// Only an Activity is accepted as the referenced subprocess.
						ModelElement3 referenced = xpdlImporter.findModelElement(referencedId);
						if (referenced instanceof Activity) {
							reference.setReferencedSubProcess((Activity) referenced);
						}
					}
			}
		}
	}
}
