package app.routing;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import geometry.Point2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.ChainableLayouter;
import app.layout4.EdgePath;
import app.layout4.GraphAdapter;
import app.layout4.NodeLayout;
import app.layout4.LayoutUtil;
import app.layout4.Layouter;
import app.util.RandomSource;

/**
 * A layout stage that routes edges organically. The points of each edge path are
 * pulled towards their neighbors along the edge and pushed away from circular
 * obstacles around the nodes, so that the resulting routes are smooth and keep
 * a distance to the nodes.
 * <p>
 * The routing starts with a large spacing and refines the route with successively
 * smaller spacings. Routes that are not blocked by a node are not optimized,
 * unless {@link #setAlwaysBlocked(boolean)} is enabled.
 * </p>
 * <p>
 * Note that <b>OrganicEdgeRouter</b> adds small random perturbations to the moves
 * of the path points; a fixed seed is used for them.
 * </p>
 * <p>
 * The edges to route can be selected by registering a data provider under
 * {@link #ROUTE_EDGE_DP_KEY}.
 * </p>
 */
public class OrganicEdgeRouter implements ChainableLayouter {
  /**
   * Data provider key for selecting the edges to route.
   */
  public final static Object ROUTE_EDGE_DP_KEY = "y.layout.router.OrganicEdgeRouter.ROUTE_EDGE_DPKEY";

  //layouter that runs before the edges are routed.
  private Layouter delegate;
  private GraphAdapter graph;
  private boolean preserveBends;
  private boolean alwaysBlocked;
  private Rectangle2D.Double bounds;
  private double energy;
  private ArrayList[][] grid;
  private LinkedCollection path;
  private LinkedCollection nodePool;
  private double halfSpacingSquared;
  private double cutoffSquared;
  private double cellWidth;
  private double cellHeight;
  private int gridCols;
  private int gridRows;
  private int stamp;
  private RandomSource random;
  private double idealEdgeLength;
  private double maxConstraint;
  private double minConstraint;
  private double collisionRadius;
  private int sourceIndex;
  private int targetIndex;
  private final static double SPREAD_FACTOR = 1.2d;
  private double edgeSpacing;
  private double spacingSquared;

  public OrganicEdgeRouter() {
    this(10);
  }

  /**
   * @param spacing minimum distance between edges and the nodes they pass.
   */
  public OrganicEdgeRouter(double spacing) {
    edgeSpacing = spacing;
  }

  /**
   * Checks  if this layout stage can be applied on the
   * given <code>graph</code>.
   * @param graph the given graph to check.
   *
   * @return whether the delegate, if there is one, can handle the graph
   */
  public boolean canLayout(GraphAdapter graph) {
    return delegate == null || delegate.canLayout(graph);
  }

  /**
   * Runs this layout stage on the given <code>graph</code>.
   * The delegate runs first. Then every edge accepted by the data provider registered
   * under {@link #ROUTE_EDGE_DP_KEY} is routed; its path is reset first,
   * if bends are not preserved.
   *
   * @param graph the graph to lay out.
   */
  public void doLayout(GraphAdapter graph) {
    if (delegate != null) {
      delegate.doLayout(graph);
    }

    if (prepareGrid(graph)) {
      final ValueGetter map = graph.getDataProvider(ROUTE_EDGE_DP_KEY);

      for (EdgeIterator i = graph.edges(); i.ok(); i.next()) {
        final Edge edge = i.edge();

        if ((map == null) || map.getBoolean(edge)) {
          if (!preserveBends) {
            LayoutUtil.resetPath(graph, edge);
          }

          routeEdge(edge);
        }
      }

      releaseState();
    }
  }

