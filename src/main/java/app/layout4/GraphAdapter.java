/*
 * Gives the layout algorithms one geometry view of a graph. Subclasses supply each node's box,
 * each edge's path, node label items, edge labels and label owners, and the geometry methods here
 * are built on those. A node's center is its top-left corner plus half its size. An edge's end
 * points are stored as offsets from its end nodes' centers, so moving a node carries its edge ends
 * along while bends stay put. Many methods are only other names that forward to one of these
 * operations or to the graph's data providers.
 */
package app.layout4;

import java.awt.Rectangle;
import java.util.Vector;

import geometry.Path2;
import geometry.PointIterator;
import geometry.Point2;
import geometry.BoundingRect;
import geometry.Size;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.graph.ValueGetter;

/**
 * Graph adapter interface required by the layout algorithms in this package.
 */
public abstract class GraphAdapter extends Graph implements LabelGraph{

    public GraphAdapter ()
    {
    }

    public GraphAdapter  (GraphAdapter    graphAdapter,
                          Cursor2        nodes)
           
    {
        super (graphAdapter, nodes);
    }

    /**
     * Implementors of this abstract class have to provide the following
     * required graph adapter methods.
     */

    /**
     * Returns the internal geometric data for a specific node.
     */
    public abstract NodeLayout getNodeGeometry (Node2 node);

    /**
     * Returns the internal geometric data for a specific edge.
     */
    public abstract EdgePath getEdgeGeometry (Edge edge);

    /**
     * Returns the label items of a specific node.
     */
    public abstract LabelModelItem [] getNodeEdges (Node2 node);

    /**
     * Returns the labels for an edge.
     */
    public abstract LabelSpec [] getEdgeLabels (Edge edge);

    /**
     * Returns the node that owns a specific node label item.
     */
    public abstract Node2 getEdgeSourceNode (LabelModelItem edge);
    
    /**
     * Returns the owner edge of a specific label.
     */
    public abstract Edge getLabelEdge (LabelSpec label);



    /** general (shortcuts) **/

    public NodeLayout nodeGeometry(Object node){
        // The Object-typed shortcuts cast and forward to the abstract getters, so an argument of
        // the wrong type fails with ClassCastException.
        return getNodeGeometry((Node2)node);
    }

    public EdgePath edgeGeometry(Object edge){
        return getEdgeGeometry((Edge)edge);
    }

    public LabelModelItem[] nodeEdges(Object node){
        return getNodeEdges((Node2)node);
    }

    public LabelSpec[] edgeLabels(Object edge){
        return getEdgeLabels((Edge)edge);
    }

    /** the same shortcuts, as a LabelGraph **/

    public NodeLayout getNodeBox(Object node){
        // These four answer the LabelGraph names by calling the shortcuts above.
        return nodeGeometry(node);
    }

    public EdgePath getEdgePath(Object edge){
        return edgeGeometry(edge);
    }

    public LabelModelItem[] getEdges(Object node){
        return nodeEdges(node);
    }

    public LabelSpec[] getLabels(Object edge){
        return edgeLabels(edge);
    }



     /** node **/

    public double getNodeCenterX (Node2 node){
        NodeLayout iG = getNodeGeometry(node);
        // Example: x 10 and width 40 give a center x of 30; the y center works the same way with
        // height.
        return iG.getX () + iG.getWidth ()  / 2.0d;
    }


    public double getNodeCenterY (Node2 node){
        NodeLayout iG = getNodeGeometry(node);
        return iG.getY () + iG.getHeight ()  / 2.0d;
    }


    public Point2 getNodeCenter (Node2 node){
        return new Point2(getNodeCenterX (node), getNodeCenterY (node));
    }


    public double getNodeX(Node2 node){
        return getNodeGeometry(node).getX ();
    }


    public double getNodeY(Node2 node){
        return getNodeGeometry(node).getY ();
    }


    public Point2 getNodeLocation(Node2 node){
        NodeLayout iG = getNodeGeometry(node);
        return new Point2 (iG.getX(), iG.getY());
    }

    public double getNodeWidth(Node2 node){
        return getNodeGeometry(node).getWidth ();
    }


    public double getNodeHeight(Node2 node){
        return getNodeGeometry(node).getHeight ();
    }


