/*
 * Routes a selected connection between swimlanes, pools or lanes orthogonally. layoutAll takes the
 * first edge from getEdges, gathers other connections between the same figures whose end sides
 * match the BytePair in settings, builds a graph from them and marks that edge selected. doLayout
 * then sets port constraints from the BytePair and reverses selected edges starting at a pool or
 * the wider or taller container. It also drops pool and lane nodes with no selected edge, routes,
 * and restores the reversed edges' bend order.
 */
package app.editor.tools.create;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.settings.style.DrawSettings;
import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Node2;
import diagram.layout.BytePair;
import diagram.layout.DiagramLayoutBuilder;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import diagram.layout.LayoutFactory;
import app.layout4.EdgePath;
import app.layout4.Layouter;
import app.layout4.PortConstraint;
import app.layout4.DefaultGraphAdapter;
import app.preferences.RoutingPreferences;
import app.routing.OrthogonalRouter;
import app.settings2.OptionsRegistry;

public class SwimLaneTool extends DiagramLayoutTool {
    /**
     * Set only in layoutAll; true when some other connection matched the first edge's figures and
     * sides.
     */
    private boolean foundMatch;

    @Override
    protected char getToolKey() {
        return 's';
    }

    @Override
    protected boolean doLayout(Point origin, DefaultGraphAdapter shape, Diagram2 diagram, boolean dryRun) {
        RoutingPreferences prefs = OptionsRegistry.getInstance().getOrthogonalEdgeLayoutSettingModel();

        // Most settings come from the orthogonal edge preferences, but grid use is forced on, and
        // route capacity and sphere of action are fixed at 8 and 2.
        OrthogonalRouter orthogonalPreLayouter = new OrthogonalRouter();
        orthogonalPreLayouter.setBadOrthogonal(prefs.getBadOrthogonal());
        orthogonalPreLayouter.setCenterToSpaceRatio(prefs.getCenterToSpaceRatio());
        orthogonalPreLayouter.setCoupledDistances(prefs.getCoupledDistances());
        orthogonalPreLayouter.setCustomBorderCapacity(prefs.getCustomBorderCapacity());
        orthogonalPreLayouter.setCustomBorderCapacityEnabled(prefs.getCustomBorderCapacityEnabled());
        orthogonalPreLayouter.setGridOrigin(prefs.getGridOrigin().x, prefs.getGridOrigin().y);
        orthogonalPreLayouter.setUseGrid(true);
        orthogonalPreLayouter.setGridSpacing(prefs.getGridSpacing());
        orthogonalPreLayouter.setInnerPortsEnabled(prefs.getInnerPortsEnabled());
        orthogonalPreLayouter.setLocalCrossingMinimizationEnabled(prefs.getLocalCrossingMinimizationEnabled());
        orthogonalPreLayouter.setRouteCapacity(8);
        orthogonalPreLayouter.setMinimumDistanceToNode(prefs.getMinimumDistanceToNode());
        orthogonalPreLayouter.setRoutingStyle(prefs.getRoutingStyle());
        orthogonalPreLayouter.setSphereOfAction((byte) 2);

        Point layoutOrigin = origin;
        // The fallback origin is the smallest node x and y, truncated to int, taken before any
        // pool or lane node is removed below. With no nodes it stays at Integer.MAX_VALUE.
        if (layoutOrigin == null) {
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            ElementCursor cur = shape.getNodeCursor();
            while (cur.hasCurrent()) {
                Node2 node = cur.getElement();
                minX = Math.min(minX, (int) shape.getX(node));
                minY = Math.min(minY, (int) shape.getY(node));
                cur.advance();
            }
            layoutOrigin = new Point(minX, minY);
        }

        // Both maps must exist on the graph, since selected and nodeType are read without null
        // checks.
        EdgeMap selected = (EdgeMap) shape.getProperty(Layouter.SELECTED_EDGES);
        MapAccessor nodeType = (MapAccessor) shape.getProperty(LayoutChooser.NODE_TYPE_KEY);
        HashSet<Edge> reconnectedEdges = new HashSet<>();
        // Without a BytePair in the inherited settings, no port constraints are set and no edge is
        // reversed.
        if (settings != null && settings instanceof BytePair) {
            BytePair info = (BytePair) settings;
            EdgeMap sourceConstraint = (EdgeMap) shape.getProperty(PortConstraint.SOURCE_KEY);
            EdgeMap targetConstraint = (EdgeMap) shape.getProperty(PortConstraint.TARGET_KEY);
            boolean isBPSwimLaneSelected;
            EdgeIterator myCursor = shape.getEdgeIterator();
            while (myCursor.get() != null) {
                final Edge nextEdge = (Edge) myCursor.get();
                isBPSwimLaneSelected = false;
                // Only selected edges can be reversed. That happens when the source is one of the
                // four pool types, or when both ends map to containers and the source is wider
                // than the target for side codes other than 4 and 8, or taller for 4 and 8.
                // Example: first code 1, with source width 400 and target width 120, reverses the
                // edge.
                if (selected.getBoolean(nextEdge)) {
                    Container2 node = (Container2) nodeType.getObject(nextEdge.getSource());
                    if (node != null && (node.getTypeName().equals("HorizontalBPPool") || node.getTypeName().equals("VerticalBPPool") || node.getTypeName().equals("BPPool") || node.getTypeName().equals("BPPoolLane"))) {
                        isBPSwimLaneSelected = true;
                    } else {
                        Container2 targetNode = (Container2) nodeType.getObject(nextEdge.getTarget());
                        if (node != null && targetNode != null) {
                            if (info.getFirst() != 4 && info.getFirst() != 8) {
                                isBPSwimLaneSelected = node.getBounds().width > targetNode.getBounds().width;
                            } else {
                                isBPSwimLaneSelected = node.getBounds().height > targetNode.getBounds().height;
                            }
                        }
                    }
                }
                // After reconnectEdge swaps the ends, the two constraints are swapped too, so the
                // original source figure still gets the first side code and the original target
                // the second. The edge is recorded so its bends can be put back in their original
                // direction after routing.
                if (isBPSwimLaneSelected) {
                    shape.reconnectEdge(nextEdge, nextEdge.getTarget(), nextEdge.getSource());
                    sourceConstraint.setObject(nextEdge, new PortConstraint(info.getSecond()));
                    targetConstraint.setObject(nextEdge, new PortConstraint(info.getFirst()));
                    reconnectedEdges.add(nextEdge);
                } else {
                    sourceConstraint.setObject(nextEdge, new PortConstraint(info.getFirst()));
                    targetConstraint.setObject(nextEdge, new PortConstraint(info.getSecond()));
                }
                myCursor.advance();
            }
        }

        // BPLane and pool nodes with no selected edge are removed before routing. Every node must
        // map to a Container2, as getTypeName is called without a null check.
        ElementCursor cur = shape.getNodeCursor();
        while (cur.get() != null) {
            Node2 node = (Node2) cur.get();
            Container2 container = (Container2) nodeType.getObject(node);
            if (container.getTypeName().equals("BPLane") || container.getTypeName().equals("VerticalBPPool") || container.getTypeName().equals("HorizontalBPPool") || container.getTypeName().equals("BPPool") || container.getTypeName().equals("BPPoolLane")) {
                boolean delete = true;
                EdgeIterator cursor = node.getEdges();
                while (cursor.hasCurrent()) {
                    final Edge nextEdge = cursor.getEdge();
                    if (selected.getBoolean(nextEdge)) {
                        delete = false;
                        break;
                    }
                    cursor.advance();
                }
                if (delete) {
                    shape.removeNode(node);
                }
            }
            cur.advance();
        }

        // createLayout gets the original origin, possibly null; placement uses layoutOrigin.
        LayoutBase baseLayout = LayoutFactory.createLayout(diagram, origin);
        baseLayout.apply(orthogonalPreLayouter, shape);

        // Bends of reversed edges are collected into an array, then written back in reverse order
        // and stored again. Example: bends p0, p1, p2 become p2, p1, p0, since bend 2 is set from
        // p0 and bend 0 from p2.
        for (Edge nextEdge : reconnectedEdges) {
            EdgePath info = shape.getEdgeLayout(nextEdge);
            int pointCount = info.size();
            Point2[] points = new Point2[pointCount];
            for (int i = 0; i < pointCount; i++) {
                points[i] = info.getBend(i);
            }
            for (int i = 0; i < pointCount; i++) {
                info.setBend(pointCount - 1 - i, points[i].x, points[i].y);
            }
            shape.setEdgeLayout(nextEdge, info);
        }

        if (!dryRun) {
            placeElements(layoutOrigin, shape, diagram);
        }

        return true;
    }

