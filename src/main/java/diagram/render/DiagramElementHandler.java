/*
 * Turns one XPDL graphic element into a shape or connector on a BPMN diagram. createFigure finds
 * the target diagram, finds or creates the shape, and applies size, colors, coordinates or points
 * and text style. It then calls the protected configure hook that subclasses extend. The public
 * configure(importer) must run afterwards, because it reads the element, properties and from/to
 * names saved by createFigure. It links a connector to the shapes at its ends and moves an
 * endpoint that lies inside a connector anchor onto the anchor's edge.
 */
package diagram.render;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.layout.AnchorPlacement;
import app.shapes.LaneElement;
import app.bpmn.convert.ElementValueSource;
import app.bpmn.convert.ProcessDiagramConverter;
import app.bpmn.convert.SubProcessConverter;
import app.welbevo.Exportable;
import app.diagram.extensions.ExtensionIo;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import v.diagram.view.ModelElementView;
import v.diagram.view.ViewFactory2;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;

/**
 * DiagramElementHandler is a base class for interpreting objects in the XPDL document
 * and creating representations of them on the BPMN diagram.
 */

public class DiagramElementHandler extends ViewFactory2 implements Exportable {
    /**
     * Source XML element, kept so that finishShapeHandler can use it in Visual Paradigm mode.
     */
    private XmlElement properties;
    /**
     * Shape or connector made by createFigure; it stays null until createFigure has run.
     */
    private DiagramElement element;
    /**
     * Names of the model elements at the connector's two ends, read from the parent's label and
     * text. They are set only for connectors whose parent is an ElementValueSource.
     */
    private String fromModel;
    private String toModel;

    @Override
    public DiagramElement createDefaultFigure() {
        return element;
    }