  //installs all obstacles to be avoided orientated on the calculated grid
  private boolean prepareGrid(GraphAdapter graph) {
    this.graph = graph;

    int i;
    path = new LinkedCollection();
    nodePool = new LinkedCollection();
    bounds = new Rectangle2D.Double();
    bounds.setFrame(graph.getBoundingBox());
    random = new RandomSource(42);

    final int estimatedNodeCount = 1 + graph.nodeCount();

    // The column count scales the square root of the node count by the aspect ratio, so cells stay
    // roughly square; 16 nodes in a 400 by 100 box give 17 nodes estimated, about 4.12 * 4, so 17
    // columns.
    gridCols = Math.max(1, (int) Math.ceil(Math.sqrt(estimatedNodeCount) * bounds.width / bounds.height));
    // This is integer division, so the row count is rounded down before ceil applies; 17 nodes in
    // 17 columns give one row.
    gridRows = Math.max(1, (int) Math.ceil(estimatedNodeCount / gridCols));

    cellWidth = bounds.width / gridCols;
    cellHeight = bounds.height / gridRows;

    grid = new ArrayList[gridRows][gridCols];

    // Initial capacity of each cell list, grown by one for every four nodes per cell.
    final int gridSize = 5 + (graph.nodeCount() / (4 * gridRows * gridCols));

    for (i = gridRows - 1; i >= 0; i--) {
      final ArrayList[] row = grid[i];

      for (int u = gridCols - 1; u >= 0; u--) {
        row[u] = new ArrayList(gridSize);
      }
    }

    for (final ElementCursor c = graph.nodes();
            c.ok(); c.next()) {
      Node2 n = c.getElement();
      NodeLayout ni = graph.getNodeLayout(n);
      addNodeObstacle(n.index(), ni.getX(), ni.getY(), ni.getWidth(), ni.getHeight(), edgeSpacing);
    }

    applyEdgeSpacing(edgeSpacing);
    stamp = 0;

    // The grid is already built by this point, so the result only reflects whether a graph was
    // given.
    return graph != null;
  }

  //adds a node obstacle that must be avoided by the layout.
  private void addNodeObstacle(final int edgeIndex, final double x, final double y, final double w, final double h, final double collisionRadius2) {
    // The obstacle circle encloses the whole node rectangle: its radius is half the diagonal plus
    // the spacing, so a 30 by 40 node with spacing 10 gets radius 35.
    final double uWidth = Math.sqrt((w * w) + (h * h)) * 0.5d;
    final double r = uWidth + collisionRadius2;
    addObstacle(new CircleObstacle(edgeIndex, x + (w / 2.0d), y + (h / 2.0d), r, 2.0d));
  }

  //add the specified obstacle to this collision grid.
  private void addObstacle(final CircleObstacle obstacle) {
    // Cell ranges are clamped to the grid so obstacles reaching past the bounding box land in the
    // border cells.
    final int gridCol1 = Math.max(0, (int) ((obstacle.centerX - obstacle.radius - bounds.x) / cellWidth));
    final int gridRow1 = Math.max(0, (int) ((obstacle.centerY - obstacle.radius - bounds.y) / cellHeight));
    final int gridCol2 = Math.min(gridCols - 1, (int) ((obstacle.centerX + obstacle.radius - bounds.x) / cellWidth));
    final int gridRow2 = Math.min(gridRows - 1, (int) ((obstacle.centerY + obstacle.radius - bounds.y) / cellHeight));

    for (int r = gridRow1; r <= gridRow2; r++) {
      final ArrayList[] row = grid[r];

      for (int c = gridCol1; c <= gridCol2; c++) {
        row[c].add(obstacle);
      }
    }
  }

