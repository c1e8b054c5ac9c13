/*
 * Writes a sequence connection as a BPMN sequenceFlow with its id, name, documentation, source and
 * target references, immediacy and condition expression, and adds each handled property name to
 * the connection's registry set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.SequenceConnection;
import app.xml.XmlElement;

public class SequenceFlowConverter extends EdgeConverter {

    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        SequenceConnection edge = (SequenceConnection) metaElement;
        StringSet strings = stateRegistry.stateFor(edge);

        XmlElement xml = parent.addChild(elementNames.sequenceFlow);

        writeElementId(xml, edge, ctx);
        writeName(xml, edge);
        writeDocumentation(xml, edge);

        strings.add("name");
        strings.add("documentation");

        Classifier fromModelElement = edge.getFromModelElement();
        Classifier toModelElement = edge.getToModelElement();

        writeRef(xml, "sourceRef", fromModelElement, ctx);
        writeRef(xml, "targetRef", toModelElement, ctx);

        strings.add("from");
        strings.add("to");

        // Immediate value 1 writes isImmediate="true" and 2 writes "false". Any other value omits
        // the attribute, but the property is recorded in every case.
        int immediate = edge.getImmediate();

        if (immediate == 1) {
            xml.setAttribute("isImmediate", "true");
        } else if (immediate == 2) {
            xml.setAttribute("isImmediate", "false");
        }

        strings.add("immediate");

        writeText(xml, elementNames.conditionExpression, edge.getConditionExpression());

        strings.add("conditionExpression");

        // The timeout extension with the timeout seconds is added only when the exporter includes
        // vp content and the trigger type equals 3.
        if (ctx.includeVpContent && edge.getTriggerType() == 3) {
            BpmnExtensionHelper.getOrCreateBpmn(xml).addChild("vp:timeout").setNumberAttribute("seconds", edge.getTimeoutSeconds());
        }

        return xml;
    }

}