    /**
     * getEdges must return at least one edge with at least one point, because edges[0] and its
     * first and last points are read unchecked. When the first and last points are equal, no graph
     * is built and no layout runs, so false is returned after the swimlane update.
     */
    @Override
    protected boolean layoutAll(Point origin, DrawSettings settings, Diagram2 diagram) {
        diagram.prepareLayout();
        Container2[] figures = diagram.getNodes();
        Port[] connections = diagram.getEdges();
        Port[] edges = getEdges(diagram);

        Point[] points = edges[0].getPoints();
        boolean flag = false;
        if (!points[0].equals(points[points.length - 1])) {
            List<Port> data = new ArrayList<Port>();
            foundMatch = false;
            // Compares every other diagram connection with edges[0] through matchesEdgeSides,
            // collecting matches in order.
            for (int i = 0; i < connections.length; i++) {
                if (connections[i] != edges[0]) {
                    if (matchesEdgeSides(connections[i], edges[0])) {
                        foundMatch = true;
                        data.add(connections[i]);
                    }
                }
            }

            final DefaultGraphAdapter shape;
            // With matches, edges[0] is appended last and the graph is built from the matches plus
            // edges[0]; otherwise it is built from the getEdges result alone. Either way all
            // diagram nodes go in.
            if (foundMatch) {
                data.add(edges[0]);
                edges[0].setPoints(data.get(data.size() - 1).getPoints());
                shape = new DiagramLayoutBuilder().buildDiagramFromElements(figures, data.toArray(new Port[data.size()]), settings);
            } else {
                shape = new DiagramLayoutBuilder().buildDiagramFromElements(figures, edges, settings);
            }

            // Marks only the graph edge whose EDGE_TYPE_KEY entry is edges[0] as selected;
            // doLayout's reversal and pool pruning read this mark.
            EdgeMap typeMap = (EdgeMap) shape.getProperty(LayoutChooser.EDGE_TYPE_KEY);
            EdgeMap selectedMap = (EdgeMap) shape.getProperty(Layouter.SELECTED_EDGES);

            final EdgeIterator iter = shape.getEdgeIterator();
            while (iter.get() != null) {
                Edge edge = (Edge) iter.get();
                if (typeMap.getObject(edge) == edges[0]) {
                    selectedMap.setBoolean(edge, true);
                    break;
                }
                iter.advance();
            }

            flag = doLayout(origin, shape, diagram, false);
        }
        // Runs whether or not a layout happened.
        updateSwimlanes(diagram, false);
        return flag;
    }