  //test if specified line segment p1-p2 will intersect with some node obstacle
  private boolean segmentBlocked(final double p1X, final double p1Y, final double p2X, final double p2Y, final int sourceIndex, final int targetIndex) {
    final double lineX = p2X - p1X;
    final double lineY = p2Y - p1Y;
    final double lineLength = Math.sqrt((lineX * lineX) + (lineY * lineY));

    final int gridCol1 = (int) Math.floor((Math.min(p1X, p2X) - bounds.x - collisionRadius) / cellWidth);
    final int gridRow1 = (int) Math.floor((Math.min(p1Y, p2Y) - bounds.y - collisionRadius) / cellHeight);
    // The upper cell index is exclusive, hence the added one; it is clamped to the grid size
    // below.
    final int gridCol2 = ((int) Math.floor((Math.max(p1X, p2X) - bounds.x + collisionRadius) / cellWidth)) + 1;
    final int gridRow2 = ((int) Math.floor((Math.max(p1Y, p2Y) - bounds.y + collisionRadius) / cellHeight)) + 1;

    final int col1 = Math.max(0, gridCol1);
    final int row1 = Math.max(0, gridRow1);
    final int col2 = Math.min(gridCol2, grid[0].length);
    final int row2 = Math.min(gridRow2, grid.length);

    CircleObstacle obstacle;

    //we use stamp to ensure every obstacle will be only checked once!
    stamp++;

    for (int row = row1; row < row2; row++) {
      for (int col = col1; col < col2; col++) {
        final ArrayList cell = grid[row][col];

        for (int i = cell.size() - 1; i >= 0; i--) {
          obstacle = (CircleObstacle) cell.get(i);

          if (obstacle.stamp != stamp) {
            obstacle.stamp = stamp;

            // The segment's own end nodes are never counted as blocking it.
            if ((obstacle.edgeIndex == sourceIndex) || (obstacle.edgeIndex == targetIndex)) {
              continue;
            }

            final double p1ToObstacleX = obstacle.centerX - p1X;
            final double p1ToObstacleY = obstacle.centerY - p1Y;
            final double segmentProjection = ((p1ToObstacleX * lineX) + (p1ToObstacleY * lineY)) / lineLength;
            // t scales the segment vector so that p1ToObstacle plus t times the segment is the
            // perpendicular from the line to the center.
            final double t = -segmentProjection / lineLength;
            final double perpVecX = p1ToObstacleX + (t * lineX);
            final double perpVecY = p1ToObstacleY + (t * lineY);
            final double perpVecLength = Math.sqrt((perpVecX * perpVecX) + (perpVecY * perpVecY));

            // The line through the segment misses the circle entirely.
            if (perpVecLength > obstacle.radius) {
              continue;
            }

            if (Math.sqrt((p1ToObstacleX * p1ToObstacleX) + (p1ToObstacleY * p1ToObstacleY)) < obstacle.radius) {
              return true;
            }

            final double p2ToObstacleX = obstacle.centerX - p2X;
            final double p2ToObstacleY = obstacle.centerY - p2Y;

            if (Math.sqrt((p2ToObstacleX * p2ToObstacleX) + (p2ToObstacleY * p2ToObstacleY)) < obstacle.radius) {
              return true;
            }

            // Only the part of the line between p1 and p2 counts, not its extensions.
            if ((segmentProjection >= 0) && (segmentProjection < lineLength) && (perpVecLength < obstacle.radius)) {
              return true;
            }
          }
        }
      }
    }

    return false;
  }

  //derives the spacing dependent parameters.
  private void applyEdgeSpacing(final double spacing) {
    // All spacing dependent values are recomputed together; spacing 10 gives ideal length 2,
    // maximum step 6, cutoff squared 400.
    idealEdgeLength = 1.5d + (spacing * 0.05d);
    edgeSpacing = spacing;
    maxConstraint = spacing * 0.6d;
    minConstraint = 0.1d;
    cutoffSquared = spacing * 2;
    cutoffSquared *= cutoffSquared;
    halfSpacingSquared = 0.5d * spacing;
    halfSpacingSquared *= halfSpacingSquared;
    spacingSquared = spacing * spacing;

    //margin around a segment when collecting the grid cells of nearby obstacles.
    collisionRadius = (2.0d * spacing) + 100d;
  }

  //throw away all unnecessary references to free the memory.
  private void releaseState() {
    graph = null;
    path = null;
    grid = null;
    nodePool = null;
  }

