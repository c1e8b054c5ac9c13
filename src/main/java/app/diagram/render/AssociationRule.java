/*
 * Lays out an association connector from its XML node. onPrepare applies the line points and label
 * bounds, then reads the role-name and multiplicity label boxes for each end, hiding a label whose
 * box is absent or empty and otherwise giving it the read bounds. finish either clears the
 * connector target or links the ends. When the model-side loader is an AssociationHandler, finish
 * also builds a qualifier box for each end that has both a qualifier and a node, adds it to that
 * node and places it with placeQualifier.
 */
package app.diagram.render;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.load.ElementLoader;
import app.model.keys.VisualUmlImporter;
import app.connector.AssociationConnectionFigure;
import app.xml.XmlElement;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.view.DiagramNode;
import uml.xmi.handlers.AssociationHandler;

/**
 * The same presentation object is cast to AssociationConnectionFigure in onPrepare and to
 * Connector in finish, so it has to be both.
 */
public class AssociationRule extends ElementRenderer {

    public AssociationRule() {
        super("Association");
    }

    protected void onPrepare(VisualUmlImporter importer, ElementLoader loader) {
        super.onPrepare(importer, loader);

        XmlElement node = getXmlNode();
        AssociationConnectionFigure figure = (AssociationConnectionFigure) getPresentation();

        applyPoints(node, figure, false);
        applyLabelBounds(node, figure);

        // Both end blocks are optional and handled the same way. Only the first rolenamelabel and
        // the first multiplicitylabel child (index 0) of each block is read.
        XmlElement startRoleLabels = findChild(node, "startrolelabels", true);
        if (startRoleLabels != null) {
            XmlElement roleNameLabel = startRoleLabels.getChild("rolenamelabel", 0);
            if (roleNameLabel != null) {
                Rectangle bounds = readBounds(roleNameLabel);
                // A null result or a box with a zero side, e.g. width 40 and height 0, hides the
                // label instead of applying an empty rectangle. Only a box with both sides nonzero
                // is applied.
                if (bounds == null || bounds.width == 0 || bounds.height == 0) {
                    figure.setStartRoleNameVisible(false);
                } else {
                    figure.setStartRoleNameBounds(bounds);
                }
            }
            XmlElement multiplicityLabel = startRoleLabels.getChild("multiplicitylabel", 0);
            if (multiplicityLabel != null) {
                Rectangle bounds = readBounds(multiplicityLabel);
                if (bounds == null || bounds.width == 0 || bounds.height == 0) {
                    figure.setStartMultiplicityVisible(false);
                } else {
                    figure.setStartMultiplicityBounds(bounds);
                }
            }
        }
        // This mirrors the start block for the far end and uses the End setters.
        XmlElement endRoleLabels = findChild(node, "endrolelabels", true);
        if (endRoleLabels != null) {
            XmlElement roleNameLabel = endRoleLabels.getChild("rolenamelabel", 0);
            if (roleNameLabel != null) {
                Rectangle bounds = readBounds(roleNameLabel);
                if (bounds == null || bounds.width == 0 || bounds.height == 0) {
                    figure.setEndRoleNameVisible(false);
                } else {
                    figure.setEndRoleNameBounds(bounds);
                }
            }
            XmlElement multiplicityLabel = endRoleLabels.getChild("multiplicitylabel", 0);
            if (multiplicityLabel != null) {
                Rectangle bounds = readBounds(multiplicityLabel);
                if (bounds == null || bounds.width == 0 || bounds.height == 0) {
                    figure.setEndMultiplicityVisible(false);
                } else {
                    figure.setEndMultiplicityBounds(bounds);
                }
            }
        }
    }

