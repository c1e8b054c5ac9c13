package graph.layout;

import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import geometry.Point2;
import app.util.DataMapFactory;
import java.util.Arrays;

/**
 * Balanced coordinate assignment:
 * assign horizontal coordinates while trying for balance in the horizontal direction.
 */

public class CoordinateAssigner extends Layout
    {
    //external
    private ValueGetter ranking;
    private ValueGetter topConstraint;
    private ValueGetter bottomConstraint;

    //nodes
    private int[] order; //position of each node in its layer
    private Node2[] prevNode; //prev node in the rank, null for the first node
    private Node2[] nextNode; //next node in the rank, null for the last node

    //edges
    private boolean[] visitedEdge; //marks edges that may not be used for an alignment

    //vertical alignments: root of each node's block, and next node in the block (cyclic)
    private Node2[] blockRoot;
    private Node2[] blockAlign;

    //coordinates: 4 from different alignments
    private double[][] medianValues;

    //compaction
    private double[] shiftValues; //maps node id to class shift value
    private Node2[] blockSink; //sink of the class of each block
    private boolean[] placed; //has this class's shift been computed yet?
    private double[] blockGap; //target offset of the aligning edge of each node
    private double[] nodeWidth; //source offset of the aligning edge of each node

    /**
     * Assign horizontal x-coordinate to each node.
     * The coordinates of four alignments are computed, the layering being mirrored
     * between them, and then combined.
     * @param layers the nodes of each layer
     * @param rankHandler maps a node to its rank
     */

    /** Places the layers as rows, then assigns the balanced x-coordinates. */
    protected void placeLayers(ElementList[] layers, ValueGetter layerOf)
        {
        run(layers, layerOf);
        }

    protected void run(ElementList[] layers,ValueGetter rankHandler)
        {
        //g is the main graph
        GraphAdapter g = this.g;

        // The providers are fetched on every run, so each call sees the graph's current data
        // rather than a previous run's.
        topConstraint = g.getDataProvider(NodePlacer.TOP_CONSTRAINT_KEY);
        bottomConstraint = g.getDataProvider(NodePlacer.BOTTOM_CONSTRAINT_KEY);

        ranking = rankHandler;

        // Runs before initArrays, which reads the layer contents to fill the rank order and
        // neighbor arrays.
        prepareLayers(g,layers);

        //initialize help data structures
        initArrays(g,layers);

        //mark breakpoints
        markBreakpoints(layers,DataMapFactory.createEdgeMap(visitedEdge),dummyMap,order);

        //---first alignment and its coordinates---

        //initialize alignment data structures
        initRoots(g,medianValues[0]);

        //create alignment
        computeBlocks(g,layers);

        //find coordinates from alignment
        placeBlocks(g,medianValues[0],layers);

        //mirror the layering horizontally
        preparePaths(layers);

        //---second alignment and its coordinates---

        //initialize alignment data structures
        initRoots(g,medianValues[1]);

        //create alignment
        computeBlocks(g,layers);

        //find coordinates from alignment
        placeBlocks(g,medianValues[1],layers);

        //mirror the layering back
        preparePaths(layers);

        //negate coordinates found on the mirrored layering
        negate(medianValues[1]);

        //swap edge end points and refill the layers
        applyResults(layers);

        //---third alignment and its coordinates---

        //initialize alignment data structures
        initRoots(g,medianValues[2]);

        //create alignment
        computeBlocks(g,layers);

        //find coordinates from alignment
        placeBlocks(g,medianValues[2],layers);

        //mirror the layering horizontally
        preparePaths(layers);

        //---fourth alignment and its coordinates---

        //initialize alignment data structures
        initRoots(g,medianValues[3]);

        //create alignment
        computeBlocks(g,layers);

        //find coordinates from alignment
        placeBlocks(g,medianValues[3],layers);

        //mirror the layering back
        preparePaths(layers);

        //negate coordinates found on the mirrored layering
        negate(medianValues[3]);

        //swap edge end points and refill the layers
        applyResults(layers);

        //average 4 positions
        averageCoords(g);
        }

    /**
     * Negate all values in given array, in place.
     * @param vals the values
     */

    void negate(double[] vals)
        {
        // Mirroring the layering maps a coordinate x to -x, so negating brings alignments computed
        // on the mirrored layering back to the original orientation.
        for (int i = 0; i < vals.length; i++)
            {
            vals[i] = -vals[i];
            }
        }

    /**
     * Mirror the layering: reverse each layer, recompute the rank order,
     * reverse the order of the edges at each node and negate the x-coordinates of the edge end points.
     * @param layers the layers, in order of g's layer array, i.e. <code>layers[3]</code> is layer 3
     */

    void preparePaths(ElementList[] layers)
        {
        // All layers are reversed first so that every layer is mirrored before order, neighbors
        // and edge order are rebuilt below.
        for (int i = 0; i < layers.length; i++)
            layers[i].reverse();
        
        //loop through layers
        for (int i = 0; i < layers.length; i++)
            {
            int position = 0;
            Node2 prev = null;

            ElementCursor cursor = layers[i].newCursor();           
            while (cursor.ok())
                {
                Node2 node = cursor.getElement();

                //set up data
                int index = node.index();
                // Positions restart at 0 in every layer, so order values only compare nodes of the
                // same layer.
                order[index] = position++;
                prevNode[index] = prev;
                nextNode[index] = null;
                if (prev != null)
                    {
                    nextNode[prev.index()] = node;

                    //copy the successor's layer data to the predecessor
                    layerData.set(prev,layerData.get(node));
                    }

                //advance
                prev = node;
                
                //reverse the order of the incoming edges
                int height = node.inDegree();
                // A node with zero or one incoming edge already has its own reverse order, so
                // nothing is moved.
                if (height > 1)
                    {
                    Edge tail = node.lastInEdge();
                    Edge neighbor = node.firstInEdge();
                    // Each pass moves the current first edge behind the former last one; after
                    // degree-1 moves the former last edge is first and the order is fully
                    // reversed. For 3 edges a,b,c: b,c,a then c,b,a.
                    while (height > 1)
                        {
                        Edge neighborPrev = neighbor;
                        // The successor is read before the move, because moving the edge changes
                        // its place in the list.
                        neighbor = neighbor.nextInEdge();

                        //move this edge behind the former last incoming edge
                        g.moveEdge(neighborPrev,neighborPrev.nextOutEdge(),tail,1,0);

                        height--;
                        }
                    }

                //reverse the order of the outgoing edges
                int depth = node.outDegree();
                // Same reversal as for the incoming edges, applied to the outgoing list.
                if (depth > 1)
                    {
                    Edge tail = node.lastOutEdge();
                    Edge neighbor = node.firstOutEdge();
                    while (depth > 1)
                        {
                        Edge neighborPrev = neighbor;
                        neighbor = neighbor.nextOutEdge();

                        //move this edge behind the former last outgoing edge
                        g.moveEdge(neighborPrev,tail,neighborPrev.nextInEdge(),0,1);

                        depth--;
                        }
                    }

                cursor.next();
                }
            }

        //now change X-coordinates of the edge end points
        EdgeIterator cursor = g.edges();
        while (cursor.ok())
            {
            Edge edge = cursor.getEdge();

            //flip X coordinate
            Point2 point = g.getSourcePoint(edge);
            // The end point offsets are mirrored along with the layers, so calling this twice
            // restores the original values.
            g.setSourcePoint(edge,new Point2(-point.getX(),point.getY()));
            point = g.getTargetPoint(edge);
            g.setTargetPoint(edge,new Point2(-point.getX(),point.getY()));

            cursor.next();
            }
        }
        
    /**
     * Swap the end points of each edge, refill the layer array and sort the edges again.
     * @param layers the layers, in order of g's layer array, i.e. <code>layers[3]</code> is layer 3
     */

    void applyResults(ElementList[] layers)
        {           
        EdgeIterator cursor = g.edges();
        while (cursor.ok())
            {
            Edge edge = cursor.getEdge();
            // Any existing edge path is removed before the end points are swapped.
            g.clearPath(edge);
            
            //reverse endpoints
            Point2 newHead = g.getSourcePoint(edge);
            Point2 newTail = g.getTargetPoint(edge);
            g.setTargetPoint(edge,newHead);
            g.setSourcePoint(edge,newTail);

            cursor.next();
            }               
        
        //refill the layers
        LinkedCollection c = new LinkedCollection(layers);
        for (int i = 0; i < layers.length; i++)
            layers[i] = (ElementList)c.pop();

        //sort the edges using the rank order
        EdgeComparator upRight = new EdgeComparator(order,EdgeComparator.MODE_END_VALUE);
        EdgeComparator downRight = new EdgeComparator(order,EdgeComparator.MODE_START_VALUE);
        g.sortEdges(upRight,downRight);
        }
    
    //INIT HELP DATA STRUCTURES

    /**
     * Initialize help data structures:
     * one entry per node or edge index, the four coordinate arrays,
     * plus rank ordering stuff.
     */

    protected void initArrays(Graph graph,ElementList[] layeredGraph)
        {
        //initialize arrays with enough room for all nodes and edges
        int n = graph.nodeIndexBound();
        // Edge arrays are sized by the edge index bound, so visitedEdge can be indexed by
        // edge.index().
        int m = graph.edgeIndexBound();

        order = new int[n];
        prevNode = new Node2[n];
        nextNode = new Node2[n];
        blockRoot = new Node2[n];
        blockAlign = new Node2[n];
        blockSink = new Node2[n];
        // One coordinate row per alignment; all four are filled before averageCoords combines
        // them.
        medianValues = new double[4][n];
        shiftValues = new double[n];
        blockGap = new double[n];
        nodeWidth = new double[n];
        placed = new boolean[n];
        
        visitedEdge = new boolean[m];

        //initialize node order, and prev and next nodes
        for (int i = 0; i < layeredGraph.length; i++)
            {
            int position = 0;
            Node2 prev = null;
            for (ElementCursor cursor = layeredGraph[i].newCursor(); cursor.ok(); )
                {
                Node2 node = cursor.getElement();
                int index = node.index();
                order[index] = position++;
                prevNode[index] = prev;
                nextNode[index] = null;
                if (prev != null)
                    nextNode[prev.index()] = node;
                prev = node;
                cursor.next();
                }
            }
        
        //sort the edges using the rank order
        graph.sortEdges(new EdgeComparator(order,EdgeComparator.MODE_NODE_END_FIRST),new EdgeComparator(order,EdgeComparator.MODE_NODE_START_FIRST));
        }

    /**
     * Reset the alignment data structures:
     * every node is the root and sink of its own block and is not yet placed.
     */

    protected void initRoots(Graph g,double[] medianValue)
        {
        //mark roots, each node is the root and end of its own class, and so is its own neighbor
        ElementCursor cursor = g.nodes();
        while (cursor.ok())
            {
            Node2 node = cursor.getElement();
            int index = node.index();
            blockRoot[index] = node;
            blockAlign[index] = node; //initialized as root
            // MAX_VALUE is the not-placed marker that placeBlock tests, so it must be reset before
            // every alignment.
            medianValue[index] = Double.MAX_VALUE; //not yet placed
            blockSink[index] = node; //we are our own sink
            // MAX_VALUE also means no shift; placeBlocks then leaves the class unshifted.
            shiftValues[index] = Double.MAX_VALUE; //no shift yet
            placed[index] = false; //not yet placed
            nodeWidth[index] = blockGap[index] = 0; //everything default 0 width, except if explicitly set later otherwise
            
            cursor.next();
            }
        }

    //MARK BREAKPOINTS

    /**
     * Mark all breakpoints in one single pass.
     * The nodes of a layer are split at the dummy nodes whose single incoming edge
     * comes from another dummy node. An incoming edge of a node between two such dummies
     * is marked when its source lies outside the positions of the two dummies' sources.
     * @param layers the layers
     * @param breakpoints stores the breakpoints
     * @param ranks non-null for the dummy nodes
     * @param positions the position of each node in its rank
     */

    public static void markBreakpoints(
            ElementList[] layers,
            EdgeMap breakpoints,
            MapAccessor ranks,
            int[] positions
            )
        {
        int n = layers.length;
        // Layers 0, 1 and the last layer are skipped; with fewer than four layers nothing is
        // marked.
        for (int i = 2; i < n - 1; i++) //ignore top two layers and last layer
            {
            // Starts at -1 so that a source at position 0 counts as inside the first segment.
            int lastDummy = -1; //position of the source of the last dummy
            int lastNode = 0; //index of the current node
            int lastNormal = 0; //index of the next node to check
            
            ElementCursor cursor = layers[i].newCursor(); //nodes to check
            ElementCursor cursor2 = layers[i].newCursor(); //search for dummies
            while (cursor2.ok())
                {
                Node2 node = cursor2.getElement();
                Node2 dummyNode = null;
                boolean isDummy = false;
                // A node counts as a split point only if it has exactly one incoming edge and both
                // it and that edge's source are found in ranks.
                if (node.inDegree() == 1)
                    {
                    dummyNode = node.firstInEdge().source();
                    if (ranks.lookup(dummyNode) != null)
                    if (ranks.lookup(node) != null)
                        isDummy = true;
                    }
                
                // A segment ends at a split point or at the last node, so the nodes after the last
                // split point are checked too.
                if (lastNode == layers[i].size() - 1 || isDummy) //at last node or at a dummy
                    {
                    //position of the dummy's source, or past the end of the previous layer
                    int nextDummy = isDummy ?
                                    (positions[dummyNode.index()]) :
                                    (layers[i - 1].size());
                    
                    // The check cursor advances over every node up to and including the current
                    // one, so each node is checked exactly once.
                    while (lastNormal <= lastNode)
                        {
                        Node2 n1 = cursor.getElement();

                        //check each edge
                        EdgeIterator j = n1.inEdges();
                        while (j.ok())
                            {
                            //value for positioning
                            Edge edge = j.getEdge();
                            int value = positions[edge.source().index()];

                            //source between the two dummies' sources: no breakpoint
                            if (value >= lastDummy && value <= nextDummy)
                                ;
                            else
                                breakpoints.setBool(edge,true);                                            
                            
                            j.next();
                            }

                        cursor.next();
                        lastNormal++;
                        }
                    lastDummy = nextDummy;
                    }
                lastNode++;
                cursor2.next();
                }
            }
        }

    //BLOCK COMPUTATION: vertical alignments

    /**
     * Compute vertical alignments: each node is aligned with a median upper neighbor
     * if the edge is not marked and does not cross a previous alignment.
     */

    public void computeBlocks(GraphAdapter g,ElementList[] layers)
        {
        // Layer 0 has no upper neighbors, so alignment starts with layer 1.
        for (int i = 1; i < layers.length; i++)
            {       
            int blockOrder = -1; //rank order of the last aligned upper neighbor
            
            // The returned cursor is not used.
            layers[i].newCursor();
            for (ListNode iter = layers[i].firstCell(); iter != null; iter = iter.succ())
                {
                Node2 node = (Node2)iter.getData();
                int id = node.index();
                int degree = node.inDegree();
                if (degree != 0)
                    {
                    //find median neighbors
                    int s = (int)Math.floor((degree + 1.0) / 2.0);
                    int e = (int)Math.ceil((degree + 1.0) / 2.0);
                    
                    //find s-th inbound edge
                    int j = 1;
                    Edge inEdge = node.firstInEdge();
                    while (j < s)
                        {
                        j++;
                        inEdge = inEdge.nextInEdge();
                        }

                    boolean haveParent = false;
                    while (j <= e && !haveParent)
                        {
                        EdgePath conn = this.g.getConnection(inEdge);
                        
                        int id2 = inEdge.source().index();

                        // Once a node is aligned, the remaining median candidate is skipped.
                        if (blockAlign[id] == node) //node not yet aligned
                            {   
                            if (!visitedEdge[inEdge.index()]) //edge not marked
                                {
                                // Upper neighbors must have strictly increasing positions in a
                                // layer, so alignments never cross; blockOrder resets to -1 for
                                // each layer.
                                if (blockOrder < order[id2]) //not crossing
                                    {
                                    blockOrder = order[id2]; 

                                    // The upper node now links down to this node; the block's last
                                    // node links back to the root, keeping the block cyclic.
                                    blockAlign[id2] = node;
                                    blockRoot[id] = blockRoot[id2];
                                    blockAlign[id] = blockRoot[id];

                                    haveParent = true;

                                    //keep the end point offsets of the aligning edge
                                    nodeWidth[id2] = conn.getSourceOffset().getX();
                                    blockGap[id] = conn.getTargetOffset().getX();
                                    }
                                }
                            }

                        //next inbound edge
                        inEdge = inEdge.nextInEdge();
                        j++;
                        }
                    }               
                }           
            }
        }

    //PLACE BLOCKS

    /**
     * Place blocks: every root is placed relative to the blocks of its predecessors,
     * then the classes are shifted towards each other.
     * @param graph the graph
     * @param medianValue the median value array of the alignment being worked on
     * @param layers provides order of nodes in each rank
     */

    protected void placeBlocks(GraphAdapter graph,double[] medianValue,ElementList[] layers)
        {
        //place the blocks of all roots
        for (int i = layers.length - 1; i >= 0; i--)
            {
            // Layers are processed from last to first, but placeBlock recurses into predecessors,
            // so the order only affects the recursion depth.
            for (ListNode listNode = layers[i].firstCell(); listNode != null; listNode = listNode.succ())
                {
                Node2 node = (Node2)listNode.getData();
                int index = node.index();
                if (blockRoot[index] == node) //process root
                    placeBlock(graph,node,medianValue);
                }
            }

        //compute class shifts starting at the first node of each layer
        for (int i = 0; i < layers.length; i++)
            {
            // An empty layer has no first node and gets no shift computation.
            if (layers[i].newCursor().ok())
                {
                Node2 node = layers[i].newCursor().getElement();
                int x = node.index();
                // Shifts start only from a layer's first node whose block is the sink of its own
                // class.
                if (blockSink[blockRoot[x].index()] == node) //node is the sink of its class
                    pushShift(graph,node,medianValue);
                }
            }

        //apply the shift of each node's class
        ElementCursor n = graph.nodes();
        while (n.ok())
            {
            int index = (n.getElement()).index();
            double shiftValue = shiftValues[blockSink[blockRoot[index].index()].index()];
            
            // Classes that got no shift keep their coordinates.
            if (shiftValue < Double.MAX_VALUE)
                medianValue[index] += shiftValue;
            
            n.next();
            } 
        }

    /**
     * Place a block using its root and the blocks of the predecessors of its nodes.
     * If no predecessor exists, then root location is zero.
     * @param b the root of the block being (recursively) placed
     * @param medianValue the median value array of the alignment being worked on
     */

    protected void placeBlock(GraphAdapter g,Node2 b,double[] medianValue)
        {
        int index = b.index();
        // The MAX_VALUE marker stops a block from being placed twice when several successors reach
        // it.
        if (medianValue[index] == Double.MAX_VALUE) //not yet placed
            {
            // A root without any predecessor in the same class stays at 0.
            medianValue[index] = 0;
            
            boolean isFirst = true;
            Node2 z = b; //root, start of block
            double freeWidth = 0; //offset of the current node relative to the root
            do
                {
                int zIndex = z.index();
                // freeWidth tracks the offset of node z from the root: the root is at 0, and each
                // step down adds the upper node's source offset and subtracts the lower node's
                // target offset.
                if (zIndex != index)
                    freeWidth -= blockGap[zIndex];
                
                // Position 0 means no left neighbor, so prevNode is never read as null here.
                if (order[zIndex] > 0)
                    {
                    //previous neighbor
                    Node2 u = prevNode[zIndex];                     
                    Node2 u2 = blockRoot[u.index()];
                    int u2Index = u2.index();
                    placeBlock(g,u2,medianValue);
                    
                    //join the class of the predecessor's block
                    if (blockSink[index] == b)
                        blockSink[index] = blockSink[u2Index];
                
                    //same class: keep at least the minimum distance to the predecessor
                    if (blockSink[index] == blockSink[u2Index])
                        {
                        // Half of each width gives the distance between two node centers touching
                        // edge to edge.
                        double node1Width = 0.5 * (this.g.getWidth(u) + this.g.getWidth(z));
                        double spacing = getSpacing(u);
                        double placedWidth = medianValue[u.index()] + node1Width + spacing;                             
                        // The root coordinate is set so that node z, not the root, keeps its
                        // distance; for example a predecessor at 10, widths 4 and 6, spacing 2 and
                        // offset 3 give root 10+5+2-3 = 14.
                        placedWidth -= freeWidth;
                            
                        //first predecessor
                        if (isFirst)
                            {
                            medianValue[index] = placedWidth;
                            isFirst = false;
                            }
                        //other predecessors: take maximum over all nodes in block
                        else
                            medianValue[index] = Math.max(medianValue[index],placedWidth);
                        }
                    }

                //next node in block
                freeWidth += nodeWidth[zIndex];
                z = blockAlign[zIndex];
                }
            while (z != b);

            //place other nodes of the block relative to the root
            double freeWidth2 = 0;
            Node2 z2 = b;
            do
                {
                int z2Index = z2.index();
                if (z2Index != index)
                    freeWidth2 -= blockGap[z2Index];
                // Nodes in the block keep the root's coordinate plus their running offset.
                medianValue[z2Index] = medianValue[index] + freeWidth2;
                freeWidth2 += nodeWidth[z2Index];
                z2 = blockAlign[z2Index];
                }
            while (z2 != b);
            }
        }

    /**
     * Compute shift values of the classes relative to the classes of the successors in each rank.
     * @param g the graph
     * @param b the root of the block being processed
     * @param medianValue the median value array of the alignment being worked on
     */

    protected void pushShift(GraphAdapter g,Node2 b,double[] medianValue)
        {
        int index = b.index();
        // Each class is processed only once even when several blocks reach it.
        if (placed[index]) //already done
            return;
        placed[index] = true;

        Node2 n = b;

        do
            {
            int nIndex = n.index();

            Node2 u = nextNode[nIndex];
            if (u != null)
                {
                int uIndex = u.index();

                //next block belongs to another class: limit the shift of this class
                Node2 sink = blockSink[blockRoot[uIndex].index()];
                // Shift can be at most the free space to the next class in the same layer,
                // increased by that class's own shift if it already has one.
                if (sink != blockSink[index])
                    {
                    double uCoord = medianValue[uIndex];
                    double bCoord = medianValue[nIndex];
                    double space = 0.5 * (this.g.getWidth(n) + this.g.getWidth(u));
                    double wu = getSpacing(n);
                    double shift = uCoord - bCoord - wu - space;
                    if (shiftValues[sink.index()] != Double.MAX_VALUE)
                        shift += shiftValues[sink.index()];
                    // The minimum over all neighboring pairs keeps the class from overlapping any
                    // of them.
                    shiftValues[blockSink[index].index()] = Math.min(shiftValues[blockSink[index].index()],shift);
                    }
                else
                    pushShift(g,blockRoot[uIndex],medianValue);
                }
            
            //next node in block
            n = blockAlign[nIndex];
            }
        while (n != b);
        }

    //AVERAGE COORDINATES

    /**
     * Take average of 4 alignments to compute result:
     * each alignment is centered on its mean, and the two middle values of each node are averaged.
     */

    protected void averageCoords(GraphAdapter g)
        {
        double[] biasedValues = new double[4];

        //compute the mean of each alignment
        double[] mean = new double[4];
        ElementCursor cursor1 = g.nodes();
        while (cursor1.ok())
            {
            int index = (cursor1.getElement()).index();

            //adjust mean
            mean[0] += medianValues[0][index];
            mean[1] += medianValues[1][index];
            mean[2] += medianValues[2][index];
            mean[3] += medianValues[3][index];

            cursor1.next();
            }
        // Dividing by the node count gives NaN or infinity on an empty graph, but the second loop
        // then sets no location.
        mean[0] /= g.nodeCount();
        mean[1] /= g.nodeCount();
        mean[2] /= g.nodeCount();
        mean[3] /= g.nodeCount();

        ElementCursor cursor2 = g.nodes();
        while (cursor2.ok())
            {
            Node2 node = cursor2.getElement();
            int id = node.index();

            //get point for this node
            Point2 point = g.getLocation(node);

            biasedValues[0] = medianValues[0][id] - mean[0];
            biasedValues[1] = medianValues[1][id] - mean[1];
            biasedValues[2] = medianValues[2][id] - mean[2];
            biasedValues[3] = medianValues[3][id] - mean[3];

            // Sorting the four values makes indices 1 and 2 the two middle values; averaging them
            // ignores the smallest and largest.
            Arrays.sort(biasedValues);

            //average the two middle coordinates
            double finalValue = (biasedValues[1] + biasedValues[2]) / 2;
            
            //set new coordinate
            g.setLocation(node,new Point2(finalValue,point.getY()));

            cursor2.next();
            }
        }

    //CLEANUP
    
    /**
     * We override the default clear so we can null out members.
     */

    protected void clear()
        {
        // The base class is cleared first, then every array is dropped so a finished layout does
        // not hold graph-sized memory.
        super.clear();

        order = null;
        prevNode = null;
        nextNode = null;

        visitedEdge = null;
        
        blockRoot = null;
        blockAlign = null;

        medianValues = null;
        shiftValues = null;
        blockSink = null;
        
        ranking = null;

        placed = null;
        nodeWidth = null;
        blockGap = null;
        }
    
    //HELP METHODS

    /**
     * Quick check whether both end nodes of the edge have an entry in the dummy map.
     * @param edge the edge in question
     * @return true iff both lookups are not null
     */

    private boolean hasBothEndpoints(Edge edge)
        {
        // Returns true only when both ends have a non-null entry in the dummy map.
        return
            (dummyMap.lookup(edge.source()) != null && dummyMap.lookup(edge.target()) != null);
        }
    
    /**
     * Returns rank,order of the node.
     * @param node the node to query
     * @return rank,order
     */

    private String describeNode(Node2 node)
        {
        // Used only to build readable text; the rank comes from the ranking set in run.
        return ranking.get(node) + "," + order[node.index()];
        }
    
    /**
     * Returns rank,order for both source and target of the edge, e.g. <code>1,0 --> 0,1</code>.
     * @param edge the edge to query
     * @return rank1,order1 --> rank2,order2
     */

    private String describeEdge(Edge edge)
        {
        return describeNode(edge.source()) + " --> " + describeNode(edge.target());
        }   
    }
