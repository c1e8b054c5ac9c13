/*
 * Sets up connectors from link widget tags. visitView handles messagewidget tags by applying the
 * widget's bounds. If both endpoint IDs are equal it draws a four-point loop; otherwise, when the
 * widget has fewer than two path points, it draws a two-point horizontal line. visitLink resolves
 * both ends by ID, first among the diagram's elements, then through the context's handlers, then
 * through the relationship's model ends. Generalization, Realization and Extend swap the two IDs
 * and reverse the path. When an end stays unresolved on a diagram, a ConnectorFixCommand is queued
 * and the link's model element is deleted.
 */
package xmi.widget;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app2.command.ConnectorFixCommand;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.LinkVisitor;
import app.util.Logger;
import app.model.ActionElement;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.xmi.DiagramTags;
import app.diagram.style2.XmiElementFactory;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.xml.XmlElement;

/**
 Import graph views for link tags.
 */
public class LinkWidgetImporter
        implements
        DiagramTags,
        LinkVisitor {
    @Override
    public void visitView(
            XmlElement diagramTag,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
            ) {
        // Tags other than messagewidget leave the element unchanged.
        if (diagramTag.getName().equals("messagewidget")) {
            // readBounds falls back to the current bounds for each missing attribute, so rect is
            // never null here.
            Rectangle rect = NodeWidgetImporter.readBounds(
                    diagramTag,
                    new Rectangle(
                    graph.getX(),
                    graph.getY(),
                    graph.getWidth(),
                    graph.getHeight())
                    );

            graph.setBounds(
                    rect.x,
                    rect.y,
                    rect.width,
                    rect.height);

            String fromId = this.getSourceId(diagramTag);
            String toId = this.getTargetId(diagramTag);
            // IDs are equal when widgetaid and widgetbid are the same on the same diagram.
            if (fromId != null &&
                    toId != null &&
                    fromId.equals(toId) ) {
                // This is a self-association.
                ModelElement3 modelElement = graph.getModelElement();
                // Kind 3 is set only when the model element is an ActionElement.
                if (modelElement instanceof ActionElement) {
                    ((ActionElement) modelElement)
                            .setKind(3);
                }

                // For bounds starting at (100, 50) the loop is (100, 50), (130, 50), (130, 70),
                // (100, 70), a 30 by 20 loop from the top-left corner.
                Connector link = (Connector) graph;
                link.clearPoints();
                link.addPoint(new Point(
                        rect.x,
                        rect.y) );
                link.addPoint(new Point(
                        rect.x + 30,
                        rect.y) );
                link.addPoint(new Point(
                        rect.x + 30,
                        rect.y + 20) );
                link.addPoint(new Point(
                        rect.x,
                        rect.y + 20) );
            } else {
                // With two or more path points nothing is changed here; visitLink applies those
                // points.
                Point[] points = getLinePoints(diagramTag);
                if (points == null || points.length < 2) {
                    Connector link = (Connector) graph;
                    link.clearPoints();
                    // A straight line along the top edge, so x 100, y 50 and width 80 give (100,
                    // 50) to (180, 50).
                    link.addPoint(new Point(
                            rect.x,
                            rect.y) );
                    link.addPoint(new Point(
                            rect.x + rect.width,
                            rect.y));
                }
            }
        }
    }

    @Override
    public void visitLink(
            XmlElement linkWidget,
            XmlElement linkModel,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler) {

        // The element must be a Connector; the cast is unchecked.
        Connector link = (Connector) graph;

        DiagramElement origin = null, destination = null;

        boolean reverse = false;

        // Element type must be non-null. For these three types the widgetbid end becomes the
        // origin and the widgetaid end the destination.
        if ((link.getElementType().equals("Generalization")) ||
                (link.getElementType().equals("Realization")) ||
                (link.getElementType().equals("Extend"))) {
            reverse = true;
        }

        // A missing diagram is only logged; the diagram search and model fallback are then
        // skipped, handlers are still asked, and the unresolved branch below does nothing.
        if (graph.getDiagram() == null) {
            Logger.warning("[XMI Exporter] DiagramElement has no Diagram");
        }

        // Look for origin.
        String fromId = null;

        if (reverse == false) {
            fromId = this.getSourceId(linkWidget);
        } else {
            fromId = this.getTargetId(linkWidget);
        }

        if (fromId != null) {
            if (graph.getDiagram() != null) {
                origin = DiagramElementBuilder.findElementById(
                        graph.getDiagram().getElementIterator(),
                        fromId);
            }

            // The handler registered under the ID supplies the origin only when its element is
            // non-null.
            if (origin == null) {
                DiagramElementBuilder visitor = diagramContext
                        .getHandlerByKey(fromId);

                if (visitor != null) {
                    if (visitor.getElement() != null) {
                        origin = visitor.getElement();
                    }
                }
            }
        }

        // Destination is complementary.
        String toId = null;

        if (reverse == false) {
            toId = this.getTargetId(linkWidget);
        } else {
            toId = this.getSourceId(linkWidget);
        }

        if (toId != null) {
            if (graph.getDiagram() != null) {
                destination = DiagramElementBuilder.findElementById(
                        graph.getDiagram().getElementIterator(),
                        toId);
            }

            if (destination == null) {
                DiagramElementBuilder visitor = diagramContext
                        .getHandlerByKey(toId);

                if (visitor != null) {
                    // Here the handler's element is taken even if null, which leaves the
                    // destination unresolved.
                    destination = visitor.getElement();
                }
            }
        }

        // The model element must be a ModelRelationship or null, or this cast throws.
        ModelRelationship linkModelElement = (ModelRelationship) graph
                .getModelElement();

        // The model fallback uses getFromModelElement for the origin and getToModelElement for the
        // destination, with no swap for the reversed types.
        if (  (origin == null || destination == null) &&
                graph.getDiagram() != null
        ) {
            if (linkModelElement != null && origin == null) {
                origin = DiagramElementBuilder
                        .findElementByModel(
                        graph.getDiagram().getElementIterator(),
                        linkModelElement.getFromModelElement());
            }

            if (linkModelElement != null && destination == null) {
                destination = DiagramElementBuilder
                        .findElementByModel(
                        graph.getDiagram().getElementIterator(),
                        linkModelElement.getToModelElement());
            }
        }

        if (origin != null && destination != null) {
            // An end that is not a DiagramNode is cast to Connector, so a link can attach to
            // another link.
            if (origin instanceof DiagramNode) {
                link.setSource((DiagramNode) origin);
            } else {
                link.setSource((Connector) origin);
            }

            if (destination instanceof DiagramNode) {
                link.setTarget((DiagramNode) destination);
            } else {
                link.setTarget((Connector) destination);
            }

            // If there's line path data then apply that.
            Point[] points = getLinePoints(linkWidget);
            int pointCount = (points == null) ? 0 : points.length;

            // With zero or one path point the existing points and bounds are kept.
            if (pointCount > 1) {
                link.clearPoints();

                if (reverse) {
                    // Reverse the order of points.
                    Point[] points2 = new Point[pointCount];
                    // Index i takes point pointCount - i - 1, so [A, B, C] becomes [C, B, A].
                    for (int i = 0; i < pointCount; i++) {
                        points2[i] = points[pointCount - i - 1];
                    }

                    points = points2;
                }

                // Compute area
                Point p = points[0];
                int lx = p.x;
                int ly = p.y;
                int ux = p.x;
                int uy = p.y;

                // Points are added and measured in one pass. For (10, 20) and (110, 80) the box is
                // 10..110 by 20..80, giving bounds (-40, -30, 200, 160).
                for (int i = 0; i < pointCount; i++) {
                    p = points[i];
                    link.addPoint(p);

                    lx = Math.min(lx, p.x);
                    ly = Math.min(ly, p.y);
                    ux = Math.max(ux, p.x);
                    uy = Math.max(uy, p.y);
                }

                // Bounding box of the points, enlarged by 50 on each side.
                link.setBounds(
                        lx - 50,
                        ly - 50,
                        ux - lx + 100,
                        uy - ly + 100);
            }
        } else {
            if (link.getDiagram() != null) {
                // When an end cannot be resolved, a deferred ConnectorFixCommand is queued and this
                // link's model element is deleted and its target cleared. This only happens when
                // the link is on a diagram.
                diagramContext.addCallback(new ConnectorFixCommand(
                        link,
                        origin,
                        destination,
                        linkModelElement,
                        diagramContext.getProject().getModel(),
                        linkWidget
                        )
                        );

                ModelElement3 modelElement = link.getModelElement();
                // The link must have a model element here. An already deleted one is skipped, and
                // null is passed to delete.
                if (!modelElement.isDeleted()) {
                    modelElement.delete(null);
                }

                // Remove link.
                graph.setConnectorTarget((ConnectorTarget) null);
            }
        }
    }

    /**
     * Relation tags are ignored by this visitor.
     */
    @Override
    public void visitRelation(
            XmlElement linkWidget,
            XmlElement linkModel,
            DiagramElement graph,
            DiagramContext diagramContext,
            DiagramElementBuilder diagramElementHandler
    ) {
        // Nothing.
    }

    /**
     * visitView and visitLink resolve IDs through these overridable methods rather than calling
     * the static resolvers directly.
     */
    protected String getSourceId(XmlElement linkWidget) {
        return resolveSourceId(linkWidget);
    }

    protected String getTargetId(XmlElement linkWidget) {
        return resolveTargetId(linkWidget);
    }

    /**
     Get the source endpoint's ID from a link widget: the diagram ID
     and the widget's widgetaid attribute.
     */
    public static String resolveSourceId(XmlElement linkWidget) {
        String fromId;
        String hack = linkWidget.getAttribute("widgetaid",
                (String) null);
        // A diagram ID of "D1" and a widgetaid of "7" give "D1.7"; with no widgetaid the result is
        // null, which visitLink treats as an unresolved end.
        if (hack != null) {
            fromId = XmiElementFactory.getDiagramId(linkWidget)
                    + "." + hack;
        } else {
            fromId = null;
        }

        return fromId;
    }

    /**
     Get the target endpoint's ID from a link widget: the diagram ID
     and the widget's widgetbid attribute.
     */
    public static String resolveTargetId(XmlElement linkWidget) {
        String toId;
        String hack = linkWidget.getAttribute("widgetbid",
                (String) null);
        // The target ID is built the same way from widgetbid.
        if (hack != null) {
            toId = XmiElementFactory.getDiagramId(linkWidget)
                    + "." + hack;
        } else {
            toId = null;
        }

        return toId;
    }

    /**
     * visitView and visitLink read path points through this overridable method.
     */
    protected Point[] getLinePoints(XmlElement linkWidget) {
        return parseLinePoints(linkWidget);
    }

    /**
     Get points on a line represented by a link widget.
     */
    public static Point[] parseLinePoints(XmlElement linkWidget) {
        // The order is startpoint, then each point child as getChildren returns it, then endpoint;
        // missing coordinates default to 0. The method returns null rather than an empty array
        // when there is no linepath or it holds no points.
        Point[] points = null;
        XmlElement linepathElement = linkWidget.getChild("linepath", 0);
        if (linepathElement != null) {
            Collection list = new ArrayList();
            XmlElement startPoint = linepathElement.getChild(
                    "startpoint",
                    0);
            if (startPoint != null) {
                list.add(new Point(
                        startPoint.getIntAttribute("startx",
                        0),
                        startPoint.getIntAttribute(
                        "starty",
                        0)
                        )
                        );
            }

            Iterator childPoints = linepathElement.getChildren("point");
            while (childPoints.hasNext()) {
                XmlElement currentPoint = (XmlElement) childPoints.next();
                Point p = new Point(
                        currentPoint.getIntAttribute("x",
                        0),
                        currentPoint.getIntAttribute("y",
                        0) );
                list.add(p);
            }

            XmlElement endPoint = linepathElement.getChild("endpoint",
                    0);
            if (endPoint != null) {
                list.add(new Point(
                        endPoint.getIntAttribute("endx", 0),
                        endPoint.getIntAttribute("endy", 0)
                        )
                        );
            }

            if (list.size() > 0) {
                points = new Point[list.size()];
                list.toArray(points);
            }
        }

        return points;
    }
}