  //perform edge routing calculation for the specified edge.
  private void routeEdge(final Edge edge) {
    final Node2 source = edge.source();
    final Node2 target = edge.target();
    sourceIndex = source.index();
    targetIndex = target.index();

    final EdgePath connection = graph.getEdgeLayout(edge);
    path.clear();

    // p1 is the target end and p2 the source end; bends are added at the front, so the path runs
    // from source through the bends to target.
    final Point2 offs1 = connection.getTargetPointOffset();
    final NodeLayout gia1 = graph.getNodeLayout(target);
    final Point2 p1 = new Point2(gia1.getX() + (gia1.getWidth() * 0.5d) + offs1.x, gia1.getY() + (gia1.getHeight() * 0.5d) + offs1.y);
    final Point2 offs2 = connection.getSourcePointOffset();
    final NodeLayout gia2 = graph.getNodeLayout(source);
    final Point2 p2 = new Point2(gia2.getX() + (gia2.getWidth() * 0.5) + offs2.x, gia2.getY() + (gia2.getHeight() * 0.5d) + offs2.y);

    //use very big collision radius first!
    double spacing = edgeSpacing;
    // The route starts at 64 times the spacing (1 << 6) and halves the spacing on each refinement
    // level.
    int paths = 6;

    // edgeSpacing is changed while routing and restored at the end of this method; the getter
    // shows the scaled value meanwhile.
    edgeSpacing = spacing * (1 << paths);
    applyEdgeSpacing(edgeSpacing);

    energy = 0;

    // Create end points
    SpringNode node = obtainNode(p1.x, p1.y);
    node.link = path.addLast(node);

    if (connection.pointCount() > 0) {
      for (int l = connection.pointCount() - 1; l >= 0; l--) {
        final Point2 point = connection.getPoint(l);
        node = obtainNode(point.x, point.y);
        node.link = path.addFirst(node);
      }
    }

    node = obtainNode(p2.x, p2.y);
    node.link = path.addFirst(node);

    //check whether the current route is blocked by an obstacle
    boolean free = false; // blocked;

    if (!alwaysBlocked) {
      SpringNode previous;

      final ListNode pathTail = path.tailNode();

      for (ListNode current = path.headNode(); current != pathTail; current = current.next()) {
        previous = (SpringNode) current.value();
        node = (SpringNode) current.next().value();
        free = segmentBlocked(previous.x, previous.y, node.x, node.y, sourceIndex, targetIndex);

        if (free) {
          break;
        }
      }
    } else {
      free = true;
    }

    if (free) {
      //subdivide the route until it has enough points
      while (path.size() < 8 && paths > 0) {
        paths--;
        edgeSpacing = spacing * (1 << paths);
        applyEdgeSpacing(edgeSpacing);
        subdivideChain(edgeSpacing);
      }

      //now we move the bend around and try to smooth our path!!!
      final Vector2 move = new Vector2();

      //lower bound for the spacing of the refinement levels
      double dif = Math.max(10.0d, spacing * 0.2d);

      //reset the step sizes and the energy.
      initSpringParams(idealEdgeLength);

      //start at this level & refine with decreasing spacing.
      int level = Math.max(paths, 1);
      boolean moved = true;

      // moved is never set to true inside the loop, so every level after the first subdivides
      // again at the current spacing.
      while ((spacing * (1 << level)) > dif && level >= 0) {
        if (!moved) {
          edgeSpacing = spacing * (1 << level);
          applyEdgeSpacing(edgeSpacing);
          subdivideChain(edgeSpacing);
          initSpringParams(idealEdgeLength);
        }

        moved = false;
        level--;

        // Lower levels get more optional steps: level 0 allows 150, level 5 allows 50.
        int steps = 150 - (level * 20);
        int rounds = 30;

        // Thirty rounds always run; after them steps continue only while the average energy per
        // point stays above 1.2 times (level + 2).
        while ((rounds-- > 0) || ((steps-- > 0) && ((energy / path.size()) >= (SPREAD_FACTOR * (level + 2))))) {
          if (path.size() > 2) {
            final ListNode lastNode = path.tailNode();
            node = (SpringNode) path.headNode().value();

            // The source end is fixed, so its force is cleared before the predecessors receive
            // forces.
            node.totalForce = 0;
            node.forceY = 0;
            node.forceX = 0;

            //first we calculate the obstacle force for each point
            for (ListNode current = path.headNode().next(); current != null; current = current.next()) {
              // Each segment's force goes to both its ends, so all forces must be complete before
              // any move is computed.
              computeForces((SpringNode) current.value());
            }

            //compute the moves of the inner points
            for (ListNode current = path.headNode().next(); current != lastNode; current = current.next()) {
              node = (SpringNode) current.value();
              // All moves are computed before any point moves, so each move sees the positions
              // from the previous round.
              applyMove(node, move, computeMove(node, move));
            }

            //move the inner points
            for (ListNode current = path.headNode().next(); current != lastNode; current = current.next()) {
              moveNode((SpringNode) current.value());
            }
          }

          // A path of only two end points has nothing to move, so the optional steps are skipped.
          if (path.size() < 3) {
            steps = 0;
          }
        }
      }
    }

    connection.clearPoints();

    if (path.size() > 2) {
      // Only inner points become bends; the end points stay at the node centers plus offsets.
      removeCollinear();

      final ListNode last = path.tailNode();
      for (ListNode current = path.headNode().next(); current != last; current = current.next()) {
        node = (SpringNode) current.value();
        connection.addPoint(node.x, node.y);
      }
    }

    // The path is not cleared here; it is cleared at the start of the next routing.
    releaseChain();

    //restore original spacing value;
    edgeSpacing = spacing;
  }

