/*
 * Writes a message flow as a BPMN messageFlow element with its id, name, documentation, source and
 * target references and a message reference, and adds each handled property name to the flow's
 * registry set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.MessageFlow;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class MessageFlowConverter extends EdgeConverter {

    @Override
    public XmlElement createShape(XmlElement parent, ModelElement3 metaElement, BpmnExporter ctx, StateRegistry stateRegistry) {
        MessageFlow messageFlow = (MessageFlow) metaElement;
        StringSet strings = stateRegistry.stateFor(messageFlow);

        XmlElement messageFlowXml = parent.addChild(elementNames.messageFlow);

        writeElementId(messageFlowXml, messageFlow, ctx);
        writeName(messageFlowXml, messageFlow);
        writeDocumentation(messageFlowXml, messageFlow);

        strings.add("name");
        strings.add("documentation");

        // sourceRef and targetRef come from the flow's from and to ends, which are recorded under
        // those names.
        writeRef(messageFlowXml, "sourceRef", messageFlow.getFrom(), ctx);
        writeRef(messageFlowXml, "targetRef", messageFlow.getTo(), ctx);

        strings.add("from");
        strings.add("to");

        BpmnExtensionHelper.addElement(messageFlowXml, "messageRef", messageFlow.getMessage(), ctx);

        strings.add("message");

        return messageFlowXml;
    }

}
