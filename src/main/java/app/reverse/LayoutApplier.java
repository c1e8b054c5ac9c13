package app.reverse;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.diagram.Connector;
import app.view.DiagramNode;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.diagram.EdgeGeometry;
import app.diagram.ElementQuery;

/**
 * Lays out a state diagram from its initial state outward and then routes each connector between
 * the placed nodes.
 */
public class LayoutApplier implements ElementAction {

    /** {@inheritDoc} */
    public void perform(Diagram2 diagram) {
        // Layout starts at (50, 50) with 50 pixel spacing; a diagram without an initial state
        // makes findInitialState return null, which throws in layoutNode.
        Map state = layoutNode(findInitialState(diagram), 50, 50, 50, 50, new HashMap());
        HashMap endpointMap = new HashMap();
        Connector[] connectors = diagram.getConnectors();

        for (int index = 0; index < connectors.length; index++) {
            routeEdge(connectors[index], state, endpointMap);
        }
    }

    /**
     * Applies layout recursively to the hierarchy under the specified node.
     * 
     * @param node The root node to lay out.
     * @param x The suggested x position in pixels.
     * @param y The suggested y position in pixels.
     * @param spacingTopDown The vertical spacing for hierarchical children.
     * @param spacingSibling The horizontal spacing for sibling blocks.
     * @param state The layout context state.
     * @return The state.
     */
    protected Map layoutNode(DiagramElement node, int x, int y, int spacingTopDown,
        int spacingSibling, Map state) {
        // A node already placed is skipped, which also ends recursion on cycles.
        if (state.containsKey(node.getId())) {
            return state;
        }
        ElementQuery query = new ElementQuery("sMnSz");

        readSize(node, query);

        Dimension measure = (Dimension) query.getResult();
        int width = 0;
        int height = 0;
        int actualWidth, actualHeight;

        // The size is the larger of the queried minimum and the current node size in each
        // dimension; without a query result the current size is kept.
        if (measure != null) {
            actualWidth = (int) measure.getWidth();
            actualHeight = (int) measure.getHeight();
            if (actualWidth < node.getWidth()) {
                width = node.getWidth();
            } else {
                width = actualWidth;
            }
            if (actualHeight < node.getHeight()) {
                height = node.getHeight();
            } else {
                height = actualHeight;
            }
        } else {
            width = node.getWidth();
            height = node.getHeight();
        }
        // Find a free slot with siblings.
        Rectangle rect = findFreeSlot(new Rectangle(x, y, width, height), spacingSibling, state);
        int left = (int) rect.getMinX();
        int top = (int) rect.getMinY();

        // Add to state machine.
        state.put(node.getId(), rect);
        // Update model.
        node.setX(left);
        node.setY(top);
        node.setWidth(width);
        node.setHeight(height);
        applyChanges(node);
        node.sendCommand("nRtCp");
        // Layout children in top-down.
        int topLeft = left;
        // Children go one row below: the node's top plus its height plus the vertical spacing.
        int topTop = top + spacingTopDown + node.getHeight();

        for (int index = 0; index < node.getOutgoingCount(); index++) {
            DiagramElement bottom = node.getOutgoing(index).getTarget();

            // Self loops and already placed targets are skipped so each node is placed once.
            if (bottom.getId().equals(node.getId()) || state.containsKey(bottom.getId())) {
                continue;
            }
            layoutNode(bottom, topLeft, topTop, spacingTopDown, spacingSibling, state);
            // The next sibling starts right of this child using the child's width, even when
            // findFreeSlot moved the child further right.
            topLeft += spacingSibling + bottom.getWidth();
        }
        // Layout parents in top-up.
        int upLeft = left;
        // Parents go one row above, their bottom ending a vertical spacing above this node's top.
        int upTop = top - spacingTopDown;

        for (int index = 0; index < node.getIncomingCount(); index++) {
            DiagramElement topper = node.getIncoming(index).getSource();

            if (topper.getId().equals(node.getId()) || state.containsKey(topper.getId())) {
                continue;
            }
            layoutNode(topper, upLeft, upTop - topper.getHeight(), spacingTopDown, spacingSibling, state);
            upLeft += spacingSibling + topper.getWidth();
        }

        return state;
    }