    /**
     * Both ports must join the same two figures, in either direction. The side codes of flow are
     * swapped when connection runs the other way. Example: flow B to A with codes {8,4} against
     * connection A to B gives 4 then 8. Without a BytePair in settings, any such pair matches.
     */
    private boolean matchesEdgeSides(Port flow, Port connection) {
        byte pair1a = 0, pair1b = 0;
        if (flow.getSourceFigure() == connection.getSourceFigure() && flow.getTargetFigure() == connection.getTargetFigure()) {
            byte[] codes = sideCodes(flow);
            pair1a = codes[0];
            pair1b = codes[1];
        } else if (flow.getSourceFigure() == connection.getTargetFigure() && flow.getTargetFigure() == connection.getSourceFigure()) {
            byte[] codes = sideCodes(flow);
            pair1a = codes[1];
            pair1b = codes[0];
        } else {
            return false;
        }

        if (settings != null && settings instanceof BytePair) {
            BytePair pair2 = (BytePair) settings;
            return pair1a == pair2.getFirst() && pair1b == pair2.getSecond();
        }
        return true;
    }


    /**
     * Classifies the port's start against the source bounds and its end against the target bounds:
     * 8 when x <= minX, 4 when x >= maxX, 1 when y <= minY, 2 when y >= maxY, else 0.
     */
    private byte[] sideCodes(Port port) {

        byte[] codes = new byte[2];
        Figure source = port.getSourceFigure();
        Figure target = port.getTargetFigure();

        // The x tests come first, so a corner point such as (minX, minY) gets 8, not 1.
        if (port.getX() <= source.getBounds().getMinX()) {
            codes[0] = 8;
        } else if (port.getX() >= source.getBounds().getMaxX()) {
            codes[0] = 4;
        } else if (port.getY() <= source.getBounds().getMinY()) {
            codes[0] = 1;
        } else if (port.getY() >= source.getBounds().getMaxY()) {
            codes[0] = 2;
        }
        if (port.getEndX() <= target.getBounds().getMinX()) {
            codes[1] = 8;
        } else if (port.getEndX() >= target.getBounds().getMaxX()) {
            codes[1] = 4;
        } else if (port.getEndY() <= target.getBounds().getMinY()) {
            codes[1] = 1;
        } else if (port.getEndY() >= target.getBounds().getMaxY()) {
            codes[1] = 2;
        }
        return codes;
    }


    @Override
    protected boolean usesSwimlanes() {
        return false;
    }
}
