/*
 * Exports a nested event node to BPMN XML as a boundary event, an intermediate catch event or an
 * intermediate throw event. createShape first picks a tag from the event definition. It switches
 * to a boundary event when one of the event's diagram views sits directly inside a view of its
 * parent shape. Only then does it build the element, add the attachedToRef and cancelActivity
 * attributes, and call writeEventDefinition. writeEventDefinition dispatches on the definition's
 * type, appends the matching child element and records the handled property names in the
 * definition's registry set. It recurses for multiple definitions and is also called by
 * StartEventConverter.
 */
package app.bpmn.export2;

import java.util.ArrayList;
import java.util.Collection;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.importing.BpmnImporter;
import app.bpel.mapping.ElementMapper;
import app.bpel.mapping.BPError;
import app.bpel.mapping.BPEscalation;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.CompensateEventDefinition;
import app.model.ErrorType;
import app.model.ErrorEventDefinition;
import app.model.EscalationEventDefinition;
import app.model.EventDefinition;
import app.model.LinkEventDefinition;
import app.model.MessageEventDefinition;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelView;
import app.model.MultipleEventDefinition;
import app.model.NestedNode;
import app.model.ParallelMultipleEventDefinition;
import app.model.Rule;
import app.model.RuleTrigger;
import app.model.SignalEventDefinition;
import app.model.TimerEventDefinition;
import app.xml.XmlElement;

public class BoundaryEventConverter extends ActivityConverter {

    /**
     * Returns the element built by addActivity, with tag-specific attributes and an
     * event-definition child appended. The tag is decided in up to three passes, and a later pass
     * overwrites the result of an earlier one.
     */
    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        NestedNode event = (NestedNode) metaElement;
        String tagName = null;

        ModelElement3 eventDef = event.getEventDefinition();

        // Default choice: timer and rule definitions become catch events, and anything else,
        // including a null definition, becomes a throw event. This value survives only if neither
        // the boundary check nor the trigger switch below replaces it.
        if (eventDef instanceof TimerEventDefinition || eventDef instanceof RuleTrigger) {
            tagName = elementNames.intermediateCatchEvent;
        } else {
            tagName = elementNames.intermediateThrowEvent;
        }

        // These locals carry the decisions of the tag passes to the attribute writing after
        // addActivity. directParent means the event is exported as a boundary event, and parent2
        // is the activity it is attached to.
        boolean parallelMultiple = false;
        boolean directParent = false;
        ModelParent parent2 = null;

        ModelElement3 parentElem = event.getParent();

        // Only a parent that is a shape can carry a boundary event; for any other parent,
        // directParent stays false and the trigger pass decides the tag.
        if (BpmnExtensionHelper.isShape(parentElem)) {
            //
            // Determine if a view of the nested node lies directly inside a view
            // of the parent. If yes, we have a boundary event attached to the parent.
            //

            Collection<Object> ids = new ArrayList<>();

            // Collects the diagram element id of every view of the parent, so each view of the
            // event can be tested against them. A null view array counts as empty.
            ModelView[] views = parentElem.toModelViewArray();
            int count = views == null ? 0 : views.length;

            for (int i = 0; i < count; i++) {
                ids.add(views[i].getDiagramElementId());
            }

            views = event.toModelViewArray();
            count = views == null ? 0 : views.length;

            for (int i = 0; i < count; i++) {
                DiagramElement elem = views[i].getDiagramElement();

                // Only node views expose a containing diagram element. If that element is one of
                // the parent's views, the event counts as attached. For example, if the parent has
                // views A and B and an event view sits inside B, the tag becomes boundaryEvent and
                // the loop stops at this first match.
                if (elem instanceof DiagramNode) {
                    DiagramElement refProcessElement = ((DiagramNode) elem).getParentElement();

                    if (refProcessElement != null && ids.contains(refProcessElement.getId())) {
                        directParent = true;
                        tagName = elementNames.boundaryEvent;
                        parent2 = (ModelParent) parentElem;

                        break;
                    }
                }
            }
        }

