package graph.layout;

import app.graph.Cursor2;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.util.Bootstrap;
import geometry.Point2;

/**
 * A layout method that places the nodes in rows and then moves them horizontally to
 * straighten the edges between adjacent rows.
 */
public class PolylineEdgeLayout extends Layout
                                {
  /** Maximum number of down and up sweeps that merge and move segments. */
  int maxIterations = 5;
  /** Number of rounds that optimize node coordinates. */
  int maxRounds = 10;
  /** Nodes organized in rows. */
  Node2[][] rows;
  /** Segments of the row currently being aligned. */
  LinkedCollection segments;
  //temp stores
  double[] averageOffsets;
  SegmentBundle[] segmentOf;
  int[] indexInRow;
  
  static final boolean verbose = false;

  /** Places the layers as rows, then relaxes them. */
  protected void placeLayers(ElementList[] layers, ValueGetter layerOf)
    {
    runLayout(layers, new ValueGetter[] {layerOf});
    }

  protected void runLayout(ElementList[] rows, ValueGetter ordering[])
    {
    Bootstrap.register(this, "Polyline Drawer");
    this.rows = new Node2[rows.length][];
    // These arrays are indexed by node.index() and sized by nodeCount(), so every index must lie
    // below nodeCount().
    this.indexInRow = new int[graph.nodeCount()];
    averageOffsets = new double[graph.nodeCount()];
    segmentOf = new SegmentBundle[graph.nodeCount()];
    lastMove = new double[graph.nodeCount()];
    nodeSteps = new int[graph.nodeCount()];
    // Copy the lists into Node2 arrays, so we can iterate quickly.
    for (int i=0 ; i<rows.length ; i++)
      {
      LinkedCollection rowList = rows[i];
      Node2[] currentRow = this.rows[i] = new Node2[rowList.size()];
      int cellPosition = 0;
      for (Cursor2 column = rowList.cursor()
          ; column.ok()
          ; column.next(), cellPosition++)
        {
        Node2 theCell = (Node2)column.current();
        indexInRow[theCell.index()] = cellPosition;
        currentRow[cellPosition] = theCell;
        }
      }
    // The order matters: the initial placement, then the sweeps, then the per-node rounds that
    // start from the swept positions.
    placeColumns();
    iterateRelaxation();
    optimizeCoordinates();
    }
  double lastMove[];
  int
    nodeSteps[],
    stepBudget,
    minStep;
  double adaptRate;

  void optimizeCoordinates()
    {
    initState();
    double cost=totalImbalance(), prevCost = Double.MAX_VALUE;
    if (cost>=prevCost) prevCost++;
    // Unlike iterateRelaxation, this always runs all maxRounds rounds, whatever the cost.
    for (int i = 0; i<maxRounds; i++)
      {
      updateWeights();
      cost=totalImbalance();
      }
    }
  
  void initState()
    {
    // Every node starts with 50 steps and lastMove 0, so the first move never counts as a
    // reversal.
    stepBudget  = 5*10; 
    minStep     = 10;
    adaptRate   = 0.5;
    for (int i = graph.nodeCount()-1 ; i>=0 ; i--)
      {
      nodeSteps[i] = stepBudget;
      lastMove[i] = 0; 
      }
    }

  void updateWeights()
    {
    int
      newSteps;
    for(int i = 0 ; i<rows.length ; i++)
      {
      Node2[] row = rows[i] ;
      for (int j = 0, n = row.length ; j<n ; j++) 
        {
        Node2 node = row[j];
        // Nodes move at once, so later nodes in this round see positions already changed.
        double move=barycenterOffset(node);
        int steps = nodeSteps[node.index()];
        if (move<0) 
          {
          if (indexInRow[node.index()]>0) 
            move = Math.max(move,-(gapBetween(row[indexInRow[node.index()]-1],node)-nodeDistance));
          }
        else 
          {
          if (indexInRow[node.index()]<row.length-1)
            move = Math.min(move,gapBetween(node, row[indexInRow[node.index()]+1])-nodeDistance);
          }
        // A zero move or a change of direction halves the steps; otherwise they grow by half, so
        // 50 becomes 75, then 112, capped at 100.
        if (move==0 || move*lastMove[node.index()]<0)
          newSteps = (int)((1-adaptRate)*steps);
        else
          newSteps = (int)((1+adaptRate)*steps);
        if (newSteps<0)
          newSteps = 0;
        else if (newSteps>100)
          newSteps = 100;
        // stepBudget follows the average change in steps; the integer division drops changes
        // smaller than nodeCount().
        stepBudget += (newSteps-steps)/graph.nodeCount();
        graph.setLocation(node,graph.getLocation(node).translate(move,0.0));
        lastMove[node.index()] = move;
        nodeSteps[node.index()] = newSteps;
        }
      }
    }
  
  double barycenterOffset(Node2 nd)
    {
    double offset = 0;
    double curx = graph.getCenter(nd).getX();
    // A node with no neighbours gets offset 0.
    if (nd.degree()>0) 
      {
      ElementCursor cursor = nd.neighbors();
      while (cursor.ok()) 
        {
        offset += graph.getCenter(cursor.node()).getX()-curx;
        cursor.next();
        }
      offset /= nd.degree();
      }
    return offset;
    }
    
  /**
   * Place the nodes of each row side by side, separated by nodeDistance.  Each row is
   * centered horizontally, and each node is centered vertically within its row.
   */
  void placeColumns()
    {
    double
      firstColumnY=0.0,
      colX, colY;
    double
      maxRowWidth=0.0,
      rowHeight[] = new double[rows.length],
      rowWidth[] = new double[rows.length];
    Node2[] cn;
    double cellWidth, cellHeight;
    for (int rowNum=0 ; rowNum<rows.length ; rowNum++)   
      {
      cellWidth = cellHeight = 0.0;
      cn = rows[rowNum];
      for (int i=0 ; i<cn.length ; i++)
        {
        cellWidth+=graph.getSize(cn[i]).getWidth();
        cellHeight = Math.max(cellHeight,graph.getSize(cn[i]).getHeight());
        }
      // Row width is the sum of node widths plus nodeDistance between each pair. For example,
      // widths 30 and 50 with spacing 10 give 90; against a widest row of 150, that row starts at
      // x = 30.
      cellWidth+=(cn.length-1)*nodeDistance;
      maxRowWidth = Math.max(maxRowWidth, cellWidth);
      rowHeight[rowNum] = cellHeight;
      rowWidth[rowNum] = cellWidth;
      }
    for (int rowNum=0 ; rowNum<rows.length ; rowNum++)
      {
      colX=(maxRowWidth-rowWidth[rowNum])/2;
      cn = rows[rowNum];
      colY = firstColumnY;
      for (int i=0 ; i<cn.length ; i++)
        {
        Node2 currentNode = cn[i];
        // Each node is centred vertically within the tallest node of its row.
        double cellOffset = (rowHeight[rowNum]-graph.getSize(currentNode).getHeight())/2;
        double actualY = colY+cellOffset;
        graph.setLocation(currentNode,new Point2(colX, actualY));
        colX+=graph.getSize(currentNode).getWidth()+nodeDistance;
        }
      firstColumnY+=rowHeight[rowNum]+verticalGap;
      }
    }
  
  void iterateRelaxation()
    {
    double 
      cost=totalImbalance(), prevCost = Double.MAX_VALUE;
    // This keeps the first iteration running even when the initial cost is Double.MAX_VALUE or
    // more.
    if (cost>=prevCost) prevCost = cost + 1;
    for (int i = 0; i<maxIterations && cost<prevCost; i++)
      {
      prevCost = cost;
      sweepDown();
      sweepUp();
      cost=totalImbalance();
      }
    }
  
  /**
   * Determine the total cost of the drawing: for each node, the absolute value of the
   * summed x-offsets of its predecessors and successors.
   */
  double totalImbalance()
    {
    double
      cost = 0.0,
      thisx;
    Node2 node;
    ElementCursor cursor = graph.nodes();
    while(cursor.ok())
      {
      node = cursor.node();
      thisx = graph.getCenter(node).getX();
      double leftDelta = 0.0;
      ElementCursor up = node.predecessors();
      while(up.ok()) 
        {
        leftDelta += graph.getCenter(up.node()).getX()-thisx;
        up.next();
        }
      double rightDelta = 0.0;
      ElementCursor down = node.successors(); 
      while(down.ok()) 
        {
        rightDelta += graph.getCenter(down.node()).getX()-thisx;
        down.next();
        }
      // Offsets of the nodes above and below cancel. A node with a predecessor at +10 and a
      // successor at -10 adds 0.
      cost+=Math.abs(leftDelta+rightDelta);
      cursor.next();
      }
    return cost;
    }
  

  /**
   * Align each row with the row above it, merging adjacent segments that touch.
   */
  void sweepDown()
    {
    // Row 0 is skipped because it has no row above to align with.
    for (int row = 1, n = rows.length; row<n ; row++ ) 
      {
      Node2[] cn = rows[row];
      computeUpAverages(cn);
      rebuildSegments(cn);
      boolean remerge;
      // Merging repeats until a whole pass over the segments combines nothing.
      do 
        {
        remerge = false;
        for (Cursor2 sq = segments.cursor(); sq.ok() ; sq.next()) 
          // Check for any opportunities to combine segments on this row.
          if (mergeSegment((SegmentBundle)sq.current(),cn)) 
            remerge = true;
        } 
      while (remerge);
      applyBounds(cn);
      }
    }

  /**
   * Align each row with the row below it, merging adjacent segments that touch.
   */
  void sweepUp()
    {
    for (int row = rows.length-2;  row>=0 ;row --) 
      {
      Node2[] cn = rows[row]; 
      computeDownAverages(cn);
      rebuildSegments(cn);
      boolean remerge;
      do 
        {
        remerge = false;
        for (Cursor2 sq = segments.cursor(); sq.ok() ; sq.next()) 
          if (mergeSegment((SegmentBundle)sq.current(),cn)) 
            remerge = true;
        } 
      while (remerge);
        applyBounds(cn);
      }
    }
     
  void applyBounds(Node2[] r) 
    {
    double bound;
    // Segments shift in row order, so each bound uses the positions of segments already shifted.
    for (Cursor2 sq1 = segments.cursor() ; sq1.ok() ; sq1.next()) 
      {
      SegmentBundle sg1 = (SegmentBundle)sq1.current();
      bound = sg1.getOffset();
      if (bound<0) 
        {
        Node2 first = (Node2)sg1.segment.first();
        if (indexInRow[first.index()]>0) 
          { 
          Node2 adj = r[indexInRow[first.index()]-1];
          SegmentBundle b2 = segmentOf[adj.index()];
          // A negative shift may close the gap to the node on the left only down to nodeDistance.
          bound = Math.max(bound, -(gapBetween(adj,first)-nodeDistance));
          }
        } 
      else 
        {
        Node2 last = (Node2)sg1.segment.last();
        if (indexInRow[last.index()]<r.length-1) 
          {
          Node2 adj = r[indexInRow[last.index()]+1];
          SegmentBundle b2 = segmentOf[adj.index()];
          bound = Math.min(bound, gapBetween(last, adj)-nodeDistance);
          }
        }
      sg1.shift(bound);
      }
    }

  /**
   * Store, for each node of the row, the average x-offset of its predecessors.
   * @param r The row.
   */
  void computeUpAverages(Node2[] r) 
    {
    for (int i = 0; i<r.length; i++)
      {
      Node2 cn = r[i];
      // With predecessors at x+10 and x-4, the stored average is 3.
      if (cn.inDegree()==0)  //Node has no predecessor, so no adjustment is necessary.
        averageOffsets[cn.index()] = 0.0;
      else
        {
        double thisx = graph.getCenter(cn).getX();
        double sum = 0.0;
        ElementCursor up = cn.predecessors();
        while (up.ok()) 
          {
          sum += graph.getCenter(up.node()).getX()-thisx;
          up.next();
          }
        averageOffsets[cn.index()] = sum/(double)cn.inDegree();
        }
      }
    }

  /**
   * Store, for each node of the row, the average x-offset of its successors.
   * @param r The row.
   */
  void computeDownAverages(Node2[] r) 
    {
    double sum, thisx;
    for (int i = 0; i<r.length ; i++) 
      {
      Node2 cn = r[i];
      if (cn.outDegree()==0) 
        averageOffsets[cn.index()] = 0.0;
      else 
        {
        thisx = graph.getCenter(cn).getX();
        sum = 0.0;
        ElementCursor down = cn.successors();
        while (down.ok()) 
          {
          sum += graph.getCenter(down.node()).getX()-thisx;
          down.next();
          }
        averageOffsets[cn.index()] = sum/(double)cn.outDegree();
        }
      }
    }

  /**
   * Start with one segment for each node of the row.
   */
  void rebuildSegments(Node2[] r) 
    {
    segments = new LinkedCollection();
    for (int i = 0; i<r.length ; i++) 
      {
      Node2 cn= r[i];
      SegmentBundle sb = new SegmentBundle(this,cn);
      // segmentOf is reset only for this row's nodes, and only those are looked up while the row
      // is processed.
      segmentOf[cn.index()] = sb;
      segments.addLast(sb);
      }
    }

  /**
   * Merge the segment to the right of the given one into it, if the two touch and the
   * given segment would not move further left than its neighbour.  Returns true if the
   * segments were merged.
   */
  boolean mergeSegment(SegmentBundle sb, Node2[] r) 
    {
    Node2 b=(Node2)sb.segment.last();
    boolean bmerged = false;
    if (indexInRow[b.index()]<r.length-1) 
      {
      Node2 adj=r[indexInRow[b.index()]+1];
      SegmentBundle b2 = segmentOf[adj.index()];
      // Segments touch when they are no farther apart than nodeDistance. Merging lets the left
      // segment, which wants to move right at least as far, carry its neighbour along.
      if (gapBetween(b, adj)<=nodeDistance &&
          sb.getOffset()>=b2.getOffset()) 
        {
        bmerged = true;
        // Absorb the section
        Cursor2 bsq = b2.segment.cursor();
        while (bsq.ok()) 
          {
          Node2 absorbed = (Node2)bsq.current();
          sb.segment.addLast(absorbed);
          // segmentOf is updated so later lookups for absorbed nodes find the merged bundle.
          segmentOf[absorbed.index()] = sb;
          bsq.next();
          }
        segments.remove(b2);
        }
      }
    return bmerged;
    }

  /**
   * The horizontal distance between the right side of node1 and the left side of node2.
   */
  double gapBetween(Node2 node1, Node2 node2) 
    {
    // getLocation gives the left edge, so adding the width gives the right edge. The result is
    // negative when the nodes overlap.
    double right=graph.getLocation(node1).getX()+graph.getSize(node1).getWidth();
    return graph.getLocation(node2).getX()-right;
    }

  private void log(String s) 
    {
    System.out.println(s);
    } 
  }