    public void finish(VisualUmlImporter importer) {
        super.finish(importer);

        XmlElement node = getXmlNode();
        Connector connector = (Connector) getPresentation();

        // A connector with no model element, or whose model element is marked deleted, gets its
        // target cleared instead of having its ends linked.
        if (connector.getModelElement() == null || connector.getModelElement().isDeleted()) {
            connector.setConnectorTarget((ConnectorTarget) null);
        } else {
            linkEnds(node, connector, importer, false);
        }


        // Qualifiers come from the loader found by this node's model id. A missing id, or a loader
        // that is not an AssociationHandler, skips both qualifiers.
        String ref = readModelId(node);
        if (ref != null) {
            ElementLoader handler = importer.getHandler(ref);
            if (handler instanceof AssociationHandler) {
                // The points are read once, after the ends have been handled above, and both
                // qualifier placements use the same array.
                Point points[] = connector.getPoints();
                AssociationHandler associationHandler = (AssociationHandler) handler;
                // A from-qualifier is built only when the handler has one and the connector has a
                // source node to own it. Its id is this element's id plus "_fromQualifier", which
                // keeps it distinct from the to-qualifier of the same association.
                if (associationHandler.getFromQualifier() != null && connector.getSourceNode() != null) {
                    DiagramNode fromQualifierBox =
                            (DiagramNode) importer.resolveConnector(getElementId() + "_fromQualifier", "Qualifier", this);
                    attachModel(fromQualifierBox, associationHandler.getFromQualifier(), importer);
                    connector.getSourceNode().addChild(fromQualifierBox);
                    placeQualifier(connector.getSourceNode(), connector.getTargetNode(), points, false, fromQualifierBox);
                    // The box's labels and ports are added to the owning node's lists after the
                    // box has been positioned.
                    connector.getSourceNode().getLabelList().addAllLabels(fromQualifierBox.getLabelList());
                    connector.getSourceNode().getPortList().addAllPorts(fromQualifierBox.getPortList());
                    connector.setFromQualifier(fromQualifierBox);
                }
                // This passes true as first to placeQualifier, so the box is placed from the last
                // two line points instead of the first two.
                if (associationHandler.getToQualifier() != null && connector.getTargetNode() != null) {
                    DiagramNode toQualifierBox =
                            (DiagramNode) importer.resolveConnector(getElementId() + "_toQualifier", "Qualifier", this);
                    attachModel(toQualifierBox, associationHandler.getToQualifier(), importer);
                    connector.getTargetNode().addChild(toQualifierBox);
                    placeQualifier(connector.getTargetNode(), connector.getSourceNode(), points, true, toQualifierBox);
                    connector.getTargetNode().getLabelList().addAllLabels(toQualifierBox.getLabelList());
                    connector.getTargetNode().getPortList().addAllPorts(toQualifierBox.getPortList());
                    connector.setToQualifier(toQualifierBox);
                }
            }
        }
    }

    // places the qualifier box at the line end, extending toward the next line point
    private void placeQualifier(DiagramNode endNode, DiagramNode otherNode, Point[] points, boolean first, DiagramNode qualifierBox) {
        // end is the line endpoint at the qualifier's node, and segmentEnd is the neighbouring
        // point that gives the line's direction. When first is true the last two points are used,
        // otherwise the first two.
        Point end;
        Point segmentEnd;
        // Without a polyline of at least two points, the two nodes' x,y origins are used. With no
        // other node, segmentEnd equals end, so both axes take the centring branch below.
        if (points == null || points.length <= 1) {
            if (otherNode != null) {
                end = new Point(endNode.getX(), endNode.getY());
                segmentEnd = new Point(otherNode.getX(), otherNode.getY());
            } else {
                end = new Point(endNode.getX(), endNode.getY());
                segmentEnd = end;
            }
        } else {
            if (first) {
                end = points[points.length - 1];
                segmentEnd = points[points.length - 2];
            } else {
                end = points[0];
                segmentEnd = points[1];
            }
        }
        // On each axis the box sits on the side toward which the line leaves. With end.x 100 and
        // width 30, a segmentEnd.x of 180 gives x 100, 20 gives 70, and 100 centres the box at 85.
        // The y axis follows the same rule with the height.
        if (segmentEnd.x > end.x) {
            qualifierBox.setX(end.x);
        } else if (segmentEnd.x < end.x) {
            qualifierBox.setX(end.x - qualifierBox.getWidth());
        } else {
            qualifierBox.setX(end.x - qualifierBox.getWidth() / 2);
        }

        if (segmentEnd.y > end.y) {
            qualifierBox.setY(end.y);
        } else if (segmentEnd.y < end.y) {
            qualifierBox.setY(end.y - qualifierBox.getHeight());
        } else {
            qualifierBox.setY(end.y - qualifierBox.getHeight() / 2);
        }

        // A box with zero width or height is switched to auto size. The position above was
        // computed with that zero size, so with width 0 all three x cases give end.x.
        if (qualifierBox.getWidth() == 0 || qualifierBox.getHeight() == 0) {
            qualifierBox.setAutoSize(true);
        }
    }

}