    /**
     * Performs basic edge routing for the specified connector.
     * 
     * @param connector The connector to route.
     * @param state The layout context state.
     * @param endpointMap The state used to track assignment of endpoints.
     */
    protected void routeEdge(Connector connector, Map state, Map endpointMap) {
        DiagramNode start = connector.getSource();
        DiagramNode end = connector.getTarget();
        // Connectors touching a node that was not reached from the initial state are left
        // unrouted.
        Rectangle startRect = (Rectangle) state.get(start.getId());
        Rectangle endRect = (Rectangle) state.get(end.getId());

        if (startRect == null || endRect == null) {
            return;
        }
        applyChanges(start);
        applyChanges(end);

        connector.sendCommand("7UdFrDg2Pl");

        Rectangle orig = new Rectangle(connector.getX(), connector.getY(), connector.getWidth(),
            connector.getHeight());

        // Clear old points.
        connector.clearPoints();

        EdgeGeometry geo = connector.getGeometry();

        // A width and height of -1 are set on the geometry before the points are rebuilt.
        geo.setWidth(-1);
        geo.setHeight(-1);

        // Ids are compared by reference here, unlike the equals checks in layoutNode.
        if (start.getId() == end.getId()) {
            // A self loop takes a five point path from pickEndpoints; the bounding box of those
            // points positions the geometry.
            Point[] path = pickEndpoints(start, startRect, endpointMap);

            for (int index = 0; index < path.length; index++) {
                connector.addPoint(path[index]);
            }
            // Updated the area occupied by this edge.
            int minX = (int) Math.min(path[0].getX(),
                Math.min(path[1].getX(), Math.min(path[2].getX(), Math.min(path[3].getX(),
                    path[4].getX()))));
            int minY = (int) Math.min(path[0].getY(),
                Math.min(path[1].getY(), Math.min(path[2].getY(), Math.min(path[3].getY(),
                    path[4].getY()))));
            int maxX = (int) Math.max(path[0].getX(),
                Math.max(path[1].getX(), Math.max(path[2].getX(), Math.max(path[3].getX(),
                    path[4].getX()))));
            int maxY = (int) Math.max(path[0].getY(),
                Math.max(path[1].getY(), Math.max(path[2].getY(), Math.max(path[3].getY(),
                    path[4].getY()))));
            // Updated rectangle for the path.
            Rectangle rect = new Rectangle(minX, minY, maxX - minX, maxY - minY);

            applyChanges(connector);
            applyChanges(start);
            applyChanges(end);

            connector.sendCommand("7UdFrDg2Pl");

            geo.setX(minX);
            // The geometry is shifted by the vertical difference between the old connector bounds
            // center and the new path center.
            geo.setY(minY + (int) (orig.getCenterY() - rect.getCenterY()));
        } else {
            // The outcode of the other rectangle's center gives the side to attach to; a diagonal
            // direction yields a combined code that anchorPoint does not match, producing a null
            // point.
            int startAnchor = startRect.outcode(new Point((int) endRect.getCenterX(),
                (int) endRect.getCenterY()));
            int endAnchor = endRect.outcode(new Point((int) startRect.getCenterX(),
                (int) startRect.getCenterY()));

            // Add start and end points to edges.
            connector.addPoint(anchorPoint(startRect, startAnchor));
            connector.addPoint(anchorPoint(endRect, endAnchor));

            applyChanges(connector);
            applyChanges(start);
            applyChanges(end);

            connector.sendCommand("7UdFrDg2Pl");

            // Center of the connector bounds.
            int x = (connector.getX() + connector.getWidth() / 2);
            int y = (connector.getY() + connector.getHeight() / 2);

            geo.setX(x);
            geo.setY(y);
        }
        applyChanges(connector);
    }

