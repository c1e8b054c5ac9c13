package graph.layout;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.util.DataMapFactory;
import app.util.StopWatch;
import graph.analysis.ProgressTracker;

/**
 * Layout method to assign x-coordinates to vertices, assuming the vertices have already
 * been arranged in rows.  Vertices are aligned with their neighbours on adjacent rows so
 * that chains of vertices are drawn as straight as possible.
 * <p>
 * Optionally each vertex is snapped to a grid; see {@link #snapToGrid}.
 * </p>
 */
public class CoordinateAligner extends Layout
                               {
  static final boolean debugEnabled = false;
    
  /**
   * Whether node x-coordinates are snapped to a grid.
   */
  private boolean snapToGrid = false;

  /** Grid spacing used for nodes that belong to an edge. */
  private double gridSpacing;

  /** Grid spacing used for the other nodes; a multiple of gridSpacing. */
  private double snapGrid;

  /**
   * The weight of edges with dummy vertices at both ends, as a multiple of the weight
   * of an edge with no dummy vertices.
   */
  private double bothDummyWeight = 10;

  /**
   * The weight of edges with a dummy vertex at one end, as a multiple of the weight of
   * an edge with no dummy vertices.
   */
  private double oneDummyWeight = 2;

  /** Epsilon value used in comparing doubles. */
  static final double EPSILON = 1e-5;

  /** Describes the ordering of vertices from left to right. */
  protected MapAccessor leftNeighbours;
  /** Describes the ordering of vertices from left to right. */
  protected MapAccessor rightNeighbours;

  /**
   * The maximum number of iterations used to improve the result.
   */
  private int maxIterations = 1;

  /**
   * Timers to track execution costs of various aspects of the algorithm.
   */
  StopWatch
    initTimer = new StopWatch(false),
    runTimer = new StopWatch(false),
    relaxTimer = new StopWatch(false),
    buildTimer = new StopWatch(false),
    mergeTimer = new StopWatch(false),
    balanceTimer = new StopWatch(false),
    adjustTimer = new StopWatch(false),
    groupTimer = new StopWatch(false),
    averageTimer = new StopWatch(false),
    shiftTimer = new StopWatch(false),
    costTimer = new StopWatch(false),
    assignTimer = new StopWatch(false);

  private static String tokenLabel = "TOKEN";
  
  protected void initialize ()
    {
    initTimer.toggle();
    // Grid spacing is the larger of the tight and loose gaps, and at least 1.
    gridSpacing = Math.max(tightGap(),looseGap());
    if (gridSpacing < 1) gridSpacing = 1;
    // snapGrid becomes the largest multiple of gridSpacing not above plainGap(). For example,
    // gridSpacing 4 and plainGap 10 give 2.5, truncated to 2, so snapGrid is 8.
    snapGrid = plainGap()/gridSpacing;
    snapGrid = ((int)snapGrid)*gridSpacing;
    // Both maps are keyed by node. assignCoordinates fills them: leftNeighbours maps a node to the
    // next node on its right, and rightNeighbours maps it to the previous node on its left.
    leftNeighbours = DataMapFactory.createMap(new Object[graph.nodeCount()]);
    rightNeighbours = DataMapFactory.createMap(new Object[graph.nodeCount()]);
    initTimer.toggle();
    }

  /** Places the layers as rows, then aligns them. */
  protected void placeLayers(ElementList[] layers, ValueGetter layerOf)
    {
    runLayout(layers, new ValueGetter[] {layerOf});
    }

  /**
   * Runs the layout.
   */
  protected void runLayout(ElementList[] rows, ValueGetter ordering[])
    {
    runTimer.toggle();
    initialize();
    
    // First, place the nodes of each row side by side.
    assignCoordinates(rows);

    // Iterate, aligning blocks with neighbouring rows to straighten the lines.
    double cost=totalEdgeCost(), prevCost = Double.POSITIVE_INFINITY;
    // prevCost starts at infinity, so the first iteration always runs. Iteration stops once a pass
    // fails to lower the cost strictly, or after maxIterations passes.
    for (int iteration=0 ; iteration<maxIterations && cost<prevCost ; iteration++)
      {
      ProgressTracker.checkInterrupt();
      prevCost = cost;
      // Align the rows in a downward, an upward and a combined pass.
      for (int rowIndex = 1 ; rowIndex<rows.length ; rowIndex++)
        adjustBlocks (groupChain(rows[rowIndex],-1),-1);
      // The upward pass skips the last row, which has no row below, and aligns on out-edges (type
      // 1).
      for (int rowIndex = rows.length-2 ; rowIndex>=0 ; rowIndex--)
        adjustBlocks (groupChain(rows[rowIndex],1),1);
      // The combined pass uses all edges and leaves out both outer rows.
      for (int rowIndex = 1 ; rowIndex<rows.length-1 ; rowIndex++)
        adjustBlocks (groupChain(rows[rowIndex],0),0);
      balanceNodes();
      cost = totalEdgeCost();
      }
    ProgressTracker.checkInterrupt();
    // Chains are straightened only after the row passes have settled.
    relaxBlocks(buildBlocks());
    runTimer.toggle();
    }

  protected void releaseArrays ()
    {
    graph.disposeMap(rightNeighbours);
    graph.disposeMap(leftNeighbours);
    }

  /**
   * Each block is a chain of alignable nodes. It is walked top to bottom while the intersection of
   * each node's allowed x-interval is kept. When the intersection would become empty, the run so
   * far is moved to one common x and a new run starts. Passes repeat until no node moves more than
   * 5 units.
   */
  protected boolean relaxBlocks (LinkedCollection blocks)
    {
    relaxTimer.toggle();

    boolean
      nodesShifted=false,
      nodesShiftedThisPass;

    final double[] firstInterval = new double[2];
    final double[] secondInterval = new double[2];
    final double[] mmerge = new double[2];
    ElementList theBlock;

    do 
      {
      nodesShiftedThisPass = false;
      for (Cursor2 bc = blocks.cursor() 
          ; bc.ok()
          ; bc.next())
        {
        theBlock = (ElementList)bc.current();
        ListNode prevA, curA;
        Node2 a0 = theBlock.firstNode(), aI;
        // The bounds come from the row neighbours; a missing neighbour gives -Double.MAX_VALUE or
        // Double.MAX_VALUE, which mergeBlocks treats as unbounded.
        firstInterval[0] = boundaryCoordinate(a0, true);
        firstInterval[1] = boundaryCoordinate(a0, false);
        prevA = theBlock.firstCell();
        for (curA=theBlock.firstCell().succ() ; curA!=null ; curA=curA.succ())
          {
          aI = (Node2)curA.getInfo();
          secondInterval[0] = boundaryCoordinate(aI, true);
          secondInterval[1] = boundaryCoordinate(aI, false);
          mmerge[0] = Math.max(firstInterval[0], secondInterval[0]);
          mmerge[1] = Math.min(firstInterval[1], secondInterval[1]);
          if (mmerge[1] < mmerge[0])
            {
            // curA.pred() is the last node of the current run; when it is prevA, the run holds one
            // node and nothing is merged.
            ListNode nextA = curA.pred();
            if (nextA!=null && nextA!=prevA)
              {
              nodesShiftedThisPass |= mergeBlocks (prevA, nextA,  firstInterval);
              nodesShifted |= nodesShiftedThisPass;
              }
            prevA = curA;
            firstInterval[0] = secondInterval[0];
            firstInterval[1] = secondInterval[1];
            }
          else
            {
            firstInterval[0] = mmerge[0];
            firstInterval[1] = mmerge[1];
            }
          }
        // The last run always ends at the block's final cell.
        nodesShiftedThisPass |= mergeBlocks (prevA, theBlock.lastCell(),  firstInterval);
        nodesShifted |= nodesShiftedThisPass;
        }
      }
    while (nodesShiftedThisPass);

    relaxTimer.toggle();
    return nodesShifted;
    }

  protected LinkedCollection buildBlocks ()
    {
    buildTimer.toggle();
    // leadNodes records every node already placed in a block, so each chain is collected once even
    // when the node cursor reaches it again mid-chain.
    final MapAccessor leadNodes = DataMapFactory.createMap(new Object[graph.nodeCount()]);
    final LinkedCollection theBlocks = new LinkedCollection();

    Node2 theNode;
    ElementCursor nc = graph.nodes();
    ElementList currentBlock;

    while (nc.ok()) 
      {
      theNode = nc.node();
      if (leadNodes.getObject(theNode)==null && isAlignable(theNode))
        {
        // Walk back to the first node of the chain.
        while (theNode.inDegree()==1 &&
               isAlignable(theNode.predecessors().node())) 
          theNode = theNode.predecessors().node();
        currentBlock = new ElementList();
        Node2 trailNode = theNode;
        currentBlock.add(trailNode);
        leadNodes.setObject(trailNode, currentBlock);
        // Collecting stops at a branch (out-degree not 1) or at a node that is not alignable; that
        // node is not added.
        while (trailNode.outDegree()==1) 
          {
          trailNode=trailNode.successors().node();
          if (!isAlignable(trailNode)) break;
          currentBlock.add(trailNode);
          leadNodes.setObject(trailNode, currentBlock);
          }
        // Single-node chains are dropped, but their node stays marked in leadNodes.
        if (currentBlock.size()>1)
          theBlocks.add(currentBlock);
        }
      nc.next();
      }
    buildTimer.toggle();
    return theBlocks;
    }

  /**
   * Move all nodes from start to end to the same X position within the given interval.
   * Returns true if some node moved by more than 5 units.
   */
  protected boolean mergeBlocks (ListNode start, ListNode end, double[] coords) 
    {
    mergeTimer.toggle();
    boolean
      moveDiverged = false;
    
    if (start==end) 
      {
      mergeTimer.toggle();
      return false;
      }
      
    Node2 startNode = (Node2)(start.getInfo());
    Node2 endNode = (Node2)(end.getInfo());
    
    double newX = (coords[0]+coords[1])/2.0;
    // Unbounded on the left: the lower end becomes the smallest centre among the run's ends and
    // the chain nodes just above and below, capped at coords[1].
    if (coords[0]<=(-Double.MAX_VALUE)) 
      {
      coords[0] = Math.min (graph.getCenterX(startNode), graph.getCenterX(endNode));
      double minX=coords[0];
      if (startNode.inDegree()==1) 
        minX = Math.min(minX, graph.getCenterX(startNode.predecessors().node()));
      if (endNode.outDegree()==1)
        minX = Math.min(minX, graph.getCenterX(endNode.successors().node()));
      coords[0] = minX;
      if (coords[0]>coords[1]) 
        coords[0] = coords[1];
      newX = coords[0];
      }
    // This runs after the left case, so when both ends are unbounded newX is the upper end. For
    // example, ends at 10 and 30 with the node above at 5 give coords [5, 30] and newX 30.
    if (coords[1]>=Double.MAX_VALUE) 
      {
      coords[1] = Math.max (graph.getCenterX(startNode), graph.getCenterX(endNode));
      double maxX=coords[1];
      if (startNode.inDegree()==1)
        maxX = Math.max(maxX, graph.getCenterX(startNode.predecessors().node()));
      if (endNode.outDegree()==1)
        maxX = Math.max(maxX, graph.getCenterX(endNode.successors().node()));
      coords[1] = maxX;
      if (coords[1]<coords[0])
        coords[1] = coords[0];
      newX = coords[1];
      }

    do 
      {
      Node2 curNode = (Node2)start.getInfo();
      // Moves of 5 units or less do not count, so relaxBlocks can stop on small adjustments.
      if (!moveDiverged && Math.abs(graph.getCenterX(curNode) - newX)>5.0)
        {
        moveDiverged = true;
        }
      graph.setCenter(curNode, newX, graph.getCenterY(curNode));
      start = start.succ();
      } 
    while  (start!=end.succ());
    mergeTimer.toggle();
    return moveDiverged;
    }
    
  /**
   * True iff the node should be included in blocks.
   */
  protected boolean isAlignable (Node2 node)
    {
    // A node qualifies with in-degree 1 and out-degree at most 1, or with in-degree 0 and
    // out-degree exactly 1. Isolated nodes and branch points never do.
    switch (node.inDegree())
      {
      case 1:
        return node.outDegree()<2;
      case 0:
        switch (node.outDegree())
          {
          case 1:
            return node.inDegree()<2;
          }
      }
    return false;
    }

  /**
   * Repeatedly moves each node towards the weighted average position of its neighbours,
   * bounded by its neighbours on the row.  When a node moves, its neighbours are put
   * back onto the list of nodes to move.
   */
  protected void balanceNodes ()
    {
    balanceTimer.toggle();
    // Initially, put all nodes onto the to-move list.
    ElementList toMove = new ElementList(graph.nodes());
    // A true entry means the node has been popped and is off the list. Only such neighbours are
    // re-queued, which keeps duplicates out of toMove.
    boolean toMoveCache[] = new boolean[graph.nodeCount()];
    int count = 0;
    // The nodeCount()*nodeCount() bound guarantees that the loop terminates.
      while (!toMove.isEmpty() && count<graph.nodeCount()*graph.nodeCount())
      {
      count++;
      // Remove a node from the list.
      Node2 curNode = toMove.popNode();
      toMoveCache[curNode.index()] = true;
      // Move it.
      double offset = weightedOffset(curNode,curNode.edges());
      // The shift is clamped so the node keeps at least neighbourGap from the nodes beside it on
      // the row.
      offset = clampShift(curNode, offset);
      // Offsets within EPSILON are ignored.
      if (Math.abs(offset)>EPSILON)
        {
        shiftNode(curNode,offset);
        // Put adjacent nodes that are no longer on the list back onto it.
        ElementCursor nodes = curNode.neighbors();
        while (nodes.ok()) 
          {
          if (toMoveCache[nodes.node().index()]) 
            {
            toMoveCache[nodes.node().index()] = false;
            toMove.addLast(nodes.node());
            } 
          nodes.next();
          }
        }
      }
    balanceTimer.toggle();
    }

  /**
   * Shifts each block of a row by the average offset of its nodes, bounded by the
   * neighbouring nodes on the row.
   * @param boxList A list of ElementList blocks.
   * @param type Which edges the offsets are based on: -1, 0 or 1.
   */
  protected void adjustBlocks (LinkedCollection boxList, int type)  
    {
    adjustTimer.toggle();
    double newOffset;
    ElementList theBlock;
    for (Cursor2 blc = boxList.cursor() ; blc.ok() ; blc.next())
      {
      theBlock = (ElementList)blc.current(); 
      newOffset = averageOffset(theBlock.cursor(),type);
      // Blocks are contiguous on the row, so only the first node can hit the left neighbour and
      // only the last node the right one.
      if (newOffset<0.0)
        {
        newOffset = clampShift(theBlock.firstNode(), newOffset);
        shiftNodes(theBlock.cursor(), newOffset);
        }
      else          
        {
        newOffset = clampShift(theBlock.last(), newOffset);
        shiftNodes(theBlock.cursor(), newOffset);
        }
      }
    adjustTimer.toggle();
    }

  /**
   * Break an ordered list of nodes into blocks.  Each node starts in its own block;
   * adjacent blocks are merged while they are tightly linked and the left one would not
   * move further left than the right one.
   */
  protected LinkedCollection groupChain (ElementList nodeChain, int type)
    {
    groupTimer.toggle();
    // First, one block for each node.
    LinkedCollection boxList = new LinkedCollection();
    ElementCursor nc = nodeChain.nodes();
    while (nc.ok()) 
      {
      ElementList oneTarget = new ElementList();
      oneTarget.add(nc.node());
      boxList.add(oneTarget);
      nc.next();
      }
    
    boolean moved;
    int counter = 0;
    ListNode nc0;
    do 
      {
      moved = false;
      for (nc0=boxList.firstCell() ; nc0!=null; ) 
        {
        ElementList firstTarget = (ElementList)nc0.getInfo();
        nc0  = nc0.succ(); 
        if (nc0!=null) 
          {
          ElementList secondTarget = (ElementList)nc0.getInfo();
          // Adjacent blocks merge when they already touch at minimum spacing and the left one
          // wants to move right at least as much as the right one. Moved separately they would
          // push into each other.
          if ((isTightlyLinked(firstTarget.last(), secondTarget.firstNode()) && 
               averageOffset(firstTarget.cursor(),type)>=
               averageOffset(secondTarget.cursor(),type)))
            {
            moved = true;
            firstTarget.append(secondTarget.cursor());
            boxList.removeCell(nc0);
            nc0 = nc0.succ();
            } 
          }
        }
      }
    while (moved);
    groupTimer.toggle();
    return boxList;
    }

  protected void setLayoutGraph (GraphAdapter layoutGraph)
    {
    this.graph = layoutGraph;
    }
    
  //determine the best place to move a node
  protected double weightedOffset (Node2 node, EdgeIterator ec) 
    {
    double
      average = 0.0, weights = 0.0;
    ec.toFirst();
    while (ec.ok()) 
      {
      Edge e = ec.edge();
      double current = edgeWeight(e);
      weights += current;
      average += current*
        (graph.getCenterX(e.opposite(node))-graph.getCenterX(node));
      ec.next();
      }
    // This also covers a node with no edges, where weights is 0. For example, weight 1 to a node
    // at +12 and weight 2 to a node at -3 give (12 - 6) / 3 = 2.
    if (average==0.0)
      return 0.0;
    return average/weights;
    }

  protected boolean isTightlyLinked (Node2 a, Node2 b) 
    {
    if (leftNeighbours.getObject(a)==b)
      return coordinateOf(b)-extentOf(a)-EPSILON < neighbourGap(a, false);
    if (rightNeighbours.getObject(a)==b)
      return coordinateOf(a)-extentOf(b)-EPSILON < neighbourGap(a, true);
    return false;
    }
  
  protected double clampShift (Node2 theNode, double newOffset) 
    {
    shiftTimer.toggle();
    if (newOffset!=0.0) 
      {
      Node2 boundNode;
      if (newOffset<0.0) 
        {
        // Moving left is bounded by the node on the left, which rightNeighbours holds.
        if ((boundNode=(Node2)rightNeighbours.getObject(theNode))!=null)
          newOffset=Math.max(
            newOffset, extentOf(boundNode)-coordinateOf(theNode)+  
              neighbourGap(theNode,true));
        } 
      else 
        if ((boundNode=(Node2)leftNeighbours.getObject(theNode))!=null) 
          newOffset= Math.min(
            newOffset, coordinateOf(boundNode)-extentOf(theNode)- 
              neighbourGap(theNode,false));
      }
    shiftTimer.toggle();
    return newOffset;
    }

  /**
   * Calculate the average offset (over all nodes in the cursor) necessary to align the
   * nodes with their neighbours.
   *
   * @param toBeAligned A cursor over the nodes.
   * @param type Which edges to use: -1, 0 or 1.
   * @return The plain average of the weighted offsets of the nodes.
   */
  protected double averageOffset (Cursor2 toBeAligned, int type) 
    {
    averageTimer.toggle();
    int
      nodeCount = 0;
    double
      xSum = 0.0;
    toBeAligned.toFirst();
    while (toBeAligned.ok()) 
      {
      nodeCount++;
      final Node2 cur = (Node2)toBeAligned.current();
      // -1 uses in-edges, 0 uses all edges, and any other value uses out-edges. Blocks from
      // groupChain always hold at least one node, so nodeCount is never zero.
      if (type==-1)
        xSum += weightedOffset(cur, cur.inEdges());
      else if (type==0)
        xSum += weightedOffset(cur, cur.edges());
      else 
        xSum += weightedOffset(cur, cur.outEdges());
      toBeAligned.next();
      }
    averageTimer.toggle();
    return xSum/nodeCount;
    }
  
  /**
   * Shift a node horizontally, snapping it to the grid if enabled.
   */
  protected void shiftNode (Node2 node, double offset) 
    {
    double xCoord = graph.getCenterX(node)+offset;
    if (snapToGrid)
      {
      // Nodes with an entry in edges snap to gridSpacing, the others to snapGrid. The value rounds
      // to the nearest multiple: with snapGrid 8, x = 13 becomes (int)(17/8) * 8 = 16.
      if (edges.getObject(node)==null)
        xCoord = (int) ((xCoord+snapGrid/2.0)/snapGrid)*snapGrid;
      else
        xCoord = (int) ((xCoord+gridSpacing/2.0)/gridSpacing)*gridSpacing;
      }
    graph.setCenter(node,xCoord, graph.getCenterY(node));
    }
  
  protected void shiftNodes (Cursor2 nodes, double offset) 
    {
    nodes.toFirst();
    while (nodes.ok())  
      {
      shiftNode((Node2)nodes.current(),offset);
      nodes.next();
      }
    }
  
  /**
   * Weighted sum of horizontal edge lengths. It is only compared between iterations.
   */
  protected double totalEdgeCost () 
    {
    costTimer.toggle();
    ElementCursor nodes;
    EdgeIterator nodeEdges;
    {
      double  cost = 0.0;
      nodes = graph.nodes();
      Node2 node;
      while (nodes.ok())
      {
        node = nodes.node();
        nodeEdges = node.edges();
        Edge nodeEdge = null;
        while (nodeEdges.ok()) 
          {
          nodeEdge = nodeEdges.edge();
          cost += edgeWeight(nodeEdge)*Math.abs(graph.getCenterX(nodeEdge.source())-graph.getCenterX(nodeEdge.target()));
          nodeEdges.next();
        }
        nodes.next();
      }
      costTimer.toggle();
      return cost;
    }
  }

  protected double edgeWeight (Edge e) 
    {
    double newWeight = 1;
    // The weight is 1, or oneDummyWeight (2) when exactly one end has an entry in edges, or
    // bothDummyWeight (10) when both do.
    if (edges.getObject(e.source())==null) 
      {
      if (edges.getObject(e.target())!=null) 
        {
        newWeight *= oneDummyWeight;
      }
    }
    else if (edges.getObject(e.target())==null) 
      newWeight *= oneDummyWeight;
    else 
      newWeight *= bothDummyWeight;
    return newWeight;
    }

  protected double boundaryCoordinate (Node2 theNode, boolean left) 
    {
    Node2 boundNode;
    if (left) 
      {
      // The lower bound is the right extent of the node to the left, plus the gap and this node's
      // left padding.
      if ((boundNode=(Node2)rightNeighbours.getObject(theNode))==null)
        return -Double.MAX_VALUE;
      return extentOf(boundNode)+
         neighbourGap(theNode, true)+leftPadding(theNode);
      }
    else 
      {
      if ((boundNode=(Node2)leftNeighbours.getObject(theNode))==null)
        return Double.MAX_VALUE;
      }
    // The upper bound is the left coordinate of the node to the right, minus the gap and this
    // node's right padding.
    return coordinateOf(boundNode)-
         neighbourGap(theNode, false)-rightPadding(theNode);
    }

  /**
   * Places the nodes of each row side by side, starting at x = 0, and records the
   * neighbours of each node on its row.
   */
  protected void assignCoordinates (ElementList[] nodeSets) 
    {
    assignTimer.toggle();
    super.setupRows(graph, nodeSets);
    Node2
      prevNode = null,
      curNode;
    double
      curX = 0;
    for (int i = 0 ; i<nodeSets.length ; i++) 
      {
      prevNode = null;
      curX = 0;
      ElementCursor nc = nodeSets[i].nodes();
      while (nc.ok()) 
        {
        curNode = nc.node();
        if (prevNode!=null) 
          {
          // The links must be set before neighbourGap(curNode, true) below, which reads the node
          // to the left. For example, widths 20 and 30 with zero margins and a gap of 10 put the
          // centres at 10 and 45, leaving 10 units between the boxes.
          leftNeighbours.setObject(prevNode,curNode);
          rightNeighbours.setObject(curNode,prevNode);
          }
        
        prevNode = curNode;
        //X = cumulativeWidth + 1/2 width + margin + gap
        curX += graph.getShape(curNode).getWidth()/2.0+
          leftMargin(curNode)+
          neighbourGap(curNode, true);
        {
          if (snapToGrid)
            {
            if (edges.getObject(curNode)==null)
              curX = (int) ((curX+snapGrid/2.0)/snapGrid)*snapGrid;
            else
              curX = (int) ((curX+gridSpacing/2.0)/gridSpacing)*gridSpacing;
          }
          // Only the centre is snapped; the right half-width is then added from the snapped
          // position.
          graph.setCenter(curNode,curX, graph.getCenterY(curNode));
        }
        
        // cumulativeWidth += 1/2 width + margin
        curX += graph.getShape(curNode).getWidth()/2.0+
          rightMargin(curNode);
        nc.next();
        }
      }
    assignTimer.toggle();
    }

  protected double neighbourGap (final Node2 a, final boolean forwardNeighbour)
    {
    final Node2 b;
    if (forwardNeighbour)
      {
      // Returns 0 when there is no node on that side. forwardNeighbour true looks left through
      // rightNeighbours.
      if (rightNeighbours.getObject(a)==null) return 0.0;
      b = (Node2)(rightNeighbours.getObject(a));
      }
    else
      {
      if (leftNeighbours.getObject(a)==null) return 0;
      b = (Node2)(leftNeighbours.getObject(a));
      }
    final Edge e1 = (Edge)edges.getObject(a), e2 = (Edge)edges.getObject(b);
    if (e1==null || e2==null)
      return plainGap();
    // Are they on the same chain?
    if ((e1.target()==e2.source() || e1.target()==e2.target()))
      return tightGap();
    return looseGap();
    }
  }
