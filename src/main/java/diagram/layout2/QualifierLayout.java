package diagram.layout2;

import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.graph.ElementCursor;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.Layouter;
import geometry.Point2;
import app.grouping.NodeKeys;
import app.grouping.GroupingHelper;
import app.util.GraphMarker;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;
import graph.layout.ItemInfo;

/**
 * Lays out diagrams whose qualifier and REST request/response body nodes must stay glued to their
 * owner: they are folded into the owner for the layout run and placed back against it afterwards.
 */
public class QualifierLayout extends LayoutBase
{
    public QualifierLayout(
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
        // Every node is expected to have a Container2 in this map; the casts and getTypeKey calls
        // below fail on a node without one.
        ValueGetter nodeTypes = graph.getDataMap(LayoutChooser.NODE_TYPE_KEY);

        // One marker holds both the hidden original edges and the hidden qualifier nodes, so a
        // single unhideAll restores them all.
        GraphMarker qualifierNodeMarker = new GraphMarker(graph);
        HashMap qualifierSizeMap = new HashMap();
        HashMap edgeCorrespondenceMap = new HashMap();

        // Must run before the base layout so the layouter sees only owners, already enlarged by
        // the qualifier padding.
        wrapQualifiers(
                graph,
                nodeTypes,
                qualifierNodeMarker,
                qualifierSizeMap,
                edgeCorrespondenceMap);
        
        // The base layout places owners and the substitute edges; the hidden qualifiers take no
        // part in it.
        super.applyVisitor(layouter, graph);

        // Undoes the wrapping: shrinks the owners back and fits each qualifier against its owner
        // where the routed edge meets it.
        repositionQualifiers(
                graph,
                qualifierNodeMarker,
                qualifierSizeMap,
                edgeCorrespondenceMap);
    }