    /**
     * Finds a free slot on the canvas for the new rectangle given spacing and
     * positioning to prevent it from overlapping preexisting layout slots.
     * 
     * @param rectangle The rectangle to place.
     * @param spacing The spacing around the rectangle to maintain.
     * @param state The layout map containing the existing nodes.
     * @return The rectangle.
     */
    protected Rectangle findFreeSlot(Rectangle rectangle, int spacing, Map state) {
        int baseLine = (int) rectangle.getMinY();
        int baseLeft = (int) rectangle.getMinX();
        Point point = new Point(baseLeft, (int) rectangle.getMaxY());
        Rectangle[] slots = new Rectangle[state.size()];

        state.values().toArray(slots);

        Rectangle slot;
        int index = 0;
        boolean overlap = false;

        // Repeat until a pass finds no overlapping slot.
        while (index < slots.length || overlap) {
            overlap = false;
            for (index = 0; !overlap && index < slots.length; index++) {
                // Each slot is grown by one pixel on every side, so points on or just past the
                // border count as overlap.
                overlap = new Rectangle((int) slots[index].getX() - 1,
                    (int) slots[index].getY() - 1, (int) slots[index].getWidth() + 2,
                    (int) slots[index].getHeight() + 2).contains(point);
                if (overlap) {
                    // On overlap the point jumps right of that slot by the spacing and restarts
                    // the scan, keeping the original top line.
                    point.setLocation((int) slots[index].getMaxX() + spacing, baseLine);
                }
            }
        }
        // Only x moves; the rectangle keeps its original top and size.
        slot = new Rectangle((int) point.getX(), baseLine, (int) rectangle.getWidth(),
            (int) rectangle.getHeight());

        return slot;
    }

    /**
     * Picks the start and end anchor points on a single node to avoid
     * collisions.
     * 
     * @param modelNode The node model getting the endpoints.
     * @param modelBounds The node bounds in pixels.
     * @param endpointMap The state used to track endpoint assignments.
     * @return The points for the route.
     */
    protected Point[] pickEndpoints(DiagramNode modelNode, Rectangle modelBounds, Map endpointMap) {
        // Sides: right, top, left, bottom
        int[] sides = { 1 << 2, 1 << 1, 1 << 0, 1 << 3 };

        for (int attempt = 0; attempt < 3; attempt++) {
            // Offsets grow with each attempt.
            int scale = 5;
            // Offsets are 15 and 20 on the first attempt, 20 and 25 on the second, 25 and 30 on
            // the third.
            int offPlank = scale * (attempt + 3);
            int offEdge = scale * (attempt + 4);
            int offOffset = offPlank;
            int offGap = offEdge;

            for (int index = 0; index < sides.length; index++) {
                Point[] path = sidePoints(modelBounds, sides[index], offOffset, offGap, offPlank, offEdge);
                List anchors = (List) endpointMap.get(modelNode.getId());

                if (anchors == null) {
                    anchors = new ArrayList();
                    endpointMap.put(modelNode.getId(), anchors);
                }
                // A side is taken only if its start point is not yet used for this node, so loops
                // on one node spread out.
                if (!anchors.contains(path[0])) {
                    anchors.add(path[0]);
                    return path;
                }
            }
        }
        // When all twelve combinations are used, the side cycles by the count of anchors with the
        // first offsets, accepting an overlap.
        List anchors = (List) endpointMap.get(modelNode.getId());
        int index = anchors.size() % sides.length;
        int offOffset = 5 * 3;
        int offGap = 5 * 4;
        int offPlank = offOffset;
        int offEdge = offGap;
        Point[] path = sidePoints(modelBounds, sides[index], offOffset, offGap, offPlank, offEdge);

        anchors.add(path[0]);

        return path;
    }

    /**
     * Gets the model point representing the edge point on the outer bounds of a
     * rectangle.
     * 
     * @param modelBounds The rectangle bounds.
     * @param side The side (1 = left, 2 = top, 4 = right, 8 = bottom).
     * @return The model point on the side.
     */
    protected Point anchorPoint(Rectangle modelBounds, int side) {
        Point point = null;

        switch (side) {
        case 1:
            point = new Point((int) modelBounds.getMinX(), (int) modelBounds.getCenterY());
            break;
        case 2:
            point = new Point((int) modelBounds.getCenterX(), (int) modelBounds.getMinY());
            break;
        case 4:
            point = new Point((int) modelBounds.getMaxX(), (int) modelBounds.getCenterY());
            break;
        case 8:
            point = new Point((int) modelBounds.getCenterX(), (int) modelBounds.getMaxY());
            break;
        }
        // Any side other than 1, 2, 4 or 8 returns null.
        return point;
    }