  //removes points of the path that are almost collinear with the last kept point and its predecessor.
  private void removeCollinear() {
    final double sl = 0.5;
    final double sl2 = sl * sl;

    if (path.size() < 3) {
      return;
    }

    ListNode current = path.headNode();
    SpringNode node = (SpringNode) current.value();
    double x0 = node.x;
    double y0 = node.y;

    current = current.next();
    node = (SpringNode) current.value();

    double x1 = node.x;
    double y1 = node.y;

    // x0/y0 and x1/y1 are the last two kept points; each point is tested against the line through
    // them, and the middle one is dropped when it lies within 0.5.
    for (current = current.next(); current != null; current = current.next()) {
      node = (SpringNode) current.value();

      final double dX1 = x1 - x0;
      final double dY1 = y1 - y0;

      final double x2 = node.x;
      final double y2 = node.y;

      final double dX2 = x2 - x0;
      final double dY2 = y2 - y0;

      //distance of the current point from the line through the previous two points
      final double fW2 = -((dX2 * dX1) + (dY2 * dY1)) / ((dX1 * dX1) + (dY1 * dY1));
      final double fX = (dX2 + (fW2 * dX1));
      final double fY = (dY2 + (fW2 * dY1));

      if (((fX * fX) + (fY * fY)) < sl2) {
        // current.prev() is the middle point; after its removal the anchor x0/y0 stays and x1/y1
        // moves on.
        recycleNode((SpringNode) path.removeNode(current.prev()));
        x1 = x2;
        y1 = y2;
      } else {
        x0 = x1;
        y0 = y1;
        x1 = x2;
        y1 = y2;
      }
    }
  }

  //this method is used to retrieve a SpringNode instance from the node pool.
  //If the pool doesn't contain any node it will create a new instance of it.
  private SpringNode obtainNode(final double bX, final double bY) {
    if (nodePool.size() > 0) {
      final SpringNode node = (SpringNode) nodePool.removeFirstValue();
      node.reset();
      node.x = bX;
      node.y = bY;

      return node;
    } else {
      return new SpringNode(bX, bY);
    }
  }

  //this method returns the specified node to this SpringNode pool.
  //The node may be retrieved in a later stage by the obtainNode method (to optimize memory usage).
  private void recycleNode(final SpringNode node) {
    nodePool.push(node);
  }

  //all nodes of current chain are stored into the node pool (for later use).
  private void releaseChain() {
    nodePool.addAll(path);
  }

  //inserts intermediate nodes into all segments that are longer than the threshold
  private void subdivideChain(final double threshold) {
    for (ListNode current = path.headNode().next(); current != null; current = current.next()) {
      insertIntermediateNodes((SpringNode) current.prev().value(), (SpringNode) current.value(), threshold);
    }
  }

  //this method initializes all inner instances of SpringNode in this layouters chain.
  private void initSpringParams(final double si) {
    ListNode node;
    final ListNode tail = path.tailNode();

    for (node = path.headNode().next(); node != tail; node = node.next()) {
      final SpringNode springNode = (SpringNode) node.value();

      springNode.reset();

      springNode.stepSize = si;
    }

    // initial energy of the chain
    final double factor = 2.4d;
    // Energy is a constant plus the squared step size of each inner point; applyMove keeps it
    // current as step sizes change.
    energy = factor + ((path.size() - 2) * (si * si));
  }

  //this method inserts intermediate nodes between source and target of the specified segment.
  private void insertIntermediateNodes(final SpringNode source, final SpringNode target, final double threshold) {
    final double dX = target.x - source.x;
    final double dY = target.y - source.y;
    final double distance = Math.sqrt((dX * dX) + (dY * dY));

    if (distance > threshold) {
      // At most 10 points are inserted per segment; length 35 with threshold 10 gives 3 points,
      // about 8.75 apart.
      final int nodesCount = Math.min(10, (int) Math.ceil(distance / threshold) - 1);
      final double dstX = dX / (nodesCount + 1);
      final double dstY = dY / (nodesCount + 1);
      double currentX = source.x + dstX;
      double currentY = source.y + dstY;

      for (int n = 0; n < nodesCount; n++) {
        final SpringNode intermediateNode = obtainNode(currentX, currentY);
        // Points are inserted before the target, so the iteration in subdivideChain reaches the
        // new segments too.
        intermediateNode.link = path.insertBefore(intermediateNode, target.link);

        currentX += dstX;
        currentY += dstY;
      }
    }
  }

