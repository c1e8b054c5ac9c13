/*
 * Adds an invisible lifeline link for each message link that sits on a communication diagram, and
 * sets element bounds from XMI geometry. After the base link handling, a Message element on a
 * CommunicationDiagram is attached to an InteractionLifeLineLink connector. That connector belongs
 * to the message's parent association and is created only when the diagram has no element for that
 * association yet. Bounds come from a comma-separated geometry string, read from the geometry
 * attribute or else from the geometry child text. Each component that differs from the current
 * value is written back, divided by 3 unless the validator is a DiagramHolderWithIndex showing
 * comments.
 */
package xmi.interaction;

import java.awt.Rectangle;

import app.layout.AnchorPlacement;
import app.diagram12.CacheResetListener;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramElementImporter;
import app.melvobex.XmiFormatUtils;
import uml.diagram.DiagramHolderWithIndex;
import app.util.Logger;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.xmi.DiagrammingNames;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;

/**
 Handles message links on communication diagrams.
 */
public class CommunicationLinkImporter extends DiagramElementImporter
        implements
        DiagrammingNames {
    @Override
    public void visitLink(
            XmlElement elementBegin,
            XmlElement elementEnd,
            DiagramElement diagramElement,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler) {
        // The base link handling runs first; the lifeline step below only adds to it, and only for
        // messages on communication diagrams.
        super.visitLink(elementBegin,
                elementEnd,
                diagramElement,
                diagramContext,
                diagramElementHandler);

        // UML communication links have also an invisible
        // communication lifeline link.
        ModelElement3 modelElement = diagramElement.getModelElement();
        // The constant is on the left of each equals call, so a null model type or diagram type
        // just fails the test and the lifeline step is skipped.
        if (modelElement != null &&
                "Message".equals(modelElement.getModelType()) ) {
            Diagram2 diagram = diagramElement.getDiagram();
            if (diagram != null) {
                if ("CommunicationDiagram".equals(diagram
                        .getDiagramType())) {

                    addLifeLineLink(diagramElement, diagramContext);
                }
            }
        }
    }

    /**
     Adds the lifeline link between the classifiers of the message's
     association, if it is missing, and attaches the message to it.
     */
    private void addLifeLineLink(DiagramElement diagramElement,
            DiagramContext diagramContext) {
        // Precondition: a message's parent must be an Association2, because both casts below are
        // unchecked; a message with no parent gets no lifeline link.
        ModelParent association = diagramElement.getModelElement()
                .getParent();
        if (association != null) {
            // The association's from end gives roleA and its to end gives roleB; they become the
            // source and target of a newly created lifeline link.
            Classifier roleA = ( (Association2) association).getFrom()
                    .getClassifier();
            Classifier roleB = ( (Association2) association).getTo()
                    .getClassifier();
            Diagram2 diagram = diagramElement.getDiagram();
            if (diagram != null) {
                // Check if already exists.
                DiagramElement invisibleLink = DiagramElementBuilder
                        .findElementByModel(
                        diagram.getElementIterator(),
                        association);

                // When findElementByModel returns an element for the association, it is cast to
                // Connector and reused, so this message joins the existing link instead of
                // creating a second one.
                Connector communicationLifeLineLink;
                if (invisibleLink != null) {
                    communicationLifeLineLink = (Connector) invisibleLink;
                } else {
                    communicationLifeLineLink = (Connector) diagram
                            .createElement(
                            "InteractionLifeLineLink");

                    // The view is registered before AnchorPlacement.create is called, so the
                    // isRegisteredView value passed to create is read after registration.
                    diagramContext.addRegisteredView(communicationLifeLineLink);

                    communicationLifeLineLink.setModelParent(association);

                    AnchorPlacement anchorPlacementManager = AnchorPlacement
                            .create(communicationLifeLineLink,
                            diagramContext
                            .isRegisteredView(communicationLifeLineLink));

                    // A null placement manager means no CacheResetListener callback is queued for
                    // this link.
                    if (anchorPlacementManager != null) {
                        diagramContext.addCallback(new CacheResetListener(
                                anchorPlacementManager)
                        );
                    }

                    // Ends are set only on a newly created link, by looking up the diagram nodes
                    // of roleA and roleB; a reused link keeps the ends it already has.
                    communicationLifeLineLink.
                            setSource((DiagramNode) DiagramElementBuilder.
                            findElementByModel(diagram.getElementIterator(),
                            roleA)
                    );
                    communicationLifeLineLink.
                            setTarget((DiagramNode) DiagramElementBuilder.
                            findElementByModel(diagram.getElementIterator(),
                            roleB)
                    );
                }

                // This runs for both new and reused links, and the message's diagram element must
                // be a DiagramNode for the cast.
                communicationLifeLineLink.addNode((DiagramNode) diagramElement);
            } else {
                // Without a diagram, nothing is created or attached and only a warning is logged.
                Logger.warning("[XMI Exporter] DiagramElement has no Diagram");
            }
        }
    }

    /**
     * Missing geometry leaves the bounds untouched. Otherwise each parsed component is compared,
     * unscaled, with the current value and written, scaled, only when it differs.
     */
    @Override
    protected void applyBounds(
            DiagramElementBuilder diagramElementHandler,
            XmlElement elementBegin,
            DiagramElement diagramElement,
            DiagramContext diagramContext
    ) {
        int currentX = diagramElement.getX();
        int currentY = diagramElement.getY();
        int currentWidth = diagramElement.getWidth();
        int currentHeight = diagramElement.getHeight();

        Rectangle rectangle = parseGeometry(
                elementBegin,
                currentX,
                currentY,
                currentWidth,
                currentHeight
        );

        if (rectangle != null) {
            // Descaling is on by default and is turned off only when the validator is a
            // DiagramHolderWithIndex whose isShowComments returns true.
            boolean descale = true;
            if (diagramContext.getValidator() instanceof DiagramHolderWithIndex
                    && ((DiagramHolderWithIndex) diagramContext.getValidator())
                            .isShowComments()) {
                descale = false;
            }

            // The raw value is compared, so with descaling a current x of 90 stays 90 when the
            // geometry says 90, and a geometry x of 270 also gives 90.
            if (rectangle.x != currentX) {
                diagramElement
                        .setX(scaleCoordinate(rectangle.x, descale));
            }

            if (rectangle.y != currentY) {
                // Element type must be non-null. An InteractionLifeLine always gets y 40 rather
                // than its parsed y, but only when the parsed y differs from the current one.
                if (diagramElement.getElementType()
                        .equals("InteractionLifeLine")) {
                    diagramElement.setY(40);
                } else {
                    diagramElement.
                            setY(scaleCoordinate(rectangle.y, descale));
                }
            }

            if (rectangle.width != currentWidth) {
                diagramElement.setWidth(
                        scaleCoordinate(rectangle.width, descale));
            }

            if (rectangle.height != currentHeight) {
                diagramElement
                        .setHeight(scaleCoordinate(rectangle.height, descale));
            }
        }
    }

    /**
     * Integer division truncates toward zero, so 100 becomes 33 and -5 becomes -1; with descale
     * false the value is returned unchanged.
     */
    public static int scaleCoordinate(int xmiCoordinate, boolean descale) {
        int result = xmiCoordinate;
        if (descale) {
            result = xmiCoordinate / 3;
        }

        return result;
    }

    /**
     * Returns null when there is neither a geometry attribute nor geometry child text. Otherwise
     * the same buffer is read four times for x, y, width and height, and each value falls back to
     * its current value through parseIntOr.
     */
    private Rectangle parseGeometry(XmlElement xml,
            int currentX,
            int currentY,
            int currentWidth,
            int currentHeight) {
        String map = xml.getAttribute("geometry", (String) null);

        // The attribute takes precedence; the child text is read only when the attribute is
        // absent.
        if (map == null) {
            // Fall back to the geometry child element.
            map = XmiFormatUtils.childText(xml,
                    "Diagramming.DiagramElement.geometry");
        }

        Rectangle rect = null;
        if (map != null) {
            StringBuffer buf = new StringBuffer(map);
            int xx = XmiFormatUtils
                    .parseIntOr(XmiFormatUtils.readToken(
                    buf,
                    ","),
                    currentX);
            int yy = XmiFormatUtils
                    .parseIntOr(XmiFormatUtils.readToken(
                    buf,
                    ","),
                    currentY);
            int w = XmiFormatUtils
                    .parseIntOr(XmiFormatUtils.readToken(
                    buf,
                    ","),
                    currentWidth);
            int h = XmiFormatUtils
                    .parseIntOr(XmiFormatUtils.readToken(
                    buf,
                    ","),
                    currentHeight);

            rect = new Rectangle(xx, yy, w, h);
        }

        return rect;
    }
}
