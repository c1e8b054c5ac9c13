package xmi.interaction;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;

import app.diagram12.ConnectorXmiExporter;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.model.ModelElement3;
import xmi.tags.UmlModelTags;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.xml.XmlElement;
import app.xml.XmlNode;

/**
 * Applies cached sending instants to messages on interaction diagrams.
 */
public class SequenceMessageImporter extends ConnectorXmiExporter implements UmlModelTags {
    /**
     * Runs the inherited connector handling first, then sets the y position only for messages on
     * interaction diagrams; any other element or diagram type is left as the superclass made it.
     */
    @Override
    public void visitLink(
            XmlElement elementBegin,
            XmlElement elementEnd,
            DiagramElement diagramElement,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
    ) {
        super.visitLink(
                elementBegin,
                elementEnd,
                diagramElement,
                diagramContext,
                diagramElementHandler);

        // UML messages have sending instants.
        ModelElement3 modelElement = diagramElement.getModelElement();
        if (modelElement != null  &&
                "Message".equals(modelElement.getModelType())
        ) {
            Diagram2 diagram = diagramElement.getDiagram();
            if (diagram != null) {
                if ("InteractionDiagram".equals(
                        diagram.getDiagramType())
                ) {
                    applySendingInstant(diagramElement, elementBegin);
                }
            }
        }
    }

    /**
     * Static cache shared by every instance, rebuilt whenever a message from a different
     * XMI.content root is visited.
     */
    private static Hashtable sendingInstants = null;

    /**
     * The XMI.content node the cache was built from, held weakly so that an imported document is
     * not kept in memory once the import is done.
     */
    private static WeakReference sendingInstantsRoot = null;

    /**
     Looks up the sending instant of the message, by its own ID or else by
     the ID of its subject, and applies it as the connector's y position.
     */
    private void applySendingInstant(
            DiagramElement diagramElement,
            XmlElement elementBegin
    ) {
        // The cache has to exist before the containsKey call below, which would otherwise
        // dereference null.
        loadSendingInstants(elementBegin);

        // Get the ID.
        String messageId = elementBegin.getAttribute(
                "xmi.id",
                (String) null);

        // If that ID has no sending instant,
        // then use the ID of the message's subject.
        if (  (messageId == null)  ||
                !sendingInstants.containsKey(messageId)
        ) {
            XmlElement subject = elementBegin.getChild(
                    "UML:PresentationElement.subject",
                    0);

            if (subject != null) {
                XmlElement modelElement = subject.getChild(
                        "Foundation.Core.ModelElement",
                        0);

                if (modelElement != null) {
                    // If the subject idref is also absent, messageId stays as it was and the
                    // lookup below simply finds nothing.
                    messageId = modelElement.getAttribute(
                            "xmi.idref");
                }
            }
        }

        // Hashtable.get throws on a null key, so a message with neither an ID nor a subject
        // reference gets no instant.
        Integer instant = (messageId == null)
                ? null
                : (Integer) sendingInstants.get(messageId);
        // The cached instant is used directly as the connector's y, with no scaling.
        if (instant != null) {
            ((Connector) diagramElement).setY(instant
                    .intValue());
        }
    }

    /**
     Caches the sendingInstant tagged values of the XMI content,
     keyed by the referenced model element ID.
     */
    private void loadSendingInstants(XmlElement elementBegin) {
        XmlNode root = elementBegin;
        // Walks up from the message to the XMI.content ancestor; if there is none, the cache
        // is left empty and the lookup finds nothing.
        while (  (root != null)  &&
                !"XMI.content".equals(root.getName())
        ) {
            root = root.getParent();
        }

        // Rebuilt whenever the XMI.content ancestor changes, so each document's tagged values are
        // read.
        if (sendingInstants == null || root == null || root != sendingInstantsRoot.get()) {
            sendingInstants = new Hashtable();
            sendingInstantsRoot = new WeakReference(root);

            if (root != null) {
                // Only direct children of XMI.content are read; tagged values nested deeper are
                // not collected.
                Iterator instantElements = ((XmlElement) root)
                        .getChildren("UML:TaggedValue");
                if (instantElements != null) {
                    while (instantElements.hasNext()) {
                        XmlElement taggedValue = (XmlElement) instantElements
                                .next();
                        if ("sendingInstant".equals(
                                taggedValue.getAttribute("tag"))
                        ) {
                            XmlElement modelElement = taggedValue.getChild(
                                    "UML:TaggedValue.modelElement",
                                    0);
                            if (modelElement != null) {
                                XmlElement idElement = modelElement.getChild(
                                        "Foundation.Core.ModelElement",
                                        0);
                                if (idElement != null) {
                                    // Keys are the idref of the tagged value's model element,
                                    // matching either the message ID or its subject's idref in
                                    // applySendingInstant.
                                    String messageId = idElement
                                            .getAttributeValue(
                                                    "xmi.idref");

                                    int value = taggedValue.getIntAttribute(
                                            "value");

                                    // A later sendingInstant for the same idref replaces the
                                    // earlier one.
                                    sendingInstants.put(
                                            messageId,
                                            new Integer(value));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