    public Size getNodeSize(Node2 node){
        return new Size(getNodeWidth (node), getNodeHeight (node));
    }


    public BoundingRect getNodeBox(Node2 node){
        // The rectangle is built from a newly created point and size, so changing it does not
        // change the node's geometry.
        return new BoundingRect(getNodeLocation (node), getNodeSize (node));
    }


    public void setNodeCenter(Node2 node, Point2 center){
        setNodeCenter(node, center.getX(), center.getY());
    }


    public void setNodeCenter(Node2 node, double x, double y){
        NodeLayout iG = getNodeGeometry(node);
        // Example: center (30, 20) with size 40 x 10 puts the top-left corner at (10, 15). The
        // current size is used, so set the size before the center.
        iG.setLocation (x - iG.getWidth ()  / 2.0d, y - iG.getHeight ()  / 2.0d);
    }


    public void setNodeSize(Node2 node, double width, double height){
        getNodeGeometry(node).setSize (width, height);
    }


    public void setNodeSize(Node2 node, Size size){
        setNodeSize (node, size.getWidth(), size.getHeight());
    }


    public void setNodeLocation(Node2 node, double x, double y){
        getNodeGeometry(node).setLocation (x, y);
    }


    public void setNodeLocation(Node2 node, Point2 location){
        setNodeLocation (node, location.getX(), location.getY());
    }


    public void moveNode(Node2 node, double dx, double dy){
        NodeLayout iG = getNodeGeometry(node);
        // Only the node moves. Its edge ends follow because they are stored relative to its
        // center, while bends keep their absolute places.
        iG.setLocation (iG.getX() + dx, iG.getY() + dy);
    }



    /** edge **/

    public Path2 getEdgeBendPath(Edge edge){
        EdgePath iE = getEdgeGeometry(edge);
        // Holds the bends only, in index order, without the end points; an edge with no bends
        // gives an empty path.
        Vector points = new Vector(iE.getBendCount());
        for (int i=0; i<iE.getBendCount(); i++){
            points.addElement(iE.getBend(i));
        }
        return new Path2(points);
    }

        
    public LinkedCollection getEdgeBendList(Edge edge){
        EdgePath iE = getEdgeGeometry(edge);
        LinkedCollection points = new LinkedCollection();
        for (int i=0; i<iE.getBendCount(); i++){

            points.add(iE.getBend(i));
        }
        return points;
    }


    public Path2 getEdgePath(Edge edge){
        Vector points = new Vector();
        // The full route is the absolute source point, then each bend, then the absolute target
        // point, so a bendless edge gives two points.
        points.addElement(getEdgeSourcePoint(edge));

        Path2 bendPath = getEdgeBendPath(edge);
        for (Cursor2 c = bendPath.pathCursor(); c.hasCurrent(); c.advance()){
            points.addElement(c.get());
        }

        points.addElement(getEdgeTargetPoint(edge));
        return new Path2(points);
    }
    

    public LinkedCollection getEdgePointList(Edge edge){
        LinkedCollection points = new LinkedCollection();
        points.add(getEdgeSourcePoint(edge));

        Path2 bendPath = getEdgeBendPath(edge);
        for (Cursor2 c = bendPath.pathCursor(); c.hasCurrent(); c.advance()){
            points.add(c.get());
        }

        points.add(getEdgeTargetPoint(edge));
        return points;
    }


    public void setEdgePath(Edge edge, Path2 path){
        // The first point becomes the source end, getEnd the target end, and every point in
        // between a bend. The loop stops at the point object identical to getEnd, compared by
        // reference.
        EdgePath i_e = getEdgeGeometry(edge);
        PointIterator pC = path.pathCursor();
        Point2 end = path.getEnd();

        // Old bends are cleared first, so the new ones replace them rather than extend them.
        i_e.clearBends();
        // End points become offsets from the nodes' current centers, so place the nodes before
        // writing paths; moving a node afterwards carries the end along with it.
        setEdgeSourcePoint(edge, pC.current());
        for (pC.advance(); pC.get() != end; pC.advance()){
            Point2 point = pC.current();
            i_e.addBend(point.getX(), point.getY());
        }
        setEdgeTargetPoint(edge, end);
    }