    /**
     * Creates the diagramElement handled by this object.
     */
    @Override
    public DiagramElement createFigure(XmlElement elem, ModelElement3 umlElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
        properties = elem;
        Diagram2 bpmnDiagram = null;
        // An explicit PageId picks the diagram; otherwise the parent's title is used as the key.
        String pageIdKey = elem.getAttribute("PageId", (String) null);
        if (pageIdKey == null && parent != null) {
            pageIdKey = parent.getTitle(importer);
        }

        if (pageIdKey != null) {
            ModelElementView xpdlDiagram = importer.getHandler(pageIdKey);
            if (xpdlDiagram != null) {
                // Only process and subprocess handlers supply a diagram; any other handler found
                // under the key leaves bpmnDiagram null.
                if (xpdlDiagram instanceof ProcessDiagramConverter) {
                    bpmnDiagram = ((ProcessDiagramConverter) xpdlDiagram).getDiagram();
                } else if (xpdlDiagram instanceof SubProcessConverter) {
                    bpmnDiagram = ((SubProcessConverter) xpdlDiagram).getSubDiagram();
                }
            }
        }

        // The file name only feeds the shape id below; it is not used to pick a diagram.
        if (pageIdKey == null) {
            pageIdKey = importer.getFileName();
        }

        if (bpmnDiagram == null) {
            bpmnDiagram = importer.getOrCreateRootDiagram();
        }

        String modelType = umlElement.getModelType();
        String preferredName = findPreferredName(modelType, bpmnDiagram);

        DiagramElement diagramElement = null;
        // In Visual Paradigm mode, an element id stored in the extension data lets the same shape
        // be found again. A null or empty id falls back to the generated id.
        if (importer.isVisualParadigm()) {
            String uid = ExtensionIo.readElementId(elem);
            if (uid != null && uid.length() > 0) {
                diagramElement = importer.findOrCreateShape(uid, preferredName, bpmnDiagram);
            }
        }
        if (diagramElement == null) {
            // The generated id joins the parent's name and the page key, so the same parent on the
            // same page maps to the same shape. For example, parent "Task1" on page "P1" gives
            // "Task1_diagramElement_P1".
            diagramElement = importer.findOrCreateShape(parent.getName() + "_diagramElement_"
                    + pageIdKey, preferredName, bpmnDiagram);
        }
        
        diagramElement.setModel(umlElement);
        element = diagramElement;

        // Anchor placement runs later as a deferred action, once the other shapes of the import
        // exist.
        AnchorPlacement anchorPlacement = AnchorPlacement.create(diagramElement, importer.isCreatedShape(diagramElement));
        if (anchorPlacement != null) {
            importer.addDeferred(new PostCreateAction(this, anchorPlacement));
        }
        
        Point adjust = new Point(0,0); 
        DiagramElement masterElement = null;
        // masterElement may be null if the owner has no shape, in which case the lane adjustment
        // below is skipped.
        if (owner != null) {
            masterElement = importer.findShapeByModel(bpmnDiagram, owner.getModel());
            // Outside Visual Paradigm mode, lane elements store coordinates relative to their
            // owner's shape. The owner's position is therefore added: owner at (200,50) with
            // XCoordinate 30 gives x 230.
            if (!importer.isVisualParadigm()) {
                if (diagramElement instanceof LaneElement && masterElement != null) {
                    adjust = new Point(masterElement.getX(), masterElement.getY());
                }
            }
        }

        // A missing Width or Height keeps the shape's current size.
        diagramElement.setWidth((int) elem.getDouble("Width", (double) diagramElement.getWidth()));
        diagramElement.setHeight((int) elem.getDouble("Height", (double) diagramElement.getHeight()));

        if ((diagramElement instanceof DiagramNode)) {
            DiagramNode node = (DiagramNode) diagramElement;
            if (masterElement != null) {
                masterElement.addChild(node);
            }

            // A missing FillColor reaches getColor as -1.
            Color fillColor = getColor(elem.getInt("FillColor", -1));
            if (!importer.isVisualParadigm()) {
                // Outside Visual Paradigm mode the whole fill is set, with a white background. In
                // that mode only the foreground color is replaced.
                node.getFill().setStyle(2);
                node.getFill().setPattern(9);
                node.getFill().setForeground(fillColor);
                node.getFill().setBackground(Color.white);
            } else {
                node.getFill().setForeground(fillColor);
            }

            int outlineColor = elem.getInt("BorderColor", -1);
            node.getBorder().setColor(getColor(outlineColor));
            
            // Nodes use only the first Coordinates child. A coordinate attribute that is absent
            // leaves that axis where it was.
            XmlElement bpdmCoordinatesTag = elem.getChild("Coordinates", 0);
            if (bpdmCoordinatesTag != null) {
                if (bpdmCoordinatesTag.hasAttribute("XCoordinate")) {
                    node.setX((int) bpdmCoordinatesTag.getDouble("XCoordinate", 0.0) + adjust.x);
                }
                if (bpdmCoordinatesTag.hasAttribute("YCoordinate")) {
                    node.setY((int) bpdmCoordinatesTag.getDouble("YCoordinate", 0.0) + adjust.y);
                }
            }
        } else if (diagramElement instanceof Connector) {
            Connector pipe = (Connector) diagramElement;
            
            if (parent instanceof ElementValueSource) {
                ElementValueSource elementValueSource = (ElementValueSource) parent;
                XmlElement source = parent.getXmlElement();
                fromModel = elementValueSource.readLabel(source);
                toModel = elementValueSource.readText(source);
            }

            int outlineColor = elem.getInt("BorderColor", -1);
            pipe.setBorderColor(getColor(outlineColor));
            Collection points = new ArrayList();
            // Connectors take every Coordinates child, in document order, as one bend point,
            // shifted by the same owner offset as nodes.
            Iterator coords = elem.getChildren("Coordinates");
            while (coords.hasNext()) {
                XmlElement pointElem = (XmlElement) coords.next();
                Point point = new Point((int) pointElem.getDouble("XCoordinate", 0.0) + adjust.x, (int) pointElem.getDouble("YCoordinate", 0.0) + adjust.y);
                points.add(point);
            }

            Point[] array = new Point[points.size()];
            points.toArray(array);
            applyPoints(pipe, array);
        }

        if (!importer.isVisualParadigm()) {
            TextStyle styles = new TextStyle(elem);
            styles.apply(diagramElement);
        }

        // The hook runs after geometry and style are set, so subclasses see the final size and
        // imported position.
        configure(diagramElement, elem, umlElement, parent, owner, importer);
        
        if (!importer.isVisualParadigm()) {
            diagramElement.setVisible(true);
        }
        
        if (importer.isVisualParadigm()) {
            importer.applyShapeHandler(diagramElement, elem);
        }
        
        return diagramElement;
    }

    /**
     * Derived classes can override this to do final configuration tasks.
     */
    protected void configure(DiagramElement diagramElement, XmlElement elem, ModelElement3 umlElement, ModelElementView parent, ModelElementView owner, XpdlImporter importer) {
    }

