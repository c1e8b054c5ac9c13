/*
 * Computes a radial tree layout in two recursive passes from a chosen root. doLayout rejects
 * non-trees, picks the root by rootSelectionMode, and fills the shared nodeData array with one
 * NodeBox per node, whose radius is levelSpacing plus the parent's nodeRadius. placeSubtree then
 * works bottom-up: each node's children get angular extents from computeSpread, are pushed outward
 * until they fit, are rotated around the node, and are merged into the node's convex-hull shape
 * and center offset. With the root at the origin, positionChildren works top-down and turns those
 * relative offsets into absolute centers. Finally each edge in the list taken from
 * Shapes.spanningTreeEdges is removed.
 */
package layout.tree;

import java.util.Arrays;

import app.graph.ArgumentException;
import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import graph.analysis.Shapes;
import app.util.Bootstrap;
import geometry.ConvexHull;
import geometry.Point2;

public class RadialTreeLayouter extends Algorithm {

    /**
     * Values for rootSelectionMode; selectRoot treats any value other than ROOT_LEAF or
     * ROOT_DIAMETER like ROOT_CENTER.
     */
    public static final byte ROOT_CENTER = 0;
    public static final byte ROOT_LEAF = 1;
    public static final byte ROOT_DIAMETER = 2;

    /**
     * Angular span in degrees for the fan of a non-root node's children; setNodeAngle keeps it in
     * 1..359.
     */
    private double nodeAngle = 340.0;
    /**
     * The initial 360 can only come from this default, because setRootAngle clamps to at most 359.
     */
    private double rootAngle = 360.0;
    private double levelSpacing = 40.0;
    private boolean uniformSize = false;
    /**
     * Each widening pass in spreadSubtree multiplies every child's radius by 1 + spacingFactor;
     * setSpacingFactor keeps it in (0, 1].
     */
    private double spacingFactor = 0.5;
    private byte rootSelectionMode = ROOT_CENTER;
    /**
     * Indexed by Node2.getIndex and sized by nodeCount in doLayout, so it only holds data for the
     * graph of the latest doLayout call.
     */
    private NodeBox[] nodeData;
    protected GraphAdapter graph;
    
    public void setRootSelectionMode(byte mode){
        rootSelectionMode = mode;
    }

    public byte getRootSelectionMode(){
        return rootSelectionMode;
    }

    public void setNodeAngle (int angle){
        // Out-of-range values are clamped, not rejected: 0 becomes 1 and 400 becomes 359.
        if (angle < 1) { angle = 1; }
        else if (angle > 359) { angle = 359; }
        nodeAngle = angle;
    }

    public void setRootAngle (int angle) {
        if (angle < 1) { angle = 1; }
        else if (angle > 359) { angle = 359; }
        rootAngle = angle;
    }

    public int getRootAngle () {
        // The cast truncates, so the initial 360.0 is reported as 360.
        return (int)rootAngle;
    }

    public int getNodeAngle(){
        return (int)nodeAngle;
    }

    public void setUniformSize(boolean uniform){
        uniformSize = uniform;
    }

    public boolean isUniformSize(){
        return uniformSize;
    }

    public void setSpacingFactor (double factor){
        // A factor of -3 becomes 0.05 and 2 becomes 1.0.
        if (factor <= 0.0) { factor = 0.05; }
        if (factor > 1.0) { factor = 1.0; }
        spacingFactor = factor;
    }

    public double getSpacingFactor(){
        return spacingFactor;
    }

    public void setLevelSpacing(int spacing) {
        // Unlike the angle setters, the spacing is not clamped, so zero or negative values are
        // stored as given.
        levelSpacing = spacing;
    }

    public int getLevelSpacing() {
        return (int)levelSpacing;
    }