  //this method computes the obstacle forces on the segment between the given node and its predecessor
  private void computeForces(final SpringNode node) {
    double totalX = 0;
    double totalY = 0;

    // the predecessor of the node on the path
    final SpringNode neighbor = (SpringNode) node.link.prev().value();

    stamp++;

    final double dX = node.x - neighbor.x;
    final double dY = node.y - neighbor.y;
    final double distance = Math.sqrt((dX * dX) + (dY * dY));

    // A zero length segment has no direction and exerts no force; the node's force is then zero.
    if (distance > 0.000001d) {
      final double div = 1.0d / distance;
      final double nX = dX * div; // Normalized distance
      final double nY = dY * div;

      //collect the obstacles in the cells around the segment.
      final int minGridCol = (int) Math.floor((Math.min(node.x, neighbor.x) - bounds.x - collisionRadius) / cellWidth);
      final int minGridRow = (int) Math.floor((Math.min(node.y, neighbor.y) - bounds.y - collisionRadius) / cellHeight);
      final int maxGridCol = ((int) Math.floor((Math.max(node.x, neighbor.x) - bounds.x + collisionRadius) / cellWidth)) + 1;
      final int maxGridRow = ((int) Math.floor((Math.max(node.y, neighbor.y) - bounds.y + collisionRadius) / cellHeight)) + 1;

      final int gridCol1 = Math.max(0, minGridCol);
      final int gridRow1 = Math.max(0, minGridRow);
      final int gridCol2 = Math.min(maxGridCol, grid[0].length);
      final int gridRow2 = Math.min(maxGridRow, grid.length);

      CircleObstacle obstacle;

      for (int row = gridRow1; row < gridRow2; row++) {
        for (int col = gridCol1; col < gridCol2; col++) {
          final ArrayList cell = grid[row][col];

          for (int i = cell.size() - 1; i >= 0; i--) {
            obstacle = (CircleObstacle) cell.get(i);

            //an obstacle may be stored in several cells,
            //so here we ensure that every obstacle will only be checked once!
            if (obstacle.stamp != stamp) {
              obstacle.stamp = stamp;

              if ((obstacle.edgeIndex == sourceIndex) || (obstacle.edgeIndex == targetIndex)) {
                continue;
              } else {
                final double nToObstacleX = obstacle.centerX - neighbor.x;
                final double nToObstacleY = obstacle.centerY - neighbor.y;
                final double neighborToObstacleDistance = Math.sqrt((nToObstacleX * nToObstacleX) + (nToObstacleY * nToObstacleY));

                final double nodeToObstacleX = obstacle.centerX - node.x;
                final double nodeToObstacleY = obstacle.centerY - node.y;
                final double nodeToObstacleDistance = Math.sqrt((nodeToObstacleX * nodeToObstacleX) + (nodeToObstacleY * nodeToObstacleY));

                // skip obstacles that are far away from both ends of a short segment.
                if ((distance < collisionRadius) && (neighborToObstacleDistance > collisionRadius + obstacle.radius) && (nodeToObstacleDistance > collisionRadius + obstacle.radius)) {
                  continue;
                }

                //nearest point of the line through neighbor and node to the obstacle center
                final double nodeToNearestPointProjX;
                final double nodeToNearestPointProjY;
                double nodeToNearestPointDy;
                double nodeToNearestPointVecX;
                double nodeToNearestPointVecY;

                final double nodeToObstacleProjection = ((nToObstacleX * dX) + (nToObstacleY * dY)) / distance;
                final double t = -nodeToObstacleProjection / distance;
                nodeToNearestPointProjX = nToObstacleX + (t * dX);
                nodeToNearestPointProjY = nToObstacleY + (t * dY);
                nodeToNearestPointDy = Math.sqrt((nodeToNearestPointProjX * nodeToNearestPointProjX) + (nodeToNearestPointProjY * nodeToNearestPointProjY));

                if (nodeToNearestPointDy == 0) {
                  //the obstacle center lies on the line: use the segment normal
                  nodeToNearestPointVecX = nY;
                  nodeToNearestPointVecY = -nX;
                  // A tiny distance stands in for zero, since the force formula divides by its
                  // square.
                  nodeToNearestPointDy = 0.00001d;
                } else {
                  final double length = -1.0d / nodeToNearestPointDy;
                  nodeToNearestPointVecX = nodeToNearestPointProjX * length;
                  nodeToNearestPointVecY = nodeToNearestPointProjY * length;
                }

                final double nVecX;
                final double nVecY;

                // In local coordinates along the segment, nVecX and nVecY give the obstacle
                // position, pulled in by its radius so that points inside the circle stay finite.
                if (nodeToNearestPointDy > 0) {
                  if (nodeToObstacleProjection < 0) {
                    if (obstacle.radius < neighborToObstacleDistance) {
                      nVecX = -nodeToObstacleProjection + (nodeToObstacleProjection * obstacle.radius / neighborToObstacleDistance);
                      nVecY = nodeToNearestPointDy * (1.0d - (obstacle.radius / neighborToObstacleDistance));
                    } else {
                      // Points within the radius use a factor just below 1, so the distance never
                      // becomes zero.
                      nVecX = -nodeToObstacleProjection + (nodeToObstacleProjection * 0.999999d);
                      nVecY = nodeToNearestPointDy * (1.0d - 0.999999d);
                    }
                  } else if (nodeToObstacleProjection > distance) {
                    if (obstacle.radius < nodeToObstacleDistance) {
                      nVecX = -nodeToObstacleProjection + ((nodeToObstacleProjection - distance) * obstacle.radius / nodeToObstacleDistance);
                      nVecY = nodeToNearestPointDy * (1.0d - (obstacle.radius / nodeToObstacleDistance));
                    } else {
                      nVecX = -nodeToObstacleProjection + ((nodeToObstacleProjection - distance) * 0.999999d);
                      nVecY = nodeToNearestPointDy * (1.0d - 0.999999d);
                    }
                  } else {
                    nVecX = -nodeToObstacleProjection;

                    if (obstacle.radius < nodeToNearestPointDy) {
                      nVecY = nodeToNearestPointDy - obstacle.radius;
                    } else {
                      nVecY = nodeToNearestPointDy * (1.0d - 0.999999d);
                    }
                  }
                } else {
                  nVecY = 0.0000001d * (nodeToNearestPointDy + obstacle.radius);
                  nVecX = -nodeToObstacleProjection;
                }

                final double shiftedX = nVecX + distance;
                final double nVecYSquared = nVecY * nVecY;
                final double nodeDistance = Math.sqrt((nVecX * nVecX) + nVecYSquared);
                final double neighborDistance = Math.sqrt((shiftedX * shiftedX) + nVecYSquared);

                //force along the segment and perpendicular to it
                final double temp = obstacle.weight * ((1.0d / nodeDistance) - (1.0d / neighborDistance));
                // Closed form of the inverse distance force integrated along the segment, split
                // into the along and across parts.
                final double space = obstacle.weight * (nVecY * ((shiftedX / (nVecYSquared * neighborDistance)) - (nVecX / (nVecYSquared * nodeDistance))));

                totalX += (nX * temp) + (nodeToNearestPointVecX * space);
                totalY += (nY * temp) + (nodeToNearestPointVecY * space);
              }
            }
          }
        }
      }

      // the predecessor gets the same force as the node
      neighbor.forceX += totalX;
      neighbor.forceY += totalY;
    }

    // finally set the values as node properties.
    node.forceX = totalX;
    node.forceY = totalY;
  }

