/*
 * Sets the BPMN trigger of start and nested events, or the result of plain activities, and then
 * trims the figure toward a square. The value comes from widget properties or, failing those, from
 * the widget's keys. applyExtras runs the base extras first. The widget itself is read before its
 * defaults, and reading stops once a property yields an element. Trigger and result names are
 * resolved to model elements through findElement.
 */
package app.diagram.archimatebpmn;

import java.util.HashMap;
import java.util.Map;

import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NestedNode;
import app.model.PlainActivity;
import app.model.StartEvent;
import app.diagram6.ConnectionPlan;

public abstract class BpmnEventFigureBase extends BaseMapper {
	@Override
	protected void applyExtras(final Widget widget, ModelRepository2 model, Diagram2 diagram, DiagramElement diagramElement, ModelElement3 modelElement, ConnectionPlan connectionPlan) {
		super.applyExtras(widget, model, diagram, diagramElement, modelElement, connectionPlan);

		// Start events and nested nodes share one lookup; only the setter call differs between
		// them.
		if (modelElement instanceof StartEvent || modelElement instanceof NestedNode) {
			boolean set = false;
			Widget[] widgets = new Widget[] { widget, widget.getDefaults() };
			for (int i=0; i < widgets.length && !set; i++) {
				Widget w = widgets[i];
				// BpmnTriggerOrResult takes precedence over EventTrigger, and the value is used
				// only if it is a String.
				Object triggerProperty = w.getProperty("BpmnTriggerOrResult", true);
				if (triggerProperty == null) {
					triggerProperty = w.getProperty("EventTrigger", true);
				}
				if (triggerProperty instanceof String) {
					String trig = (String) triggerProperty;
					// The map is rebuilt on every pass, and both Conditional and Rule lead to
					// BPRuleTrigger.
					Map triggers = new HashMap();
					triggers.put("Cancel", "BPCancelTrigger");
					triggers.put("Compensation", "BPCompensationTrigger");
					triggers.put("Conditional", "BPRuleTrigger");
					triggers.put("Error", "BPErrorTrigger");
					triggers.put("Link", "BPLinkTrigger");
					triggers.put("Message", "BPMessageTrigger");
					triggers.put("Multiple", "BPMultipleTrigger");
					triggers.put("Rule", "BPRuleTrigger");
					triggers.put("Signal", "BPSignalTrigger");
					triggers.put("Timer", "BPTimerTrigger");
					// None is a known name with no element, so it logs no warning but leaves set
					// false, and the key fallback below then runs.
					triggers.put("None", null);
					if (triggers.containsKey(trig)) {
						String element = (String) triggers.get(trig);
						if (element != null) {
							if (modelElement instanceof StartEvent) {
								((StartEvent) modelElement).setTrigger(model.findElement(element));
							} else {
								ModelElement3 target = model.findElement(element);
								((NestedNode) modelElement).setTrigger(target);
								// Only throwing intermediate events mark the found trigger element
								// with triggerType 1. This test uses the outer widget, not the
								// defaults.
								if (
									widget.matchesKey("Intermediate (Throwing) Event") ||
									widget.matchesKey("Intermediate (Throwing) Compensation Event") ||
									widget.matchesKey("Intermediate (Throwing) Link Event") ||
									widget.matchesKey("Intermediate (Throwing) Message Event") ||
									widget.matchesKey("Intermediate (Throwing) Multiple Event") ||
									widget.matchesKey("Intermediate (Throwing) Signal Event")) {
								    target.setModelPropertyAsInt("triggerType", 1);
								}
							}
							set = true;
						}
					} else {
						Logger.warn("Unknown trigger type: " + trig);
					}
				}
				// The fallback tests the outer widget's keys and never sets the flag, so when no
				// property matched it runs on each pass of the loop. HashMap order decides which
				// key is tried first, and the first match ends the search.
				if(!set) {
					Map triggers = new HashMap();
					triggers.put("Intermediate link", "BPLinkTrigger");
					triggers.put("Message based event", "BPMessageTrigger");
					triggers.put("Time based event", "BPTimerTrigger");
					triggers.put("Rule based event", "BPRuleTrigger");
					String[] keys = (String[]) triggers.keySet().toArray(new String[triggers.keySet().size()]);
					for (int j=0; j < keys.length; j++) {
						if (widget.matchesKey(keys[j])) {
							String element = (String) triggers.get(keys[j]);
							
							if (modelElement instanceof StartEvent) {
								((StartEvent) modelElement).setTrigger(model.findElement(element));
							}
							else {
								((NestedNode) modelElement).setTrigger(model.findElement(element));
							}
							break;
						}
					}
				}
			}
		}
		else if (modelElement instanceof PlainActivity) {
			boolean set = false;
			Widget[] widgets = new Widget[] { widget, widget.getDefaults() };
			for (int i=0; i < widgets.length && !set; i++) {
				Widget w = widgets[i];

				// Same precedence as for triggers, with EventResult as the second choice.
				Object triggerProperty = w.getProperty("BpmnTriggerOrResult", true);
				if (triggerProperty == null)
					triggerProperty = w.getProperty("EventResult", true);
				
				if (triggerProperty instanceof String) {
					String result = (String) triggerProperty;
					Map results = new HashMap();
					results.put("Cancel", "BPCancelResult");
					results.put("Compensation", "BPCompensationResult");
					results.put("Error", "BPErrorResult");
					results.put("Link", "BPLinkResult");
					results.put("Message", "BPMessageResult");
					results.put("Multiple", "BPMultipleResult");
					results.put("Signal", "BPSignalResult");
					results.put("Terminate", "BPTerminateResult");
					// As with triggers, None avoids the warning but still lets the End Terminate
					// fallback run.
					results.put("None", null);
					if (results.containsKey(result)) {
						String element = (String) results.get(result);
						if (element != null) {
							((PlainActivity) modelElement).setResult(model.findElement(element));
							set = true;
						}
					} else {
						Logger.warn("Unknown result type: " + result);
					}
				}
				
				if (!set) {
					Map results = new HashMap();
					results.put("End Terminate", "BPTerminateResult");
					String[] keys = (String[]) results.keySet().toArray(new String[results.keySet().size()]);
					for (int j=0; j < keys.length; j++) {
						if (widget.matchesKey(keys[j])) {
							String element = (String) results.get(keys[j]);
							((PlainActivity) modelElement).setResult(model.findElement(element));
							break;
						}
					}
				}
			}
		}

		// Shrinks the longer side to match the shorter one. Width 60 and height 40 give x plus 10
		// and width 40; width 40 and height 60 give y minus 10 and height 40. Integer halving
		// drops an odd pixel, and any exception is only logged.
		try {
			int w = diagramElement.getWidth();
			int h = diagramElement.getHeight();
			if (w != h) {
				if (w < h) {
					int dy = h - w;
					diagramElement.setBounds(diagramElement.getX(), diagramElement.getY() - dy / 2, diagramElement.getWidth(), diagramElement.getHeight() - dy);
				} else {
					int dx = w - h;
					diagramElement.setBounds(diagramElement.getX() + dx / 2, diagramElement.getY(), diagramElement.getWidth() - dx, diagramElement.getHeight());
				}
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