    public void doLayout (GraphAdapter theGraph){
       // verify that the graph is a tree
        if (!Shapes.isTree(theGraph)){
            // Thrown before the graph field is replaced, so a failed call leaves the previous
            // graph in place.
            throw new ArgumentException("Graph is not a tree");
        }
        graph = theGraph;
        
        // select a root
        Node2 root = selectRoot();
        
        // Obtained before any positions change; the list is kept until the end of doLayout, when
        // each edge in it is removed.
        EdgeList treeEdges = Shapes.spanningTreeEdges(graph, root);
        LayoutUtil.resetBends(graph);

        // attach layout data to every node
        nodeData = new NodeBox[graph.nodeCount()];
        ElementCursor cursor = graph.nodes();
        while (cursor.hasElement()){
            Node2 n = cursor.getElement();
            if (n != root) {
                // A child's ring radius is measured from its parent's center: levelSpacing plus
                // the parent's nodeRadius, e.g. 40 + 1.41 * 10 = 54.1 for a 20x20 parent when
                // uniformSize is false.
                setNodeData(n, new NodeBox(
                        levelSpacing + nodeRadius(n.parents().getElement())));
            }
            else {
                // The root's radius is never used to place it, because the root is put at the
                // origin afterwards.
                setNodeData(n, new NodeBox(levelSpacing));
            }
            cursor.moveNext();
        }
                
        // place the subtrees rooted at the node's children
        placeSubtree(root);
        // All offsets computed by placeSubtree are relative, so anchoring the root here fixes the
        // whole drawing.
        graph.setNodeCenter(root, 0.0, 0.0);
        
        // position all descendants of the root relative to the root
        positionChildren(root);
                
        while (!treeEdges.isEmpty()){
            graph.removeEdge(treeEdges.removeFirst());        
        }
    }

    protected void layoutGraph(GraphAdapter theGraph) {
        doLayout(theGraph);
    }

    public boolean acceptsGraph(GraphAdapter gr) {
        return Shapes.isTree(gr);
    }
    
    protected NodeBox getNodeData(Node2 n){
        return nodeData[n.getIndex()];
    }
       
    /**
     * Reads the graph field, so it is only meaningful after doLayout has assigned it.
     */
    protected Node2 selectRoot(){
        Node2 root = null;
        switch (rootSelectionMode){
            case ROOT_LEAF:
                root = Shapes.leafRoot(graph);
                break;
            case ROOT_DIAMETER:
                root = Shapes.diameterRoot(graph);
                break;
            default:
                root = Shapes.centerRoot(graph);
        }
        return root;
    }
    
    /**
     * Pushes a node's children outward until their angular extents fit the span from angularSpan,
     * then spreads the leftover angle evenly. Each pass re-runs computeSpread, so the loop ends
     * once the larger radii make the subtrees narrow enough.
     */
    protected void spreadSubtree(Node2 node){
        double available = angularSpan(node);
        double spread;
        // enlarge the children's radii until their subtrees fit into the available angle
        while ((spread = computeSpread(node)) > available){
            ElementCursor cursor = node.children();
            Node2 n;
            while (cursor.hasElement()){        
                n = cursor.getElement();
                getNodeData(n);
                // With spacingFactor 0.5 a radius of 54.1 grows to 81.15, then to 121.725 on the
                // next pass.
                getNodeData(n).radius *= 1.0 + spacingFactor;
                cursor.moveNext();
            }
        }

        // The leftover angle is split over both sides of every child: with an available 340, a
        // spread of 280 and 3 children, each side gains 60 / 6 = 10 degrees.
        double share = (available - spread) / (2 * node.outDegree());
        double total = 0.0;
        ElementCursor cursor = node.children();
        while (cursor.hasElement()){
            NodeBox box = getNodeData(cursor.getElement());
            box.leftAngle += share;
            box.rightAngle += share;
            total += box.leftAngle + box.rightAngle;
            cursor.moveNext();
        }
        // Runs after the angles are final, because SubtreeWidthComparator orders by totalAngle.
        reorderEdges(node);
    }
    
