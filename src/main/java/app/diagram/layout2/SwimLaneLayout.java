/*
 * Lays out collaboration diagrams, with or without swim lanes. applyVisitor finds the nodes typed
 * CollaborationSwimLane and hides them while the base layout runs, so that only their members are
 * placed. It then spreads message labels along their edges, restores the lanes and sizes each one
 * as a horizontal band around its members. visitAlignment picks the rank assigner and spacing:
 * SwimLaneIndexer when lanes exist, otherwise ElementGrouper with spacing scaled to the screen.
 */
package app.diagram.layout2;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import app.util.GraphMarker;
import app.grouping.GroupingHelper;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import graph.layout.ItemInfo;

public class SwimLaneLayout extends LayoutBase
{
    public SwimLaneLayout(
            Diagram2    diagram,
            Point       origin,
            String      type_key)
    {
        super(diagram, origin, type_key);
    }

    @Override
    protected void applyVisitor(
            Layouter    layouter,
            GraphAdapter     graph)
    {
        ValueGetter nodeTypes = graph.getDataMap(LayoutChooser.NODE_TYPE_KEY);

        Node2[] swimLanes = collectMatching(graph, nodeTypes, new String[] 
                { 
                    "CollaborationSwimLane" 
                });

        // Lanes must be hidden before the base layout and unhidden before layoutSwimLanes, which
        // reads their widths and removes them from the graph.
        GraphMarker swimLaneDeletion = new GraphMarker(graph);
        for (int i = 0; i < swimLanes.length; ++i) {
            swimLaneDeletion.hide(swimLanes[i]);
        }
        
        super.applyVisitor(layouter, graph);

        // Label offsets are measured on the bend points the base layout has just produced.
        offsetMessages(graph);

        swimLaneDeletion.unhideAll();
        layoutSwimLanes(graph, nodeTypes, swimLanes);
    }

    @Override
    public void visitAlignment(
            ItemInfo    alignment,
            GraphAdapter     graph)
    {
        Node2[] swimLanes = collectMatching(graph, graph.getDataMap(LayoutChooser.NODE_TYPE_KEY), new String[] 
                { 
                    "CollaborationSwimLane" 
                });
        if (swimLanes.length > 0) {
            alignment.setRankAssigner(new SwimLaneIndexer());
            
            // With lanes, drawing starts at (20, 50) and layers are at least 100 apart; spacing is
            // only ever raised, never lowered.
            origin = new Point(20, 50);
            alignment.setLayerSpacing(Math.max(100, alignment.getLayerSpacing()));
        } else {
            alignment.setRankAssigner(new ElementGrouper());

            // Without lanes, spacing is scaled to the screen: on a 1024 by 768 screen the layer
            // gap is at least 768 / 4 - 60 = 132, and with 4 nodes in the largest band the node
            // gap is at least 1024 / 4 - 80 = 176.
            Rectangle screenBounds = SwimLaneLayout.getScreenBounds();
            int maxHeight = screenBounds.height / 4 - 60;

            int maxCategorySize = maxCategorySize(graph);
            // An empty graph yields 0, which would divide by zero below.
            if (maxCategorySize == 0) {
                maxCategorySize = 1;
            }
            int maxWidth = screenBounds.width / maxCategorySize - 80;

            alignment.setLayerSpacing(Math.max(maxHeight, alignment.getLayerSpacing()));
            alignment.setNodeSpacing(Math.max(maxWidth, alignment.getNodeSpacing()));
        }
        super.visitAlignment(alignment, graph);
    }