    public void setEdgePointList(Edge edge, LinkedCollection pointlist){
        EdgePath i_e = getEdgeGeometry(edge);

        i_e.clearBends();
        // The collection is split as in setEdgePath: the first element is the source end, peekLast
        // the target end, and the elements between are bends, with the end found by reference.
        Cursor2 pC = pointlist.cursor();
        setEdgeSourcePoint(edge, (Point2)pC.get());
        Point2 end = (Point2)pointlist.peekLast();
        for (pC.advance(); pC.get() != end; pC.advance()){
            Point2 point = (Point2)pC.get();
            i_e.addBend(point.getX(), point.getY());
        }
        setEdgeTargetPoint(edge, end);
    }


    public void setEdgeBends(Edge edge, Path2 path){
        EdgePath i_e = getEdgeGeometry(edge);
        PointIterator pC = path.pathCursor();
        
        // Every point of the path becomes a bend; the end offsets are left as they were.
        i_e.clearBends();
        for (; pC.hasCurrent(); pC.advance()){
            Point2 point = pC.current();
            i_e.addBend(point.getX(), point.getY());
        }
    }

    public void setEdgeBendList(Edge edge, LinkedCollection points){
        EdgePath i_e = getEdgeGeometry(edge);
        
        i_e.clearBends();
        for (Cursor2 c = points.cursor(); c.hasCurrent(); c.advance()){
            Point2 point = (Point2)c.get();
            i_e.addBend(point.getX(), point.getY());
        }
    }


    public void setEdgeEndpoints(Edge edge, Point2 sPoint, Point2 tPoint){
        setEdgeSourcePoint(edge, sPoint);
        setEdgeTargetPoint(edge, tPoint);
    }


    public Point2 getEdgeSourceOffset(Edge edge){
        // The offset is relative to the node center and may be null, which getEdgeSourcePoint
        // reads as the center itself.
        return getEdgeGeometry(edge).getSourceOffset ();
    }


    public Point2 getEdgeTargetOffset(Edge edge){
        return getEdgeGeometry(edge).getTargetOffset ();
    }


    public void setEdgeSourceOffset(Edge edge, Point2 offset){
        getEdgeGeometry(edge).setSourceOffset (offset);
    }


    public void setEdgeTargetOffset(Edge edge, Point2 offset){
        getEdgeGeometry(edge).setTargetOffset (offset);
    }

    public Point2 getEdgeSourcePoint(Edge edge){
        Point2 sO = getEdgeGeometry(edge).getSourceOffset();
        // A null offset puts the end at the node center; otherwise it is center plus offset, e.g.
        // center (30, 20) and offset (5, -5) give (35, 15).
        if (sO == null)
            return getNodeCenter(edge.getSource());
        return new Point2(getNodeCenterX(edge.getSource()) + sO.getX(),
                           getNodeCenterY(edge.getSource()) + sO.getY());
    }


    public Point2 getEdgeTargetPoint(Edge edge){
        Point2 tO = getEdgeGeometry(edge).getTargetOffset();
        if (tO == null)
            return getNodeCenter(edge.getTarget());
        return new Point2(getNodeCenterX(edge.getTarget()) + tO.getX(),
                           getNodeCenterY(edge.getTarget()) + tO.getY());
    }


    public void setEdgeSourcePoint (Edge edge, Point2 sPoint){
        // Stores the point as an offset from the current center, the inverse of
        // getEdgeSourcePoint: point (35, 15) at center (30, 20) stores (5, -5).
        Point2 sOffset = new Point2(sPoint.getX() - getNodeCenterX(edge.getSource()),
                                     sPoint.getY() - getNodeCenterY(edge.getSource()));
        getEdgeGeometry(edge).setSourceOffset (sOffset);
    }


    public void setEdgeTargetPoint (Edge edge, Point2 tPoint){
        // Works as for the source end, against the target node's center.
        Point2 tOffset = new Point2(tPoint.getX() - getNodeCenterX(edge.getTarget()),
                                     tPoint.getY() - getNodeCenterY(edge.getTarget()));
        getEdgeGeometry(edge).setTargetOffset (tOffset);
    }



    /** the shortcuts above under the other names the layouts call **/

    public NodeLayout getNodeLayout(Node2 node){
        // Like the next five methods, this is only another name for getNodeGeometry.
        return getNodeGeometry(node);
    }

    public NodeLayout getLayout(Node2 node){
        return getNodeGeometry(node);
    }

