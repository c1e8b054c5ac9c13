/*
 * Writes a start event as a BPMN startEvent element. It reuses
 * BoundaryEventConverter.writeEventDefinition to add the definition child, then sets
 * isInterrupting from the definitions that carry that flag.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.diagram.props.StateRegistry;
import app.model.EscalationEventDefinition;
import app.model.MessageEventDefinition;
import app.model.ModelElement3;
import app.model.MultipleEventDefinition;
import app.model.ParallelMultipleEventDefinition;
import app.model.RuleTrigger;
import app.model.SignalEventDefinition;
import app.model.StartEvent;
import app.model.TimerEventDefinition;
import app.xml.XmlElement;

public class StartEventConverter extends ActivityConverter {

    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        StartEvent event = (StartEvent) metaElement;

        XmlElement xml = super.addActivity(parent, metaElement, elementNames.startEvent, ctx, stateRegistry);
        ModelElement3 metaDef = event.getEventDefinition();

        // A null definition writes no child, and none of the type checks below match null, so a
        // start event without a definition gets neither a child nor isInterrupting.
        if (metaDef != null) {
            BoundaryEventConverter.writeEventDefinition(xml, metaDef, ctx, stateRegistry);
        }

        // Only these seven definition types supply isInterrupting. Other types, such as
        // compensation, error or link definitions, leave the attribute unset.
        if (metaDef instanceof EscalationEventDefinition) {
            EscalationEventDefinition eventDef = (EscalationEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof MessageEventDefinition) {
            MessageEventDefinition eventDef = (MessageEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof MultipleEventDefinition) {
            MultipleEventDefinition eventDef = (MultipleEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof ParallelMultipleEventDefinition) {
            ParallelMultipleEventDefinition eventDef = (ParallelMultipleEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof RuleTrigger) {
            RuleTrigger eventDef = (RuleTrigger) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof SignalEventDefinition) {
            SignalEventDefinition eventDef = (SignalEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        } else if (metaDef instanceof TimerEventDefinition) {
            TimerEventDefinition eventDef = (TimerEventDefinition) metaDef;

            xml.setBooleanAttribute("isInterrupting", eventDef.isInterrupting());
        }

        return xml;
    }

}
