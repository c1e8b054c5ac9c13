/*
 * Prepares a layout graph and routes it orthogonally. It deletes swimlane, pool and lane nodes,
 * drops edges whose end nodes share a bounding coordinate and overlap, and configures an
 * OrthogonalRouter from the orthogonal edge settings and the diagram's grid. It also detaches
 * grouped children that no longer fit inside their parent. The router then runs through the
 * LayoutFactory layout, and unless dryRun is set the graph is placed at the given origin or, if
 * none, at the smallest remaining node x and y.
 */
package app.editor.tools.create;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.grouping.GroupingHelper;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import diagram.layout.LayoutFactory;
import app.layout4.NodeLayout;
import app.layout4.DefaultGraphAdapter;
import app.diagram.DiagramModel;
import app.preferences.RoutingPreferences;
import app.routing.OrthogonalRouter;
import app.settings2.OptionsRegistry;

public class ContainerFitTool extends DiagramLayoutTool {

    @Override
    protected char getToolKey() {
        return 'o';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {

        RoutingPreferences prefs = OptionsRegistry.getInstance().getOrthogonalEdgeLayoutSettingModel();

        // Every node is expected to map to a Container2 under NODE_TYPE_KEY, since getTypeName is
        // called on the result without a null check.
        ValueGetter nodeType = shape.getProperty(LayoutChooser.NODE_TYPE_KEY);
        ElementCursor cur = shape.getNodeCursor();
        while (cur.hasCurrent()) {
            Node2 node = cur.getElement();
            Container2 container = (Container2) nodeType.getObject(node);

            //Check if it is a swimlane or pool and calculate bounds
            if (container.getTypeName().equals("ActivitySwimLane") || container.getTypeName().equals("BPPool") || container.getTypeName().equals("BPLane") || container.getTypeName().equals("CollaborationSwimLane")) {
                Rectangle swimlaneBounds = new Rectangle((int) shape.getX(node), (int) shape.getY(node), (int) shape.getWidth(node), (int) shape.getHeight(node));
                // Once these four container types are deleted, the edge pass, the origin scan and
                // pruneChildren below see only the remaining nodes.
                shape.deleteNode(node);
            }
            cur.advance();
        }
        // Remove edges between aligned, overlapping nodes
        EdgeIterator edges = shape.getEdgeIterator();
        // An edge is removed when its ends share a left, top, right or bottom coordinate and their
        // rectangles overlap. Example: source (0,0,100,50) and target (0,40,80,30) share x=0 and
        // overlap in y from 40 to 50, so the edge goes. A target at (100,0,80,50) shares the top y
        // but only touches the source's right side; Rectangle2D.intersects reports no overlap, so
        // that edge stays.
        while (edges.hasCurrent()) {
            Edge edge = edges.getEdge();
            Node2 source = edge.getSource();
            Node2 target = edge.getTarget();
            // Edges with a missing end are left alone.
            if (source != null && target != null) {
                NodeLayout sourceBounds = shape.getNodeBounds(source);
                NodeLayout targetBounds = shape.getNodeBounds(target);
                if ((sourceBounds.getX() == targetBounds.getX() || sourceBounds.getY() == targetBounds.getY()
                        || sourceBounds.getX() + sourceBounds.getWidth() == targetBounds.getX() + targetBounds.getWidth()
                        || sourceBounds.getY() + sourceBounds.getHeight() == targetBounds.getY() + targetBounds.getHeight())
                        && new Rectangle2D.Double(sourceBounds.getX(), sourceBounds.getY(), sourceBounds.getWidth(), sourceBounds.getHeight())
                        .intersects(new Rectangle2D.Double(targetBounds.getX(), targetBounds.getY(), targetBounds.getWidth(), targetBounds.getHeight()))) {
                    shape.removeEdge(edge);
                }
            }
            edges.advance();
        }

        OrthogonalRouter orthogonalRouter = new OrthogonalRouter();
        orthogonalRouter.setBadOrthogonal(false);
        orthogonalRouter.setCenterToSpaceRatio(prefs.getCenterToSpaceRatio());
        orthogonalRouter.setCoupledDistances(prefs.getCoupledDistances());
        orthogonalRouter.setCustomBorderCapacity(prefs.getCustomBorderCapacity());
        orthogonalRouter.setCustomBorderCapacityEnabled(prefs.getCustomBorderCapacityEnabled());
        // The grid is anchored at 0,0 and is used only if the diagram aligns to grid. Its spacing
        // is the larger grid dimension, so a 10 by 20 grid gives 20.
        orthogonalRouter.setGridOrigin(0, 0);
        app.diagram.Diagram2 gendi = diagram.getConcept();
        orthogonalRouter.setUseGrid(gendi.isAlignToGrid());
        orthogonalRouter.setGridSpacing(Math.max(gendi.getGridHeight(), gendi.getGridWidth()));
        orthogonalRouter.setInnerPortsEnabled(prefs.getInnerPortsEnabled());
        orthogonalRouter.setLocalCrossingMinimizationEnabled(prefs.getLocalCrossingMinimizationEnabled());
        // Route capacity takes the custom border capacity preference.
        orthogonalRouter.setRouteCapacity(prefs.getCustomBorderCapacity());
        orthogonalRouter.setMinimumDistanceToNode(prefs.getMinimumDistanceToNode());
        orthogonalRouter.setRoutingStyle(prefs.getRoutingStyle());
        orthogonalRouter.setSphereOfAction(prefs.getSphereOfAction());

        Point layoutOrigin = origin;
        // The fallback origin is scanned after the container deletions, so deleted swimlanes and
        // pools do not pull it up or left. With no nodes left it stays at Integer.MAX_VALUE.
        if (layoutOrigin == null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            cur = shape.getNodeCursor();
            while (cur.hasCurrent()) {
                Node2 node = cur.getElement();
                minX = Math.min(minX, (int) shape.getX(node));
                minY = Math.min(minY, (int) shape.getY(node));
                cur.advance();
            }
            layoutOrigin = new Point(minX, minY);
        }

        pruneChildren(shape);

        // createLayout receives the original origin, which may be null, while placement uses
        // layoutOrigin.
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(orthogonalRouter, shape);
        if (!dryRun) {
            placeElements(layoutOrigin, shape, diagram);
        }
        return true;
    }

    /**
     * Walks every node as a possible parent and clears the PARENT_KEY entry of each child, as
     * GroupingHelper reports them, whose int-truncated bounds are not fully inside the parent's.
     * Example: parent (0,0,100,100) and child (90,10,20,20) reaching x=110 is detached, while
     * (10,10,20,20) stays.
     */
    private void pruneChildren(DefaultGraphAdapter layoutShape) {
        MapAccessor parentMap = (MapAccessor) layoutShape.getProperty(GroupingHelper.PARENT_KEY);
        GroupingHelper hierarchy = new GroupingHelper(layoutShape);

        ElementCursor cursor = layoutShape.getNodeCursor();
        while (cursor.hasCurrent()) {
            Node2 parent = cursor.getElement();
            //Check if its children still fit and if not detach them
            NodeLayout parentRect = layoutShape.getNodeBounds(parent);
            java.awt.Rectangle containerBounds = new java.awt.Rectangle((int) parentRect.getX(), (int) parentRect.getY(), (int) parentRect.getWidth(), (int) parentRect.getHeight());

            ElementList childEdges = hierarchy.childrenOf(parent);
            ElementCursor childCursor;
            // childrenOf may return null for a node without children, which is then skipped.
            if (childEdges != null) {
                childCursor = childEdges.newCursor();
                while (childCursor.hasCurrent()) {
                    final Node2 child = childCursor.getElement();
                    // containerBounds was built before this, so reusing parentRect for the child's
                    // layout leaves the parent's rectangle intact.
                    parentRect = layoutShape.getNodeBounds(child);
                    java.awt.Rectangle childBounds = new java.awt.Rectangle((int) parentRect.getX(), (int) parentRect.getY(), (int) parentRect.getWidth(), (int) parentRect.getHeight());
                    if (!containerBounds.contains(childBounds)) {
                        //detach the child from its parent
                        parentMap.setObject(child, null);
                    }
                    childCursor.advance();
                }
            }
            cursor.advance();
        }
    }

    @Override
    protected boolean usesSwimlanes() {
        return false;
    }
}