    public NodeLayout getShape(Node2 node){
        return getNodeGeometry(node);
    }

    public NodeLayout getGeometry(Node2 node){
        return getNodeGeometry(node);
    }

    public NodeLayout getNodeGeometryForUpdate(Node2 node){
        return getNodeGeometry(node);
    }

    public NodeLayout prepareNode(Node2 node){
        return getNodeGeometry(node);
    }

    public double getCenterX(Node2 node){
        return getNodeCenterX(node);
    }

    public double getCenterY(Node2 node){
        return getNodeCenterY(node);
    }

    public Point2 getCenter(Node2 node){
        return getNodeCenter(node);
    }

    public void setCenter(Node2 node, double x, double y){
        setNodeCenter(node, x, y);
    }

    public void setCenter(Node2 node, Point2 center){
        setNodeCenter(node, center);
    }

    public Point2 getLocation(Node2 node){
        return getNodeLocation(node);
    }

    public double getX(Node2 node){
        return getNodeGeometry(node).getX();
    }

    public void setLocation(Node2 node, double x, double y){
        setNodeLocation(node, x, y);
    }

    /**
     * Accepts the other point type, graph.geom.Point, by reading its coordinates.
     */
    public void setLocation(Node2 node, graph.geom.Point location){
        setLocation(node, location.getX(), location.getY());
    }

    public void setLocation(Node2 node, Point2 location){
        setNodeLocation(node, location);
    }

    public void setSize(Node2 node, double width, double height){
        setNodeSize(node, width, height);
    }

    public NodeCursor getNodeCursor(){
        return nodes();
    }

    public NodeCursor getNodes(){
        return nodes();
    }

    public EdgeIterator getEdges(){
        return edges();
    }

    /**
     * Edges are numbered from 0 without gaps, so an array indexed by edge needs this many slots.
     */
    public int edgeSlotCount(){
        return edgeCount();
    }

    public EdgePath getEdgeLayout(Edge edge){
        return getEdgeGeometry(edge);
    }

    public EdgePath getLayout(Edge edge){
        return getEdgeGeometry(edge);
    }

    public EdgePath layoutOf(Edge edge){
        return getEdgeGeometry(edge);
    }

    public EdgePath getConnection(Edge edge){
        return getEdgeGeometry(edge);
    }

    /** Whether the edge has its geometry (its layout). */
    public boolean hasEdgeLayout(Edge edge){
        return getEdgeGeometry(edge) != null;
    }

    /** Readies the edge's geometry for writing, with no bends. */
    public void createEdgeLayout(Edge edge){
        // Goes through getEdgeGeometryForUpdate, so a subclass overriding that hook is used; a
        // null geometry is skipped.
        EdgePath geometry = getEdgeGeometryForUpdate(edge);
        if (geometry != null) {
            geometry.clear();
        }
    }

    /**
     * Fits the node to the ends of its edges: a node with edges is centered on the mean of their
     * end points at it (a glue node sits where its edges meet); a node without edges stays.
     */
    public void updateNodeBounds(Node2 node){
        // Sums the absolute end points at this node. A self-loop adds both of its ends and counts
        // twice.
        double x = 0, y = 0;
        int n = 0;
        // Each call walks every edge of the graph, not only those at the node.
        for (EdgeIterator ei = edges(); ei.ok(); ei.next()) {
            Edge e = ei.edge();
            if (e.source() == node) {
                x += getEdgeSourcePoint(e).getX();
                y += getEdgeSourcePoint(e).getY();
                n++;
            }
            if (e.target() == node) {
                x += getEdgeTargetPoint(e).getX();
                y += getEdgeTargetPoint(e).getY();
                n++;
            }
        }
        // Runs only when there is at least one end. dx and dy are taken before the move, because
        // afterwards the center equals the mean.
        if (n > 0) {
            double dx = x / n - getNodeCenterX(node);
            double dy = y / n - getNodeCenterY(node);
            // Moving the node shifts every attached end by (dx, dy), since ends are stored
            // relative to the center; the next loop subtracts that shift, so the ends stay put and
            // only their offsets change. Example: center (0, 0) with ends at (10, 0) and (0, 10)
            // moves to (5, 5), and the ends remain at (10, 0) and (0, 10).
            setNodeCenter(node, x / n, y / n);
            for (EdgeIterator ei = edges(); ei.ok(); ei.next()) {
                Edge e = ei.edge();
                if (e.source() == node) {
                    Point2 p = getEdgeSourcePoint(e);
                    setEdgeSourcePoint(e, new Point2(p.getX() - dx, p.getY() - dy));
                }
                if (e.target() == node) {
                    Point2 p = getEdgeTargetPoint(e);
                    setEdgeTargetPoint(e, new Point2(p.getX() - dx, p.getY() - dy));
                }
            }
        }
    }