    // private
    private void layoutSwimLanes(
            GraphAdapter graph,
            ValueGetter nodeTypes,
            Node2[] swimLanes)
    {
        // Builds one rectangle per lane, stacks the lanes top to bottom so that neighbours meet,
        // writes each rectangle to the lane's Container2 and removes the lane nodes from the
        // layout graph; every lane starts at x 0.
        if (swimLanes.length > 0) {
            
            GroupingHelper index = new GroupingHelper(graph);
            
            Map bounds = new HashMap();

            // Find actor extend difned by what their united participants
            //   directly cover
            for (int i = 0; i < swimLanes.length; ++i) {
                
                // A lane with a member list gets the union of its members' rectangles; a lane
                // whose list is empty gets no rectangle and is left out of the stacking.
                ElementList memberList = index.getChildren(swimLanes[i]);
                if (memberList != null) {
                    Rectangle accruedBounds = null;

                    ElementCursor walkCursor = memberList.newCursor();
                    while (walkCursor.isValid()) {
                        NodeLayout memberGeometry = 
                                graph.getLayout(walkCursor.getElement());
                        Rectangle memberBounds = new Rectangle(
                                (int)memberGeometry.getX(),
                                (int)memberGeometry.getY(),
                                (int)memberGeometry.getWidth(),
                                (int)memberGeometry.getHeight());

                        if (accruedBounds == null) {
                            // The first member's rectangle is moved to x 0 and widened to at least
                            // the lane's own width, so the band starts at the left edge; later
                            // members only extend it.
                            accruedBounds = memberBounds;
                            accruedBounds.x = 0;
                            
                            double laneWidth = graph.getNodeWidth(swimLanes[i]);
                            if (accruedBounds.getWidth() < laneWidth) {
                                accruedBounds.width = (int)laneWidth;
                            }
                        } else {
                            accruedBounds.add(memberBounds);
                        }
                        walkCursor.next();
                    }                
                    if (accruedBounds != null) {
                        bounds.put(swimLanes[i], accruedBounds);
                    }
                } else {
                    // A lane without a member list keeps its laid-out y and width and gets a fixed
                    // height of 60.
                    NodeLayout memberGeometry = graph.getLayout(swimLanes[i]);
                    bounds.put(swimLanes[i], new Rectangle(
                            0,
                            (int)memberGeometry.getY(),
                            (int)memberGeometry.getWidth(),
                            60));
                }
            }

            if (bounds.size() > 0) {
                
                Node2[] sort = new Node2[bounds.keySet().size()];
                sort = (Node2[])bounds.keySet().toArray(sort);
                // The map's key order is arbitrary, so the lanes are sorted by y before stacking.
                Arrays.sort(sort, new SwimLaneComparator(this, bounds));
            
                Rectangle topBounds = (Rectangle)bounds.get(sort[0]);
                // The top lane is stretched up to the origin and then shifted down 20, so it
                // starts at y 20; a top lane with members also gets 50 extra height below.
                topBounds.add(0, 0);
                topBounds.translate(0, 20);
            
                if (index.getChildren(sort[0]) != null) {
                    topBounds.setSize(topBounds.width, topBounds.height + 50);
                }
            
                Container2 topContainer = (Container2)nodeTypes.getObject(sort[0]);
                graph.removeNode(sort[0]);
            
                // Each pass finalises the previous lane: its rectangle may still grow to close the
                // gap to the current lane, so its setBounds runs only after that step.
                for (int i = 1; i < sort.length; ++i) {
                    Rectangle lastBounds = topBounds;
                    topBounds = (Rectangle)bounds.get(sort[i]);
                    topBounds.translate(0, 20);

                    // The gap between this lane's top, after its 20 shift, and the previous lane's
                    // bottom.
                    int verticalDifference = topBounds.y -
                            (lastBounds.y + lastBounds.height);
                    // A gap is split between the two lanes: the previous lane grows by half, and
                    // this lane grows upward to meet it. Example: previous bottom 120, this top
                    // 160, gap 40; the previous lane ends at 140 and this lane's top moves to 140.
                    if (verticalDifference > 0) {
                        lastBounds.setSize(
                                lastBounds.width,
                                lastBounds.height + verticalDifference/2);
                        topBounds.add(0, lastBounds.y + lastBounds.height);
                    } else if (verticalDifference < 0) {
                        // An overlap moves this lane and its members down by the overlap plus 10.
                        // Example: previous bottom 120, this top 100, difference -20; the lane and
                        // its members move down 30, so the top is at 130.
                        topBounds.translate(0, -verticalDifference + 10);

                        ElementList memberList = index.getChildren(sort[i]);
                        if (memberList != null) {
                            ElementCursor walkCursor = memberList.newCursor();
                            while (walkCursor.isValid()) {
                                NodeLayout oldGeometry = 
                                        graph.getLayout(walkCursor.getElement());
                                oldGeometry.setLocation(
                                        oldGeometry.getX(),
                                        oldGeometry.getY() - verticalDifference + 10);
                                walkCursor.next();
                            }                
                        }
                    }

                    Container2 lastContainer = (Container2)nodeTypes.getObject(sort[i - 1]);
                    graph.removeNode(sort[i]);
                    lastContainer.setBounds(lastBounds);
                }
                // The last lane has no successor to finalise it, so its bounds are set here; with
                // a single lane this is the top lane.
                topContainer = (Container2)nodeTypes.getObject(sort[sort.length - 1]);
                topContainer.setBounds(topBounds);
            }
        }
    }