    /**
     * Sorts the out edges by ascending subtree angle, appends all of them, then prepends those at
     * even indices in ascending order and finally those at odd indices from the highest down. With
     * 5 edges the prepends go 0, 2, 4, then 3, 1.
     */
    protected void reorderEdges(Node2 node){
        Edge[] edges = new Edge[node.outDegree()];
        int i = 0;
        EdgeIterator eit = node.outEdges();
        while (eit.hasNext()){
            edges[i] = eit.getEdge();
            eit.moveNext();
            i++;
        }
        Arrays.sort(edges, new SubtreeWidthComparator(this));
        for (i = 0; i < edges.length; i++){
            graph.appendEdge(edges[i]);
        }
        for (i = 0; i < edges.length; i += 2){
            graph.prependEdge(edges[i]);
        }
        i = edges.length - 1;
        // Starts at the highest odd index: 4 edges start at 3, 5 edges at 3 as well; index 0 is
        // never reached here.
        if (i % 2 == 0) { i--; }
        while (i > 0){
            graph.prependEdge(edges[i]);
            i -= 2;
        }
    }
    
    /**
     * The root gets rootAngle; a node with exactly two children is capped at 180, so nodeAngle 340
     * gives 180; all others get nodeAngle.
     */
    protected double angularSpan(Node2 n){
        if (n.inDegree() == 0) {
            return rootAngle;
        }
        else if (n.outDegree() == 2){
            return Math.min(180.0, nodeAngle);
        }
        else {
            return nodeAngle;
        }
    }       
    
    /**
     * Returns the sum, over all children, of the angles each child's shape subtends as seen from
     * the parent. The shape is still in the child's own frame (bounding box at the origin), where
     * the parent lies at (-radius, offsetY). The left tangent is found walking the hull backwards
     * from its head, the right one walking forwards. For a 20x20 leaf at radius 54.1 the shape is
     * a 28.2 square, both angles come out near atan(14.1 / 54.1), about 14.6 degrees, so the leaf
     * adds about 29.2.
     */
    protected double computeSpread(Node2 node) {
        double accum = 0.0;
        nodeRadius(node);
        EdgeIterator edges = node.outEdges();
        while (edges.hasNext()) {
            NodeBox data;
            double dy, slope, maxSlope, cxs;
            LinkedCollection polygon;
            ListNode ptn, sptn;
            Point2 pt, spt;
                       
            data = getNodeData(edges.getEdge().target());
            
            // The parent's center expressed in the child's frame; offsetY is the height of the
            // child's own center there.
            cxs = -data.radius;
            dy = data.offsetY;
            
            // determine left edge slope
            polygon = data.shape;
            maxSlope = 0.0;
            slope = 1.0;
            sptn = polygon.headNode();
            spt = (Point2)sptn.getValue();
            pt = null;
            // The starting values 1 and 0 force at least one step; the walk stops once the line
            // from the parent to the current vertex is no steeper than the next hull edge.
            while (slope > maxSlope) {
                pt = spt;
                sptn = polygon.previousCyclicNode(sptn);
                spt = (Point2)sptn.getValue();
                maxSlope = (pt.y() - spt.y()) / (pt.x() - spt.x());
                
                slope = (pt.y() - dy) / (pt.x() - cxs);
            }
            // Negated so that a tangent below the parent's line gives a positive left angle.
            data.leftAngle = -Math.toDegrees(Math.atan(slope));

            // determine right edge slope
            maxSlope = 0.0;
            slope = -1.0;
            ptn = polygon.headNode();
            pt = (Point2)ptn.getValue();
            // Skips the vertical run at the head so the forward walk starts on a vertex with a
            // different x, e.g. from (0,0) to (0,r2) on a leaf square.
            while (((Point2)ptn.next().getValue()).x() == pt.x()){
                ptn = ptn.next();
                pt = (Point2)ptn.getValue();
            }
            sptn = ptn;
            spt = pt;
            // Starts with -1 < 0 for the same reason as the left walk, and ends when the next edge
            // is no steeper than the line from the parent.
            while (slope < maxSlope) {
                pt = spt;
                sptn = polygon.nextCyclicNode(sptn);
                spt = (Point2)sptn.getValue();
                maxSlope = (spt.y() - pt.y()) / (spt.x() - pt.x());
                
                slope = (pt.y() - dy) / (pt.x() - cxs);
            }
            data.rightAngle = Math.toDegrees(Math.atan(slope));
            accum += data.leftAngle + data.rightAngle;
            edges.moveNext();
        }
        return accum;
    }
    