    public EdgePath getEdgeGeometryForUpdate(Edge edge){
        return getEdgeGeometry(edge);
    }

    /** end points relative to the node centers **/

    public Point2 getSourcePoint(Edge edge){
        // These relative names return and take the raw offsets from the node centers, not absolute
        // points.
        return getEdgeSourceOffset(edge);
    }

    public Point2 getTargetPoint(Edge edge){
        return getEdgeTargetOffset(edge);
    }

    public Point2 getEdgeSourceAnchor(Edge edge){
        return getEdgeSourceOffset(edge);
    }

    public Point2 getEdgeTargetAnchor(Edge edge){
        return getEdgeTargetOffset(edge);
    }

    public void setSourcePoint(Edge edge, Point2 offset){
        setEdgeSourceOffset(edge, offset);
    }

    public void setTargetPoint(Edge edge, Point2 offset){
        setEdgeTargetOffset(edge, offset);
    }

    public void setSourcePointRel(Edge edge, Point2 offset){
        setEdgeSourceOffset(edge, offset);
    }

    public void setTargetPointRel(Edge edge, Point2 offset){
        setEdgeTargetOffset(edge, offset);
    }

    public void setEdgeSourceAnchor(Edge edge, Point2 offset){
        setEdgeSourceOffset(edge, offset);
    }

    public void setEdgeTargetAnchor(Edge edge, Point2 offset){
        setEdgeTargetOffset(edge, offset);
    }

    /** absolute end points **/

    public Point2 getSourcePointAbs(Edge edge){
        // These names return and take absolute points through getEdgeSourcePoint,
        // getEdgeTargetPoint and their setters.
        return getEdgeSourcePoint(edge);
    }

    public Point2 getTargetPointAbs(Edge edge){
        return getEdgeTargetPoint(edge);
    }

    public Point2 getAbsoluteSourcePoint(Edge edge){
        return getEdgeSourcePoint(edge);
    }

    public Point2 getAbsoluteTargetPoint(Edge edge){
        return getEdgeTargetPoint(edge);
    }

    public Point2 getSourceCoords(Edge edge){
        return getEdgeSourcePoint(edge);
    }

    public Point2 getTargetCoords(Edge edge){
        return getEdgeTargetPoint(edge);
    }

    public Point2 getSourceLocation(Edge edge){
        return getEdgeSourcePoint(edge);
    }

    public Point2 getTargetLocation(Edge edge){
        return getEdgeTargetPoint(edge);
    }

    public void setSourcePointAbs(Edge edge, Point2 point){
        setEdgeSourcePoint(edge, point);
    }

    public void setTargetPointAbs(Edge edge, Point2 point){
        setEdgeTargetPoint(edge, point);
    }

    public void setEdgeEndPoints(Edge edge, Point2 sPoint, Point2 tPoint){
        setEdgeEndpoints(edge, sPoint, tPoint);
    }

    /** bends and paths **/

    /** The points of the edge's route: its source point, its bends, its target point. */
    public LinkedCollection getPathPoints(Edge edge){
        return getEdgePointList(edge);
    }

    public LinkedCollection getBendPoints(Edge edge){
        return getEdgeBendList(edge);
    }

    public LinkedCollection getEdgeBendsList(Edge edge){
        return getEdgeBendList(edge);
    }

    public void setBends(Edge edge, LinkedCollection points){
        setEdgeBendList(edge, points);
    }

    public void setEdgeBendsList(Edge edge, LinkedCollection points){
        setEdgeBendList(edge, points);
    }

    /** Removes the edge's path: its bends. */
    public void clearPath(Edge edge){
        // Only the bends are removed; the end offsets remain, so the route becomes just the source
        // and target points.
        clearBends(edge);
    }