        // Boundary events keep their tag. For the definition types below, the trigger decides
        // otherwise: 0 gives a catch event, 1 a throw event, and any other value keeps the default
        // from the first pass.
        if (!directParent) {
            eventDef = event.getEventDefinition();

            if (eventDef instanceof CompensateEventDefinition) {
                CompensateEventDefinition eventDef2 = (CompensateEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof EscalationEventDefinition) {
                EscalationEventDefinition eventDef2 = (EscalationEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof LinkEventDefinition) {
                LinkEventDefinition eventDef2 = (LinkEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof MessageEventDefinition) {
                MessageEventDefinition eventDef2 = (MessageEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof MultipleEventDefinition) {
                MultipleEventDefinition eventDef2 = (MultipleEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof SignalEventDefinition) {
                SignalEventDefinition eventDef2 = (SignalEventDefinition) eventDef;
                int trigger = eventDef2.getTrigger();

                switch (trigger) {
                case 0:
                    tagName = elementNames.intermediateCatchEvent;
                    break;
                case 1:
                    tagName = elementNames.intermediateThrowEvent;
                    break;
                }
            } else if (eventDef instanceof ParallelMultipleEventDefinition) {
                tagName = elementNames.intermediateCatchEvent;
                parallelMultiple = true;
            }
        }

        // The tag must be final before this call, because the element is created with it; every
        // attribute below is set on the returned element.
        XmlElement xml = super.addActivity(parent, metaElement, tagName, ctx, stateRegistry);

        // The attribute is written only when the flag is true, so other events have no
        // parallelMultiple attribute at all rather than one set to false.
        if (parallelMultiple) {
            xml.setBooleanAttribute("parallelMultiple", parallelMultiple);
        }

        // parent2 is set only in the boundary case, so only boundary events get an attachedToRef
        // to the activity they sit on.
        if (parent2 != null) {
            writeRef(xml, "attachedToRef", parent2, ctx);
        }

        // For boundary events of these five definition types, cancelActivity is copied from the
        // definition and its name is added to the definition's registry set. Other types, such as
        // compensation or error definitions, get no cancelActivity attribute.
        if (directParent) {
            eventDef = event.getEventDefinition();

            if (eventDef instanceof EscalationEventDefinition) {
                EscalationEventDefinition eventDef2 = (EscalationEventDefinition) eventDef;
                boolean cancel = eventDef2.isCancelActivity();

                xml.setBooleanAttribute("cancelActivity", cancel);

                StringSet strings = stateRegistry.stateFor(eventDef2);
                strings.add("cancelActivity");
            } else if (eventDef instanceof MessageEventDefinition) {
                MessageEventDefinition eventDef2 = (MessageEventDefinition) eventDef;
                boolean cancel = eventDef2.isCancelActivity();

                xml.setBooleanAttribute("cancelActivity", cancel);

                StringSet strings = stateRegistry.stateFor(eventDef2);
                strings.add("cancelActivity");
            } else if (eventDef instanceof RuleTrigger) {
                RuleTrigger eventDef2 = (RuleTrigger) eventDef;
                boolean cancel = eventDef2.isCancelActivity();

                xml.setBooleanAttribute("cancelActivity", cancel);

                StringSet strings = stateRegistry.stateFor(eventDef2);
                strings.add("cancelActivity");
            } else if (eventDef instanceof SignalEventDefinition) {
                SignalEventDefinition eventDef2 = (SignalEventDefinition) eventDef;
                boolean cancel = eventDef2.isCancelActivity();

                xml.setBooleanAttribute("cancelActivity", cancel);

                StringSet strings = stateRegistry.stateFor(eventDef2);
                strings.add("cancelActivity");
            } else if (eventDef instanceof TimerEventDefinition) {
                TimerEventDefinition eventDef2 = (TimerEventDefinition) eventDef;
                boolean cancel = eventDef2.isCancelActivity();

                xml.setBooleanAttribute("cancelActivity", cancel);

                StringSet strings = stateRegistry.stateFor(eventDef2);
                strings.add("cancelActivity");
            }
        }

        // The definition child is written for every kind of event, after all attributes; an event
        // without a definition gets no child.
        eventDef = event.getEventDefinition();

        if (eventDef != null) {
            writeEventDefinition(xml, eventDef, ctx, stateRegistry);
        }

        return xml;
    }

    /**
     * Appends the XML for one event definition under xml. The instanceof chain below is tried in
     * order and the first match wins, so branch order matters. A definition of none of the listed
     * types adds nothing.
     */
    static final void writeEventDefinition(XmlElement xml, ModelElement3 metaDef, BpmnExporter ctx, StateRegistry stateRegistry) {
        if (metaDef instanceof EventDefinition) {

            // In this branch the child is an eventDefinition element that carries only the element
            // id.
            XmlElement defXml = xml.addChild(elementNames.eventDefinition);
            writeElementId(defXml, metaDef, ctx);

            EventDefinition eventDef = (EventDefinition) metaDef;

        } else if (metaDef instanceof CompensateEventDefinition) {

            //
            // Throw compensate event
            //

            XmlElement defXml = xml.addChild(elementNames.compensateEventDefinition);
            // The compensate definition writes waitForCompletion and an activityRef to the
            // activity it names, and records both property names.
            writeElementId(defXml, metaDef, ctx);

            CompensateEventDefinition eventDef = (CompensateEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            defXml.setBooleanAttribute("waitForCompletion", eventDef.isWaitForCompletion());
            writeRef(defXml, "activityRef", eventDef.getActivity(), ctx);

            strings.add("waitForCompletion");
            strings.add("activity");
        } else if (metaDef instanceof RuleTrigger) {

            //
            // Throw rule event
            //

            XmlElement defXml = xml.addChild(elementNames.conditionalEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            RuleTrigger eventDef = (RuleTrigger) metaDef;

            // The condition child is added even when the trigger has no rule, so it can stay
            // empty. Its text is set only when the rule has a non-null expression, and the
            // expression property is recorded only when a rule exists.
            XmlElement expression = defXml.addChild(elementNames.condition);
            StringSet strings;

            Rule rule = eventDef.getRule();

            if (rule != null) {
                strings = stateRegistry.stateFor(rule);
                String expr = rule.getExpression();

                if (expr != null) {
                    expression.setText(expr);
                }

                strings.add("expression");
            }
        } else if (metaDef instanceof ErrorEventDefinition) {
            XmlElement defXml = xml.addChild(elementNames.errorEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            ErrorEventDefinition eventDef = (ErrorEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            // With an error object, errorRef is produced from it. Without one, a non-empty error
            // code makes a new BPError definition under a random id and points errorRef at that
            // id. With neither, no errorRef is written, yet both property names are still
            // recorded.
            ErrorType def = eventDef.getError();
            ElementMapper errorElement = null;

            if (def != null) {
                errorElement = BpmnExtensionHelper.addElement(defXml, "errorRef", def, ctx);

                if (errorElement instanceof BPError) {
                    ((BPError)errorElement).initFault(eventDef, ctx);
                }
            } else {
                String errorCode = eventDef.getErrorCode();
                // A null or empty error code counts as no code.
                if (errorCode != null && errorCode.length() > 0) {
                    BpmnImporter ctx2 = ctx.getExportContext();

                    String id = ctx2.newRandomId();
                    // The new definition is created under the export context's root handler, not
                    // under this event element, and only its id is linked here.
                    errorElement = ctx2.createDefinitionByType(ctx2.getRootHandler(), id, "BPError", ctx);

                    if (errorElement instanceof BPError) {
                        ((BPError)errorElement).initFault(id, ctx);
                        ((BPError)errorElement).initFault(eventDef, ctx);
                    }

                    defXml.setAttribute("errorRef", id);
                }
            }

            strings.add("error");
            strings.add("errorCode");
        } else if (metaDef instanceof EscalationEventDefinition) {
            XmlElement defXml = xml.addChild(elementNames.escalationEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            EscalationEventDefinition eventDef = (EscalationEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            // Only the escalation code is read. A non-empty code creates a new BPEscalation
            // definition with a random id, referenced through escalationRef. A null or empty code
            // leaves a bare escalationEventDefinition element.
            String escalationCode = eventDef.getEscalationCode();
            ElementMapper escalationElement = null;

            if (escalationCode != null && escalationCode.length() > 0) {
                BpmnImporter ctx2 = ctx.getExportContext();

                String id = ctx2.newRandomId();
                escalationElement = ctx2.createDefinitionByType(ctx2.getRootHandler(), id, "BPEscalation", ctx);

                if (escalationElement instanceof BPEscalation) {
                    ((BPEscalation)escalationElement).prefixFromAttribute(id);
                    ((BPEscalation)escalationElement).initEscalation(eventDef, ctx);
                }

                defXml.setAttribute("escalationRef", id);

            }

            strings.add("escalationCode");
        } else if (metaDef instanceof LinkEventDefinition) {

            XmlElement defXml = xml.addChild(elementNames.linkEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            LinkEventDefinition eventDef = (LinkEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            // The link name is written as the name attribute of the link definition.
            defXml.setAttribute("name", eventDef.getLinkName());

            strings.add("linkId");
        } else if (metaDef instanceof MessageEventDefinition) {

            XmlElement defXml = xml.addChild(elementNames.messageEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            MessageEventDefinition eventDef = (MessageEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            // Both the message reference and the operation reference are passed to the helper
            // whatever their values, and both properties are recorded.
            BpmnExtensionHelper.addElement(defXml, "messageRef", eventDef.getMessage(), ctx);
            BpmnExtensionHelper.addInterfaceAsTarget(defXml, elementNames.operationRef, eventDef.getOperation(), ctx);

            strings.add("message");
            strings.add("operation");
        } else if (metaDef instanceof SignalEventDefinition) {
            XmlElement defXml = xml.addChild(elementNames.signalEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            SignalEventDefinition eventDef = (SignalEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            BpmnExtensionHelper.addElement(defXml, "signalRef", eventDef.getSignal(), ctx);

            strings.add("signal");
        } else if (metaDef instanceof TimerEventDefinition) {

            XmlElement defXml = xml.addChild(elementNames.timerEventDefinition);
            writeElementId(defXml, metaDef, ctx);

            TimerEventDefinition eventDef = (TimerEventDefinition) metaDef;
            StringSet strings = stateRegistry.stateFor(eventDef);

            // At most one timer child is written. It is the first non-empty value in the order
            // timeDate, timeDuration, timeCycle. For example, a definition with both a duration
            // and a cycle exports only timeDuration, and only that property is recorded.
            if (eventDef.getTimeDate() != null && eventDef.getTimeDate().length() > 0) {
                writeText(defXml, elementNames.timeDate, eventDef.getTimeDate());

                strings.add("timeDate");
            } else if (eventDef.getTimeDuration() != null && eventDef.getTimeDuration().length() > 0) {
                writeText(defXml, elementNames.timeDuration, eventDef.getTimeDuration());

                strings.add("timeDuration");
            } else if (eventDef.getTimeCycle() != null && eventDef.getTimeCycle().length() > 0) {
                writeText(defXml, elementNames.timeCycle, eventDef.getTimeCycle());

                strings.add("timeCycle");
            }
        } else if (metaDef instanceof MultipleEventDefinition) {
            // Each contained definition is written directly under the same event element by
            // recursion, with no wrapper element, so a multiple event ends up with one definition
            // child per contained definition.
            ModelElement3[] children = ((MultipleEventDefinition) metaDef).getEventDefinitions().toMetaModelElementArray();

            for (int i = 0, count = children.length; i < count; i++) {
                writeEventDefinition(xml, children[i], ctx, stateRegistry);
            }
        } else if (metaDef instanceof ParallelMultipleEventDefinition) {
        }
    }

}