    /**
     * For a connector: if its first or last point lies in the bounds of an
     * anchor shape of the from or to model element, moves that point to the
     * edge of the anchor's bounds. Then links the connector to the shapes of
     * its from and to model elements.
     */
    @Override
    public void configure(XpdlImporter importer) {
        // Only connectors are linked to end shapes; other elements reach just the Visual Paradigm
        // finishing step.
        if (element instanceof Connector) {
            Connector connector = (Connector) element;
            ModelRelationship umlRelationship = (ModelRelationship) connector
                    .getRelationship();
            
            Diagram2 diagram = connector.getDiagram();
            
            ConnectorAnchor anchorHandler = null;
            boolean handlerIsTo = false;
            
            // The from end's handler is searched first for a ConnectorAnchor graphic. The to end
            // is tried only when that finds none.
            if (fromModel != null) {
                ModelElementView handler = importer.getHandler(fromModel);
                if (handler == null) {
                    // A missing handler is only logged; linking still goes on below.
                    Logger.warn(">>>> FAILED to find from model handler: " + fromModel);
                }
                if (handler != null) {
                    ViewFactory2[] subViews = handler.getGraphics();
                    int count = (subViews == null ? 0 : subViews.length);
                    for (int i = 0; i < count; i++) {
                        if (subViews[i] instanceof ConnectorAnchor) {
                            anchorHandler = (ConnectorAnchor) subViews[i];
                            break;
                        }
                    }
                }
            }
            
            if (toModel != null && anchorHandler == null) {
                ModelElementView handler = importer.getHandler(toModel);
                
                if (handler == null) {
                    Logger.warn(">>>> FAILED to find to model handler: " + toModel);
                }
                
                if (handler != null) {
                    ViewFactory2[] subViews = handler.getGraphics();
                    int count = (subViews == null ? 0 : subViews.length);
                    for (int i = 0; i < count; i++) {
                        if (subViews[i] instanceof ConnectorAnchor) {
                            anchorHandler = (ConnectorAnchor) subViews[i];
                            // handlerIsTo records that the anchor sits at the connector's last
                            // point rather than its first.
                            handlerIsTo = true;
                            break;
                        }
                    }
                }
            }
            
            if (anchorHandler != null) {
                // A copy of the points is edited, so the connector keeps its own points until
                // applyPoints replaces them.
                Point[] points = connector.getPoints();
                int count = (points == null ? 0 : points.length);
                Point[] actuals = new Point[count];
                System.arraycopy(points, 0, actuals, 0, count);

                // Reversing puts the point nearest the anchor at index 0, so the same code serves
                // both ends. The points are reversed back before they are applied.
                if (handlerIsTo) {
                    reversePoints(actuals);
                }
                
                count = (actuals == null ? 0 : actuals.length);
                // At least two points are needed to tell which way the first segment heads.
                if (count > 1) {
                    Point first = actuals[0];
                    Rectangle bounds = anchorHandler.getBounds();
                    // The anchor's recorded box sits at its imported coordinates, which
                    // ConnectorAnchor treats as the center. It is therefore shifted by half its
                    // size: x=100 and width 40 give a box from 80 to 120.
                    bounds.x -= (bounds.width / 2);
                    bounds.y -= (bounds.height / 2);
                    if (bounds.contains(first)) {
                        Point second = actuals[1];
                        int necessaryAdjust = 0;
                        // The first point is moved toward the bottom edge when the line heads
                        // down, and toward the top edge when it heads up; a horizontal first
                        // segment is left as is.
                        if (second.y > first.y) {
                            // Box y 80 and height 40 give a bottom edge of 120. A first point at y
                            // 100 with the next point at y 150 gets necessaryAdjust +20, which
                            // moves it to 120.
                            necessaryAdjust = (bounds.y + bounds.height) - first.y;
                        } else if (second.y < first.y) {
                            necessaryAdjust = bounds.y - first.y;
                        }
                        
                        if (necessaryAdjust != 0) {
                            
                            // If there are more points, adjust the non-endpoint points
                            // only if they are also at the same Y value.
                            
                            if (bounds.contains(second)) {
                                // Interior points sharing the second point's y are shifted by the
                                // same amount, stopping at the first point with another y. The
                                // point just before the last is never shifted: with 4 points only
                                // index 1 can move, and with 3 points none do.
                                int baseY = second.y;
                                for (int i = 1; i < count - 1; i++) {
                                    Point p = actuals[i];
                                    if (p.y != baseY) {
                                        break;
                                    }
                                    if (i + 1 >= count - 1) {
                                        break;
                                    }
                                    p.y += necessaryAdjust;
                                }
                            }

                            first.y += necessaryAdjust;
                        }

                        if (handlerIsTo) {
                            reversePoints(actuals);
                        }

                        // The connector is rewritten only when its first point lay inside the
                        // anchor; otherwise its points stay untouched.
                        applyPoints(connector, actuals);
                    }
                }
            }

            if (umlRelationship != null) {
                ModelElement3 fromModel = null;
                if (this.fromModel != null) {
                    // A name read from the parent takes priority; the relationship's own from
                    // element is the fallback.
                    fromModel = importer.findModelElement(this.fromModel);
                }
                if (fromModel == null) {
                    fromModel = umlRelationship.getFromModelElement();
                }
                if (fromModel != null) {
                    DiagramElement from = importer.findShapeByModel(diagram,
                            fromModel);
                    // A node end also gets the detach check. A connector end is linked without it.
                    if (from instanceof DiagramNode) {
                        connector.setFrom((DiagramNode) from);
                        updateEndpoint(connector, from, true);
                    } else if (from instanceof Connector) {
                        connector.setFrom((Connector) from);
                    }
                }
                
                ModelElement3 toModel = null;
                if (this.toModel != null) {
                    toModel = importer.findModelElement(this.toModel);
                }
                if (toModel == null) {
                    toModel = umlRelationship.getToModelElement();
                }
                // The to-end is linked whether toModel came from the name lookup or the
                // relationship.
                if (toModel != null) {
                    DiagramElement to = importer.findShapeByModel(diagram,
                            toModel);
                    if (to instanceof DiagramNode) {
                        connector.setTo((DiagramNode) to);
                        updateEndpoint(connector, to, false);
                    } else if (to instanceof Connector) {
                        connector.setTo((Connector) to);
                    }
                }
            }
        }
        
        // The Visual Paradigm finishing step gets the same XML element that createFigure saw.
        if (importer.isVisualParadigm()) {
            importer.finishShapeHandler(element, properties);
        }
    }
    