    public void clearBends(Edge edge){
        getEdgeGeometry(edge).clearBends();
    }

    public void setPath(Edge edge, Path2 path){
        setEdgePath(edge, path);
    }

    public void setPath(Edge edge, LinkedCollection points){
        // Unlike setPath with a Path2, the collection here is taken as bends only, and the ends
        // are left untouched.
        setEdgeBendList(edge, points);
    }

    public Rectangle getBoundingBox(){
        return getBounds();
    }

    /** the values registered under a key **/

    public ValueGetter getDataMap(Object key){
        return getDataProvider(key);
    }

    public ValueGetter getData(Object key){
        return getDataProvider(key);
    }

    public void addData(Object key, ValueGetter provider){
        addDataProvider(key, provider);
    }

    public void removeData(Object key){
        removeDataProvider(key);
    }

    /** The bends of the edge, as getEdgeBendList and setEdgeBendList give and take them. **/

    public LinkedCollection getPointList(Edge edge){
        return getEdgeBendList(edge);
    }

    public void setPointList(Edge edge, LinkedCollection points){
        setEdgeBendList(edge, points);
    }

    public ValueGetter getMap(Object key){
        return getDataProvider(key);
    }

    public ValueGetter getProperty(Object key){
        return getDataProvider(key);
    }

    /** A node map for the nesting rank of each node, handed back by setRankMap once laid out. */
    public MapAccessor newRankMap(){
        // The returned node map is disposed by setRankMap, so it must not be used after it is
        // handed back.
        return createNodeMap();
    }

    public void setRankMap(MapAccessor rankMap){
        disposeNodeMap(rankMap);
    }

    /** other **/

     public EdgeList getEdgeList(){
        // Builds a new list each call, holding the edges in iteration order.
        EdgeList edges = new EdgeList();
        for (EdgeIterator eI = edges(); eI.hasCurrent(); eI.advance())
            edges.add(eI.current());
        return edges;
    }


    public Rectangle getBounds(){
        // The bounds start inverted, so the first node sets every one of them.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;

        NodeCursor nodeCursor = nodes();
        while (nodeCursor.hasCurrent()){
            Point2 nodeLocation = getNodeLocation(nodeCursor.getElement());
            Size nodeSize = getNodeSize(nodeCursor.getElement());

            minX = Math.min(nodeLocation.getX(), minX);
            minY = Math.min(nodeLocation.getY(), minY);
            maxX = Math.max(nodeLocation.getX() + nodeSize.getWidth(), maxX);
            maxY = Math.max(nodeLocation.getY() + nodeSize.getHeight(), maxY);

            nodeCursor.advance();
        }

        // Bends widen the box too; edge end points are not visited.
        for (EdgeIterator eC = edges(); eC.hasCurrent(); eC.advance()){
            for (Cursor2 bC = getEdgeBendPath(eC.current()).cursor(); bC.hasCurrent(); bC.advance()){
                Point2 bend = (Point2)bC.get();
                minX = Math.min(bend.getX(), minX);
                minY = Math.min(bend.getY(), minY);
                maxX = Math.max(bend.getX(), maxX);
                maxY = Math.max(bend.getY(), maxY);
            }
        }

        // The casts truncate toward zero, e.g. minX -2.5 becomes -2, while the width comes from
        // the unrounded difference. With no nodes and no bends the start values remain, and they
        // narrow to Integer.MAX_VALUE for x and y and Integer.MIN_VALUE for width and height.
        return new Rectangle((int)minX, (int)minY, (int)(maxX - minX), (int)(maxY - minY));
    }

    /*------------- the names the diagram layouts call these by -------------*/

    /** The data provider registered under the key. */
    public Object getMapping(Object key){
        return getDataProvider(key);
    }

    /** Registers the map as the data provider of the key. */
    public void putMapping(Object key, ValueGetter map){
        addDataProvider(key, map);
    }

    /**
     * Forwards to addDataProvider. ChainedLayouter and OrientedLayouter use it both to put a
     * wrapper under a key and to put the original back.
     */
    public void setDataProvider(Object key, ValueGetter map){
        addDataProvider(key, map);
    }

    public NodeLayout getNodeBounds(Node2 node){
        return getNodeGeometry(node);
    }

    public double getY(Node2 node){
        return getNodeGeometry(node).getY();
    }