    /**
     * Gets the model points for an end on the specified side.
     * 
     * @param modelBounds The scene bounds (x, y, width, height).
     * @param side The side of the rectangle (1, 2, 4, 8).
     * @param offOffset The offset of the first and last points along the side.
     * @param offGap The gap for the offset.
     * @param offPlank The offset for the plank region.
     * @param offEdge The offset for the hyperedge to the node.
     * @return The model points (array of 5).
     */
    protected Point[] sidePoints(Rectangle modelBounds, int side, int offOffset, int offGap,
        int offPlank, int offEdge) {
        Point[] path = new Point[5];

        switch (side) {
        case 1:
            // Each path leaves the node on the chosen side, goes outward, along past the corner
            // and back in on the adjacent side, ending inside the node's edge.
            path[0] = new Point((int) modelBounds.getMinX(), (int) modelBounds.getMaxY()
                - offOffset);
            path[1] = new Point((int) modelBounds.getMinX() - offEdge, (int) modelBounds.getMaxY()
                - offOffset);
            path[2] = new Point((int) modelBounds.getMinX() - offEdge, (int) modelBounds.getMaxY()
                + offGap);
            path[3] = new Point((int) modelBounds.getMinX() + offPlank, (int) modelBounds.getMaxY()
                + offGap);
            path[4] = new Point((int) modelBounds.getMinX() + offPlank,
                (int) modelBounds.getMaxY());
            return path;
        case 2:
            path[0] = new Point((int) modelBounds.getMinX() + offPlank,
                (int) modelBounds.getMinY());
            path[1] = new Point((int) modelBounds.getMinX() + offPlank,
                (int) modelBounds.getMinY() - offGap);
            path[2] = new Point((int) modelBounds.getMinX() - offEdge, (int) modelBounds.getMinY()
                - offGap);
            path[3] = new Point((int) modelBounds.getMinX() - offEdge, (int) modelBounds.getMinY()
                + offOffset);
            path[4] = new Point((int) modelBounds.getMinX(), (int) modelBounds.getMinY()
                + offOffset);
            return path;
        case 4:
            path[0] = new Point((int) modelBounds.getMaxX(), (int) modelBounds.getMinY()
                + offOffset);
            path[1] = new Point((int) modelBounds.getMaxX() + offEdge, (int) modelBounds.getMinY()
                + offOffset);
            path[2] = new Point((int) modelBounds.getMaxX() + offEdge,
                (int) modelBounds.getMinY() - offGap);
            path[3] = new Point((int) modelBounds.getMaxX() - offPlank,
                (int) modelBounds.getMinY() - offGap);
            path[4] = new Point((int) modelBounds.getMaxX() - offPlank,
                (int) modelBounds.getMinY());
            return path;
        case 8:
            path[0] = new Point((int) modelBounds.getMaxX() - offPlank, (int) modelBounds.getMaxY());
            path[1] = new Point((int) modelBounds.getMaxX() - offPlank, (int) modelBounds.getMaxY()
                + offGap);
            path[2] = new Point((int) modelBounds.getMaxX() + offEdge, (int) modelBounds.getMaxY()
                + offGap);
            path[3] = new Point((int) modelBounds.getMaxX() + offEdge, (int) modelBounds.getMaxY()
                - offOffset);
            path[4] = new Point((int) modelBounds.getMaxX(), (int) modelBounds.getMaxY()
                - offOffset);
            return path;
        }
        // Returns null for an unknown side, which callers index without a check.
        return null;
    }

    /**
     * Determines the diagram's start state by searching for the first element
     * whose model type is InitialPseudoState.
     * 
     * @param model The diagram model.
     * @return The initial pseudo state.
     */
    protected DiagramElement findInitialState(Diagram2 model) {
        DiagramElement child;

        for (Iterator iterator = model.elementIterator(); iterator.hasNext();) {
            child = (DiagramElement) iterator.next();

            // Returns the first match in iteration order; a child without a model element throws.
            if ("InitialPseudoState".equals(child.getModelElement().getModelType())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Sends a fixed command to the element, ignoring any failure.
     * 
     * @param element The diagram element.
     */
    protected void applyChanges(DiagramElement element) {
        try {
            // Failures are ignored so one element that refuses the command does not stop the
            // layout.
            element.sendCommand("6UdFrPl2Dg");
        } catch (Throwable throwable) {
        }
    }

    /**
     * Queries the element size into the query object, ignoring any failure.
     * 
     * @param element The element to query.
     * @param query The query to fill in.
     */
    protected void readSize(DiagramElement element, ElementQuery query) {
        try {
            // On failure the query stays unfilled, and layoutNode then keeps the node's current
            // size.
            element.query("dQryDgmElm", query);
        } catch (Throwable throwable) {
        }
    }

}
