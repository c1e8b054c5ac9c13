/*
 * Creates signal action model elements from XMI nodes. A UML2:SendSignalAction becomes
 * "SendSignalAction" and a UML2:AcceptEventAction becomes "AcceptEventAction", both named from the
 * node. prepare and resolveReferences do nothing, so no signal or event reference is linked.
 */
package app.uml.activity2;

import app.uml.activity.ActivityDiagramHandler;
import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.util.Logger;
import app.xmi.usecase.UseCaseXmiReader;
import app.xmi.UmlSemanticNames;
import app.xml.XmlElement;

public class SignalActionImporter extends ActivityDiagramHandler implements UmlSemanticNames {
    @Override
    protected void prepare(XmlElement node, DiagramContext modelElements) {
    }

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty property, DiagramContext scope) {
        String eventType = detectEventAction(node);
        if (eventType != null) {
            String name = UseCaseXmiReader.readName(node);
            ModelElement3 element = createForHandle(node, eventType, name, scope, parent, property, this);
            if (element != null) {
                UseCaseXmiReader.importName(node, element, scope);
            }
            return element;
        }
        // Any other tag is logged by name and yields no element.
        Logger.error("[XMISupport] Unknown nodeName for Accept/Send signal: " + node.getTagName());
        return null;
    }

    @Override
    protected void resolveReferences(DiagramContext modelElements) {
    }

    /**
     * Compares the tag exactly and case-sensitively; returns null for every other tag.
     */
    private String detectEventAction(XmlElement node) {
        String nodeName = node.getTagName();
        if (nodeName.equals("UML2:SendSignalAction")) {
            return "SendSignalAction";
        }
        if (nodeName.equals("UML2:AcceptEventAction")) {
            return "AcceptEventAction";
        }
        return null;
    }
}