    public double getWidth(Node2 node){
        return getNodeGeometry(node).getWidth();
    }

    public double getHeight(Node2 node){
        return getNodeGeometry(node).getHeight();
    }

    public Point2 getNodePosition(Node2 node){
        return getNodeLocation(node);
    }

    public void setNodePosition(Node2 node, double x, double y){
        setNodeLocation(node, x, y);
    }

    public EdgePath getEdgeConnection(Edge edge){
        return getEdgeGeometry(edge);
    }

    public void setBendPoints(Edge edge, LinkedCollection points){
        setEdgeBendList(edge, points);
    }

    public EdgeIterator getEdgeIterator(){
        return edges();
    }

    public void reconnectEdge(Edge edge, Node2 source, Node2 target){
        changeEdge(edge, source, target);
    }

    /**
     * Gives the edge the ends source and target, and puts it next to e1 among the outgoing edges of
     * its source and next to e2 among the incoming edges of its target, before them where d1 or d2
     * is 1 (as Graph.moveEdge); an end that stays keeps its place unless its neighbour is given.
     */
    public void changeEdgeAt(Edge edge, Node2 source, Edge e1, int d1, Node2 target, Edge e2, int d2){
        // changeEdge runs only when an end actually differs, but moveEdge always runs, so the edge
        // is repositioned even when both ends stay. moveEdge takes both neighbours before both
        // directions, unlike this method's parameter order.
        if (source != edge.source() || target != edge.target()) {
            changeEdge(edge, source, target);
        }
        moveEdge(edge, e1, e2, d1, d2);
    }

    /** Moves the source end along its node until the first segment runs straight (across or down). */
    public void applySourceShift(Edge edge){
        EdgePath path = getEdgeLayout(edge);
        // Nothing happens when the layout holds no points; the point at index 0 is the one the
        // source end is straightened toward.
        if (path.size() > 0) {
            setSourcePointAbs(edge, straightTo(getSourcePointAbs(edge), path.getPoint(0)));
        }
    }

    /** Moves the target end along its node until the last segment runs straight. */
    public void applyTargetShift(Edge edge){
        EdgePath path = getEdgeLayout(edge);
        if (path.size() > 0) {
            // Uses the last point of the layout, at size() - 1.
            setTargetPointAbs(edge, straightTo(getTargetPointAbs(edge), path.getPoint(path.size() - 1)));
        }
    }

    private static Point2 straightTo(Point2 end, Point2 bend){
        // The end keeps its coordinate along the larger gap and takes the other coordinate from
        // the bend. End (0, 0) and bend (3, 10) give (3, 0), a vertical segment; equal gaps fall
        // to the horizontal case.
        return Math.abs(end.x - bend.x) < Math.abs(end.y - bend.y) ? new Point2(bend.x, end.y) : new Point2(end.x, bend.y);
    }

    public void deleteNode(Node2 node){
        // deleteNode and deleteEdge forward to the graph's remove methods; showNode and showEdge
        // forward to unhide.
        removeNode(node);
    }

    public void deleteEdge(Edge edge){
        removeEdge(edge);
    }

    /** Puts a hidden node or edge back. */
    public void showNode(Node2 node){
        unhideNode(node);
    }

    public void showEdge(Edge edge){
        unhideEdge(edge);
    }

    /** Takes the table under the key out of the graph, so that the layouts run next do not read it. */
    public void hide(Object key) {
        removeDataProvider(key);
    }

    public void removeAccessor(MapAccessor map){
        releaseAccessor(map);
    }

    public Path2 getPath(Edge edge){
        return getEdgePath(edge);
    }

    /*
     * Other names of Graph's and this class's operations, as the layouters call them.
     */

    public Size getSize(Node2 node){
        // Each method from here to the end forwards unchanged to a single graph or adapter
        // operation.
        return getNodeSize(node);
    }

    public void moveBy(Node2 node, double dx, double dy){
        moveNode(node, dx, dy);
    }

    public boolean containsNode(Node2 node){
        return contains(node);
    }

    public boolean containsEdge(Edge edge){
        return contains(edge);
    }

    public void reinsertNode(Node2 node){
        reInsertNode(node);
    }

    public void reinsertEdge(Edge edge){
        reInsertEdge(edge);
    }

    public int getNodeCount(){
        return nodeCount();
    }
}