    private int maxCategorySize(GraphAdapter graph)
    {
        MapAccessor nodeCategory =
            (MapAccessor)graph.getDataMap(LayoutChooser.NODE_TYPE_KEY);
        // One counter for each band constant from 0 to 3; the method returns the largest count,
        // actors included, or 0 for an empty graph.
        int[] categoryCount = new int[4];

        ElementCursor walkCursor = graph.nodes();
        while (walkCursor.isValid()) {
            Node2 current = walkCursor.getElement();
            categoryCount[ElementGrouper.categoryOf(nodeCategory, current)] += 1;
            walkCursor.next();
        }

        int largestCategory = 0;
        for (int i = 0; i < categoryCount.length; ++i) {
            largestCategory = Math.max(largestCategory, categoryCount[i]);
        }
        return largestCategory;
    }
    
    private void offsetMessages(GraphAdapter graph)
    {
        EdgeMap edgeContainers = (EdgeMap)graph.getDataMap(LayoutChooser.EDGE_TYPE_KEY);
        // For each edge, labels of type CommunicationReverseMessage are placed along the first
        // segment (points 0 to 1) and all other labels along the last segment; an edge with such
        // labels needs at least two points.
        EdgeIterator edgeWalk = graph.edges();
        while (edgeWalk.isValid()) {
            Edge current = edgeWalk.getEdge();
            Port edgeEdge = (Port)edgeContainers.getObject(current);
            Point[] adaptorEdgeBendPoints = edgeEdge.getPoints();
            Container2[] adaptorEdgeLabelPoints = edgeEdge.getLabels();
            
            // break edge labels into categories
            ArrayList revMessages = new ArrayList();
            ArrayList fwdMessages = new ArrayList();
            for (int i = 0; i < adaptorEdgeLabelPoints.length; ++i) {
                Container2 label = adaptorEdgeLabelPoints[i];
                if (label.getTypeKey().equals("CommunicationReverseMessage")) {
                    revMessages.add(label);
                } else {
                    fwdMessages.add(label);
                }
            }
            
            // reassign the message positions around their relative sides
            int lineX = 0;
            int lineY = 1;
            Iterator iterator = revMessages.iterator();
            while (iterator.hasNext()) {
                Container2 label = (Container2)iterator.next();
                double length = new Point2D.Double(
                        (double)adaptorEdgeBendPoints[0].x,
                        (double)adaptorEdgeBendPoints[0].y).distance(
                            
                            new Point2D.Double(
                        (double)adaptorEdgeBendPoints[1].x,
                        (double)adaptorEdgeBendPoints[1].y));
                    
                // Labels fill rows in 40-pixel steps, starting 40 in and 20 down; when the next
                // step would pass the segment's length, a new row starts 20 lower. Example: a
                // length of 100 gives offsets (40, 20), (80, 20), then (40, 40).
                label.setOffsetY(lineY * 20);
                label.setOffsetX(++ lineX * 40);
                if ((lineX + 1) * 40 > length) {
                    lineY ++;
                    lineX = 0;
                }
            }

            // Forward labels restart at the first row and column and are measured on the last
            // segment.
            lineX = 0;
            lineY = 1;
            iterator = fwdMessages.iterator();
            while (iterator.hasNext()) {
                Container2 label = (Container2)iterator.next();

                int lastElement = adaptorEdgeBendPoints.length;
                double length = 
                        new Point2D.Double(
                            (double)adaptorEdgeBendPoints[lastElement - 1].x,
                            (double)adaptorEdgeBendPoints[lastElement - 1].y)
                        .distance(
                            new Point2D.Double(
                                (double)adaptorEdgeBendPoints[lastElement - 2].x,
                                (double)adaptorEdgeBendPoints[lastElement - 2].y));
                    
                label.setOffsetY(lineY * 20);
                label.setOffsetX(++ lineX * 40);
                if ((lineX + 1) * 40 > length) {
                    lineY ++;
                    lineX = 0;
                }
            }
            edgeWalk.next();
        }
    }

    /** The bounds of the screen the diagrams are shown on; a 1024 by 768 screen where there is none. */
    private static Rectangle getScreenBounds() {
        if (java.awt.GraphicsEnvironment.isHeadless()) {
            return new Rectangle(0, 0, 1024, 768);
        }
        // The maximum window bounds leave out screen insets such as taskbars, so the spacing
        // follows the usable screen area.
        return java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
}