  //computes the next move of a node: pull towards both neighbors,
  //plus the obstacle force and a small random perturbation
  private double computeMove(final SpringNode node, final Vector2 resultingMove) {
    // pull towards the predecessor
    SpringNode nextNode = (SpringNode) node.link.prev().value();
    double nx = nextNode.x - node.x;
    double ny = nextNode.y - node.y;
    // Each neighbor pulls with three times its offset.
    double rb = 3 * nx;
    double rc = 3 * ny;

    // pull towards the successor
    nextNode = (SpringNode) node.link.next().value();
    nx = nextNode.x - node.x;
    ny = nextNode.y - node.y;

    rb += (3 * nx);
    rc += (3 * ny);

    //set the components for the randomized move
    nx = rb + node.forceX;
    ny = rc + node.forceY;
    // The random jitter, from a fixed seed, breaks symmetric deadlocks while keeping results
    // repeatable.
    nx += random.nextDouble(-0.5d, 0.5d);
    ny += random.nextDouble(-0.5d, 0.5d);

    resultingMove.x = nx;
    resultingMove.y = ny;

    return Math.sqrt((nx * nx) + (ny * ny));
  }

  //stores the specified move in the node and adapts the node's step size.
  private void applyMove(final SpringNode node, final Vector2 resultingMove, final double resultingDistance) {
    if (resultingDistance > 0.00001d) {
      // Set new values
      node.lastMoveLength = node.moveLength;
      node.lastMoveX = node.moveX;
      node.lastMoveY = node.moveY;

      node.moveX = resultingMove.x;
      node.moveY = resultingMove.y;
      node.moveLength = resultingDistance;

      // cosine of the angle between the last and the new move
      final double cross = ((node.moveX * node.lastMoveX) + (node.moveY * node.lastMoveY)) / (node.moveLength * node.lastMoveLength);

      // remove the old step size from the energy
      energy -= node.stepSize * node.stepSize;

      // Step sizes grow faster while moves keep their direction, and shrink when the direction
      // reverses.
      if ((node.lastCosine * cross) > 0) {
        node.stepSize += (cross * 0.45d); // Bigger when same
      } else {
        node.stepSize += (cross * 0.15d);
      }

      //restrict constraints into an allowed but useful area
      if (node.stepSize > maxConstraint) {
        node.stepSize = maxConstraint;
      } else if (node.stepSize < minConstraint) {
        node.stepSize = minConstraint;
      }

      //add the new step size to the energy
      energy += node.stepSize * node.stepSize;

      // Remember value
      node.lastCosine = cross;
    }
  }