    // Private
    // Redirects the edges of qualifier nodes to the nodes they belong to, hides the
    //   qualifier nodes and enlarges their owners to make room for them; the
    //   edgeCorrespondenceMap maps each new edge to the original edge
    private void wrapQualifiers(
            GraphAdapter     graph,
            ValueGetter nodeTypes,
            GraphMarker qualifierNodeMarker,
            Map         
                        qualifierNodeMap,
            Map         
                        edgeCorrespondenceMap)
    {
        MapAccessor isNodeCollapsedMap = (MapAccessor)graph.getDataMap(NodeKeys.COLLAPSED_KEY);
        EdgeMap edgeTypeMap = (EdgeMap)graph.getDataMap(LayoutChooser.EDGE_TYPE_KEY);
        // getParent on this gives the node a qualifier belongs to; the result becomes the
        // substitute edge endpoint.
        GroupingHelper qualifier = new GroupingHelper(graph);

        EdgeIterator edgeIterator = graph.edges();
        while (edgeIterator.isValid()) {
            Edge edge = edgeIterator.getEdge();
            Node2 sourceNode = edge.getSource();
            Container2 sourceType = (Container2)nodeTypes.getObject(sourceNode);

            // If source is a qualifier node, connect the edge to the node it belongs to
            if (sourceType.getTypeKey().equals("Qualifier") ||
                sourceType.getTypeKey().equals("RestResourceRequestBody") ||
                sourceType.getTypeKey().equals("RestResourceResponseBody")) {
                // A qualifier with no parent would pass null into accumulateBoxSize and
                // createEdge.
                sourceNode = qualifier.getParent(sourceNode);
                accumulateBoxSize(qualifierNodeMap, graph, sourceNode, edge.getSource());
            }

            Node2 targetNode = edge.getTarget();
            Container2 targetType = (Container2)nodeTypes.getObject(targetNode);

            // If target is a qualifier node, connect the edge to the node it belongs to
            if (targetType.getTypeKey().equals("Qualifier") ||
                targetType.getTypeKey().equals("RestResourceRequestBody")  ||
                targetType.getTypeKey().equals("RestResourceResponseBody") ) {
                targetNode = qualifier.getParent(targetNode);
                accumulateBoxSize(qualifierNodeMap, graph, targetNode, edge.getTarget());
            }

            // Only edges touching a qualifier are replaced; an edge between two ordinary nodes is
            // left as it is.
            if (sourceNode != edge.getSource() || targetNode != edge.getTarget()) {
                // The new edge carries the original edge's type so later layout stages treat it
                // the same way.
                Edge newEdge = graph.createEdge(sourceNode, targetNode);
                edgeTypeMap.setObject(newEdge, edgeTypeMap.getObject(edge));
                edgeCorrespondenceMap.put(newEdge, edge);

                // The original edge is hidden, not removed, so it comes back with unhideAll and
                // receives the substitute's path.
                qualifierNodeMarker.hide(edge);
            }

            // Edges created inside this loop may also be visited; their ends are already owners,
            // so they are left alone.
            edgeIterator.next();
        }

        // Qualifiers are hidden only after all edges are redirected, since the edge loop still
        // reads their sizes.
        ElementCursor nodeCursor = graph.nodes();
        while (nodeCursor.isValid()) {
            Node2 cursorNode = nodeCursor.getElement();
            Container2 cursorNodeType = (Container2)nodeTypes.getObject(cursorNode);

            // If the node is a qualifier node, then hide it during the layout
            if (cursorNodeType.getTypeKey().equals("Qualifier") ||
                cursorNodeType.getTypeKey().equals("RestResourceRequestBody") ||
                cursorNodeType.getTypeKey().equals("RestResourceResponseBody")) {
                qualifierNodeMarker.hide(cursorNode);
            }


            nodeCursor.next();
        }
        
        // Now that we know how much to enlarge the node, make it larger, and make it not
        //   collapsed
        Iterator qualifierIterator = qualifierNodeMap.entrySet().iterator();
        while (qualifierIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)qualifierIterator.next();
            Node2 node = (Node2)mapEntry.getKey();
            // An owner is expanded even if it was collapsed, so the space kept for its qualifiers
            // shows.
            isNodeCollapsedMap.setBoolean(node, false);
            Dimension dimension = (Dimension)mapEntry.getValue();
            // Padding is added on both sides, e.g. 100x60 owner with a largest qualifier of 30x20
            // becomes 160x100.
            graph.setSize(
                    node,
                    graph.getNodeWidth(node) + 2 * dimension.getWidth(),
                    graph.getNodeHeight(node)+ 2 * dimension.getHeight());
        }
    }

    // Private
    // Record, per owning node, the largest width and height found amongst
    //   all of its qualifier nodes
    private void accumulateBoxSize(
            // <owning node, largest qualifier dimension>
            Map         
                    qualifierNodeMap,
            // graph being updated
            GraphAdapter graph, 
            // the node owning the qualifier, used as the key
            Node2       qualifierNode,
            // the qualifier node whose size is measured
            Node2       qualifiedNode)
    {
        // Keeps a running maximum, not a sum: qualifiers of 30x10 and 20x25 give padding 30x25.
        double width = graph.getNodeWidth(qualifiedNode);
        double height = graph.getNodeHeight(qualifiedNode);
        
        Dimension accumulatedDimension = 
                (Dimension)qualifierNodeMap.get(qualifierNode);
        // The first qualifier seen for an owner creates its entry at 0x0, which any real size then
        // overrides.
        if (accumulatedDimension == null) {
            accumulatedDimension = new Dimension(0, 0);
            qualifierNodeMap.put(qualifierNode, accumulatedDimension);
        }
        
        if (accumulatedDimension.getWidth() > width) {
            width = accumulatedDimension.getWidth();
        }
        if (accumulatedDimension.getHeight() > height) {
            height = accumulatedDimension.getHeight();
        }
        
        // Dimension stores ints, so fractional widths and heights are truncated here.
        accumulatedDimension.setSize(width, height);
    }

    // Private
    // Now that the basic layout has been performed, we need to rebuild the graph
    // this includes adjuting node position and shape and removing nodes us not delete in the graph used
    //   by the layouter as well as maintaining (updating)  edge position
    private void repositionQualifiers(
            GraphAdapter     graph,
            GraphMarker qualifierNodeMarker,
            Map         qualifierNodeMap,
            Map         edgeCorrespondenceMap)
    {
        // Restore the hidden qualifier nodes and shrink the enlarged nodes
        //   back around their centre
        qualifierNodeMarker.unhideAll();
        
        Iterator qualifierIterator = qualifierNodeMap.entrySet().iterator();
        while (qualifierIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)qualifierIterator.next();
            Node2 qualifierNode = (Node2)mapEntry.getKey();
            NodeLayout nodeGeometry = graph.getLayout(qualifierNode);
            Dimension padding = (Dimension)mapEntry.getValue();
        
            double paddingWidth = padding.getWidth();
            double paddingHeight = padding.getHeight();
        
            // Reverses the growth made in wrapQualifiers: removes twice the padding and moves the
            // corner in by one padding, so the centre stays put.
            graph.setSize(
                    qualifierNode, 
                    nodeGeometry.getWidth() - 2 * paddingWidth,
                    nodeGeometry.getHeight() - 2 * paddingHeight);
                    
            graph.setLocation(
                    qualifierNode, 
                    nodeGeometry.getX() + paddingWidth,
                    nodeGeometry.getY() + paddingHeight);
        }
        
        // Now, based based on the graph used when calculating the layout,
        //   update the edges of the actual graph
        Iterator edgeMapIterator = edgeCorrespondenceMap.entrySet().iterator();
        while (edgeMapIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)edgeMapIterator.next();
            Edge currentEdge = (Edge)mapEntry.getKey();
            EdgePath connection = graph.getConnection(currentEdge);
            Edge originalEdge = (Edge)mapEntry.getValue();
            
            // The substitute edge's end at the owner shows where the qualifier should sit; the
            // first bend is used, or the other end's point when there are no bends.
            if (currentEdge.getSource() != originalEdge.getSource()) {
                alignEndpoints(
                        graph,
                        currentEdge.getSource(),
                        originalEdge.getSource(),
                        connection.pointCount() > 0
                            ? connection.getPoint(0)
                            : graph.getEdgeTargetPoint(currentEdge));
            }
            
            // Same for the target side, using the last bend, or the source point when there are no
            // bends.
            if (currentEdge.getTarget() != originalEdge.getTarget()) {
                alignEndpoints(
                        graph,
                        currentEdge.getTarget(),
                        originalEdge.getTarget(),
                        connection.pointCount() > 0
                           ? connection.getPoint(connection.pointCount()-1)
                           : graph.getEdgeSourcePoint(currentEdge));
            }
            
            
            // The original edge gets the routed path of the substitute before the substitute is
            // removed.
            copyBendPosition(graph, currentEdge, originalEdge);
            
            // Removing while iterating is fine because only the edge map's entries are walked, not
            // the graph.
            graph.removeEdge(currentEdge);
        }
        
    }
    
    // Private
    // Place the original node just outside the current node, on the side
    //   where the edge point lies
    private void alignEndpoints (
            GraphAdapter graph,
            Node2 currentNode,
            Node2 originalNode,
            Point2 originalPoint)
    {
        NodeLayout positionGeometry = graph.getNodeGeometry(originalNode);  // rectangle being aligned
        NodeLayout referenceGeometry = graph.getNodeGeometry(currentNode); // rectangle to align with
        
        if (referenceGeometry.getY() > originalPoint.getY()) {  // point above: align x cordinate and move above
            graph.setLocation(
                    originalNode, 
                    clampHorizontal(referenceGeometry, positionGeometry, originalPoint),
                    referenceGeometry.getY() - positionGeometry.getHeight() + 1);
        } else if (referenceGeometry.getY() + referenceGeometry.getHeight() < originalPoint.getY()) {
            graph.setLocation(
                    originalNode, 
                    clampHorizontal(referenceGeometry, positionGeometry, originalPoint),
                    referenceGeometry.getY() + referenceGeometry.getHeight() - 1);
        } else if (referenceGeometry.getX() > originalPoint.getX()) {  // else align y cordinate and move to left
            double verticalPosition = clampVertical(referenceGeometry, positionGeometry, originalPoint);
            graph.setLocation(
                    originalNode, 
                    referenceGeometry.getX() - positionGeometry.getWidth() + 1,
                    verticalPosition);
        } else if (referenceGeometry.getX() + referenceGeometry.getWidth() < originalPoint.getX()) {
            double verticalPosition = clampVertical(referenceGeometry, positionGeometry, originalPoint);
            graph.setLocation(
                    originalNode, 
                    referenceGeometry.getX() + referenceGeometry.getWidth() - 1,
                    verticalPosition);
        }
        
    }
    
    /**
     * Centres the box on the point's x but keeps it touching the reference's horizontal span; e.g.
     * a 40-wide box at point x 200 next to a span of 0..100 goes to x 100.
     */
    private double clampHorizontal(NodeLayout compareWithGeometry, NodeLayout geometry, Point2 point) {
        double horizontalPosition = point.getX() - geometry.getWidth()/2;
        if (horizontalPosition + geometry.getWidth() < compareWithGeometry.getX()) {
            horizontalPosition = compareWithGeometry.getX() - geometry.getWidth();
        } else if (horizontalPosition > compareWithGeometry.getX() + compareWithGeometry.getWidth()) {
            horizontalPosition = compareWithGeometry.getX() + compareWithGeometry.getWidth();
        }
        return horizontalPosition;
    }

    /**
     * The vertical counterpart of clampHorizontal, for placement on the left or right side.
     */
    private double clampVertical(NodeLayout compareWithGeometry, NodeLayout geometry, Point2 point) {
        double verticalPosition = point.getY() - geometry.getHeight()/2;
        if (verticalPosition + geometry.getHeight() < compareWithGeometry.getY()) {
            verticalPosition = compareWithGeometry.getY() - geometry.getHeight();
        } else if (verticalPosition > compareWithGeometry.getY() + compareWithGeometry.getHeight()) {
            verticalPosition = compareWithGeometry.getY() + compareWithGeometry.getHeight();
        }
        return verticalPosition;
    }

    private void copyBendPosition(GraphAdapter graph, Edge edgeFrom, Edge edgeTo)
    {
        graph.setPath(edgeTo, graph.getPath(edgeFrom));
    }

    @Override
    public void visitAlignment(
            ItemInfo    alignment,
            GraphAdapter     graph)
    {
        // Replaces the default ranking with one where generalization and realization edges keep
        // their ends on the same rank.
        alignment.setRankAssigner(new RankAssigner());
        super.visitAlignment(alignment, graph);
    }

}