    /**
     * Reverses in place by swapping mirrored pairs; with an odd count the middle point stays put.
     */
    private static void reversePoints(Point[] actuals) {
        int count = (actuals == null ? 0 : actuals.length);
        for (int i = 0; i < count / 2; i++) {
            Point buffer = actuals[count - i - 1];
            actuals[count - i - 1] = actuals[i];
            actuals[i] = buffer;
        }
    }
    
    /**
     * Replaces all points and sets the area to their bounding box grown by 10 on each side. Points
     * (0,0) and (50,30) give an area of (-10,-10,70,50). An empty array leaves the connector with
     * no points and its area unchanged.
     */
    private static void applyPoints(Connector connector, Point[] points) {
        connector.clearPoints();
        int count = (points == null ? 0 : points.length);
        if (count > 0) {
            connector.addPoint(points[0]);
            int minX = points[0].x;
            int minY = points[0].y;
            int maxX = minX;
            int maxY = minY;
            for (int i = 1; i < count; i++) {
                connector.addPoint(points[i]);
                minX = Math.min(points[i].x, minX);
                minY = Math.min(points[i].y, minY);
                maxX = Math.max(points[i].x, maxX);
                maxY = Math.max(points[i].y, maxY);
            }
            connector.setArea(minX - 10, minY - 10, (maxX - minX) + 20,
                    (maxY - minY) + 20);
        }
    }

    /**
     * If the connection is attached to a figure that is not
     * at the start or end of the connector, assume that the connection is 
     * detached so that the connector isn't moved around.
     */
    private static void updateEndpoint(Connector connector, DiagramElement from, boolean mustBeStart) {
        // Fixed connectors are never marked detached.
        if (!connector.isFixed()) {
            Point[] points = connector.getPoints();
            if (points != null && points.length > 0) {
                Rectangle figure = new Rectangle(from.getX(), from.getY(), from.getWidth(), from.getHeight());
                Point probe = mustBeStart ? points[0] : points[points.length - 1];
                // The probe is a 5 by 5 square centered on the end point. An end point more than 2
                // pixels outside the shape's box marks the connector detached, and so does a
                // connector with no points.
                if (!figure.intersects(new Rectangle(probe.x - 2, probe.y - 2, 5,
                        5))) {
                    connector.setDetached(true);
                }
            } else {
                connector.setDetached(true);
            }
        }
    }
}