  //moves the position of the specified node according to it's move-Values set by applyMove.
  private void moveNode(final SpringNode node) {
    if (node.moveLength > 0) {
      // The stored move is normalized, so the node moves exactly its step size.
      final double rB = node.stepSize / node.moveLength;

      if (rB > 0) {
        node.x += (rB * node.moveX);
        node.y += (rB * node.moveY);
      }
    }
  }

  /**
   * Returns the delegate Layouter
   *
   * @return the delegate Layouter
   */
  public Layouter getLayouter() {
    return delegate;
  }

  /**
   * Sets the delegate Layouter to use before running this instance.
   *
   * @param delegate The delegate Layouter instance.
   */
  public void setLayouter(final Layouter delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the desired edge spacing.
   * This value describes the desired space between the nodes and the edges passing them.
   *
   * @return The desired space between an edge and a node.
   */
  public double getEdgeSpacing() {
    return edgeSpacing;
  }

  /**
   * Sets the desired spacing between a node and edge path points.
   *
   * @param spacing The new node margin.
   */
  public void setEdgeSpacing(final double spacing) {
    this.edgeSpacing = spacing;
  }

  /**
   * Returns whether this layout stage preserves already existing bends.
   * If this is set to <b>true</b> already existing bends of edges will be preserved
   * during the layout calculation.
   *
   * @return A flag indicating whether this layout stage preserves already existing
   *         bends.
   */
  public boolean isPreserveBends() {
    return preserveBends;
  }

  /**
   * Specifies whether this layout stage preserves already existing bends.
   * If this is set to <b>true</b> already existing bends of edges will be preserved
   * during the layout calculation.
   *
   * @param preserveBends A flag indicating whether this layout stage preserves already
   *        existing bends.
   */
  public void setPreserveBends(final boolean preserveBends) {
    this.preserveBends = preserveBends;
  }

  /**
   * Returns whether every edge route is optimized, even if it is not blocked
   * by a node.
   *
   * @return true if every edge route is optimized,
   *         or false if only blocked routes are optimized.
   */
  public boolean isAlwaysBlocked() {
    return alwaysBlocked;
  }

  /**
   * Specifies whether every edge route is optimized, even if it is not blocked
   * by a node.
   *
   * @param alwaysBlocked flag indicating whether to optimize every edge route
   *        without testing whether it is blocked
   */
  public void setAlwaysBlocked(final boolean alwaysBlocked) {
    this.alwaysBlocked = alwaysBlocked;
  }

  /**
   * Returns a layout stage that enlarges the nodes by this router's spacing while
   * its delegate runs.
   *
   * @return the node enlarging layout stage
   */
  public ChainableLayouter createNodeEnlargementStage() {
    return new NodeSizeAdjuster(this);
  }
}