    void setNodeData(Node2 node, NodeBox box){
        nodeData[node.getIndex()] = box;
    }

    /**
     * Gives a leaf an axis-aligned square of side twice its nodeRadius with a corner at the
     * origin; the offsets point at the square's center.
     */
    void setLeafBounds(Node2 node){
        NodeBox box = getNodeData(node);
        LinkedCollection shape = new LinkedCollection();
        double r2 = 2.0 * nodeRadius(node);
        shape.add(new Point2(0, 0));
        shape.add(new Point2(0, r2));
        shape.add(new Point2(r2, r2));
        shape.add(new Point2(r2, 0));
        box.shape = shape;
        box.offsetX = r2 / 2;
        box.offsetY = r2 / 2;
    }
    
    /**
     * For an inner node, merges its own square (half side nodeRadius, centered on the node) with
     * every child's already rotated shape, takes the convex hull and shifts it so its bounding box
     * starts at the origin. The offsets then record where the node's center ended up, e.g. an xmin
     * of -30 gives offsetX 30.
     */
    void setParentBounds(Node2 node){
        if (node.outDegree() == 0){
            setLeafBounds(node);
        }
        else {
            Point2 pt;
            NodeBox box = getNodeData(node);
            double r = nodeRadius(node);            
            LinkedCollection hull, collection = new LinkedCollection();
            
            collection.add(new Point2(-r, -r));
            collection.add(new Point2(-r,  r));
            collection.add(new Point2( r, -r));
            collection.add(new Point2( r,  r));
            
            ElementCursor cursor = node.children();
            while (cursor.hasElement()){
                collection.addAll(getNodeData(cursor.getElement()).shape);
                cursor.moveNext();
            }
            hull = ConvexHull.convexHull(collection);
            
            double xmin = Double.MAX_VALUE;
            double ymin = Double.MAX_VALUE;
            double xmax = - Double.MAX_VALUE;
            double ymax = - Double.MAX_VALUE;

            Cursor2 pc = hull.cursor();
            while (pc.hasCurrent()){
                pt = (Point2)pc.get();
                if (pt.x() < xmin) { xmin = pt.x(); }
                if (pt.x() > xmax) { xmax = pt.x(); }
                if (pt.y() < ymin) { ymin = pt.y(); }
                if (pt.y() > ymax) { ymax = pt.y(); }
                pc.advance();
            }

            double width  = xmax - xmin;
            double height = ymax - ymin;

            // move the hull so that its bounding box starts at the origin
            LinkedCollection shift = new LinkedCollection();
            pc = hull.cursor();
            while (pc.hasCurrent()){
                pt = (Point2)pc.get();            
                shift.add(new Point2(pt.x() - xmin, pt.y() - ymin));
                pc.advance();
            }
            box.shape = shift;
            box.offsetX = -xmin;
            box.offsetY = -ymin;
        }
    }
    
    /**
     * Post-order: a node is processed only after all its children have their shapes, angles and
     * radii. Children are laid out in a fan centered on the positive x axis; positionChildren
     * rotates it later.
     */
    void placeSubtree(Node2 node){
        if (node.outDegree() == 0){
            setParentBounds(node);
        }
        else {
            ElementCursor cursor = node.children();
            while (cursor.hasElement()){
                placeSubtree(cursor.getElement());
                cursor.moveNext();
            }
            
            spreadSubtree(node);
            
            double sin, cos, xr, yr;
            double preAngle = 0.0;
            
            cursor = node.children();
            while (cursor.hasElement()){
                NodeBox data = getNodeData(cursor.getElement());
                // The fan runs from span/2 down to -span/2, so each child points at span/2 minus
                // the totals of earlier children minus its own right and extra angle. With span
                // 340 and a first child of rightAngle 24.6 the angle is 170 - 24.6 = 145.4
                // degrees.
                double angle = 180.0 - ((360.0 - angularSpan(node)) / 2.0) 
                - preAngle - (data.rightAngle + data.extraAngle);
                
                preAngle += data.totalAngle();
                
                angle = Math.toRadians(angle);
                sin = Math.sin(angle);
                cos = Math.cos(angle);
                
                // rotate the child's shape around the parent
                ListNode ptn = data.shape.headNode();
                while (ptn != null){
                    Point2 pt = (Point2)ptn.getValue();
                    // Moves the child's box so its left edge sits at radius from the parent and
                    // its center lies on y = 0, then rotates it about the parent.
                    xr = pt.x() + data.radius;
                    yr = pt.y() - data.offsetY;
                    ptn.setValue(new Point2(xr * cos - yr * sin,
                                            xr * sin + yr * cos));
                    ptn = ptn.next();
                }
                // The child's center before rotation is (offsetX + radius, 0), so after rotation
                // the offsets give its position relative to the parent.
                xr = data.offsetX + data.radius;
                yr = 0;  
                data.offsetX = xr * cos;
                data.offsetY = xr * sin;
                cursor.moveNext();
            }
            // Must follow the rotation loop, since the hull is built from the children's rotated
            // shapes.
            setParentBounds(node);
        }
    }
    
