package app.messages;

import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.report.LogMessage;
import app.xml.XmlElement;

/**
 * A log message about a diagram element (a shape or connector) an import could not place: the
 * text names the element's kind and its model element, then the error and the XML node read.
 */
public class ConnectorMessage extends LogMessage {

    public ConnectorMessage(DiagramElement element, ModelRepository2 repository, int level, String errorType, XmlElement node) {
        super(level, describe(element) + errorType + (node == null ? "" : " (" + node.tagName() + ")"), element);
    }

    /** The same message, for an element of the project of that name. */
    public ConnectorMessage(DiagramElement element, String projectName, int level, String errorType, XmlElement node) {
        this(element, (ModelRepository2) null, level, errorType, node);
    }

    private static String describe(DiagramElement element) {
        if (element == null) {
            return "Diagram element";
        }
        ModelElement3 model = element.getModelElement();
        String kind = element.getClass().getSimpleName();
        return model == null || model.getName() == null ? kind : kind + " " + model.getName();
    }
}