    /**
     * Top-down: each node's center must already be set before its children are placed. For a
     * non-root node the fan is turned by alpha, the direction from its parent to the node, because
     * placeSubtree built it around the positive x axis. A node at (100,0) under a parent at (0,0)
     * gives alpha of about 2 pi, leaving offsets practically unchanged.
     */
    void positionChildren(Node2 node){

        Point2 p1 = graph.getNodeCenter(node);
        
        double alpha = 0.0;
        if (node.inDegree() > 0){
            Node2 parent = node.parents().getElement();
            Point2 p2 = graph.getNodeCenter(parent);
            alpha = Math.PI + 
            Math.atan2(p2.y() - p1.y(), p2.x() - p1.x());
        }
        ElementCursor cursor = node.children();
        while (cursor.hasElement()){
            Node2 child = cursor.getElement();
        
            NodeBox data = getNodeData(child);
            // The root keeps alpha 0, so its children's offsets are used unrotated.
            if (alpha != 0.0){
                double xa = Math.cos(alpha);
                double ya = Math.sin(alpha);
                double xr = data.offsetX * xa - ya * data.offsetY;
                double yr = data.offsetX * ya + xa * data.offsetY;
                data.offsetX = xr;
                data.offsetY = yr;
            }
            graph.setNodeCenter(child,
                                p1.x() + data.offsetX,
                                p1.y() + data.offsetY);
            positionChildren(child);
            cursor.moveNext();
        }
    }

    // if uniformSize is true
    //   nodeRadius(n) = (width(n) + height(n)) / 4
    // else
    //   nodeRadius(n) = 1.41 * maximum(width(n),height(n))/2
    double nodeRadius(Node2 nd){
        // For a 40x20 node the uniform formula gives 60 / 4 = 15, the other gives 1.41 * 20 =
        // 28.2.
        if (uniformSize){
            return (graph.getNodeWidth(nd) + graph.getNodeHeight(nd)) / 4.0;
        }
        else {
            return 1.41 * 
            (Math.max(graph.getNodeWidth(nd),
                    graph.getNodeHeight(nd)) / 2.0);
        }
    }
    
    /**
     * Prints the node count, then each node with its value in nm and, for each out edge, the
     * target with the edge's value in em. Reassigning n inside the edge loop does not disturb the
     * node walk, which is driven by the cursor.
     */
    void printDebugInfo(Graph gr, Object descr, EdgeMap em, MapAccessor nm){
        Node2 n;
        Edge e;
        Bootstrap.print(descr);
        Bootstrap.print((Object) ("nodes: " + gr.nodeCount()));
        ElementCursor cursor = gr.nodes();
        while (cursor.hasElement()){
            n = cursor.getElement();
            Bootstrap.print((Object) (n + " inAngle: " + nm.getObject(n)));
            EdgeIterator eit = n.outEdges();
            while (eit.hasNext()){
                e = eit.getEdge();
                n = e.target();
                Bootstrap.print((Object) (" >edge to " + n + " outAngle: " + em.getObject(e)));
                eit.moveNext();
            }
            cursor.moveNext();
        }            
    }
}
