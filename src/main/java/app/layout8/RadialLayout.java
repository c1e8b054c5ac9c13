package app.layout8;

import java.awt.Rectangle;

import graph.analysis.Shapes;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import geometry.Point2;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;
import app.layout4.LayoutUtil;
import layout.tree.RadialTreeLayouter;
import app.util.Bootstrap;
import app.util.GraphMarker;

/**
 *  This Algorithm lays out a graph in a radial manner. The graph is reduced
 *  to clusters; every cluster with more than one node is arranged on a
 *  circle, and the clusters are then placed around the cluster with the
 *  most nodes, which serves as the root.
 */
public class RadialLayout extends Algorithm {

  public static byte MODE_DEFAULT = 0;
  public static byte MODE_TREE = 1;
  public static byte MODE_CIRCLE = 2;

  private byte mode = MODE_DEFAULT;
  private GraphAdapter graph;
  private CircleLayout circleLayout;

  private RadialNodeLayout spacer;

  /**
   *  Constructs a RadialLayout with default configuration.
   */
  public RadialLayout() {
    circleLayout = new CircleLayout();
    spacer = new RadialNodeLayout();
  }

  /**
   *  Sets the step value used by the spacer that places the subtrees.
   *
   * @see     #buildChain()
   */
  public void setStep(int step) {
    spacer.setTolerance(step);
  }

  /**
   *  Retrieves the step value used by the spacer that places the subtrees.
   *
   * @see     #setStep(int)
   */
  public int buildChain() {
    return (int)spacer.getTolerance();
  }

  /**
   *  Sets the layout mode of this RadialLayout. This is one of MODE_DEFAULT,
   *  MODE_TREE or MODE_CIRCLE. The default is MODE_DEFAULT.
   *
   * @see     #MODE_TREE
   * @see     #MODE_DEFAULT
   */
  public void setMode(byte mode) {
    this.mode = mode;
  }

  /**
   *  Retrieves the layout mode of this RadialLayout. The result is either
   *  MODE_DEFAULT, MODE_TREE or MODE_CIRCLE.
   *
   * @see     #setMode(byte)
   */
  public byte getMode() {
    return mode;
  }

  /**
   *  Returns the used circle layout of this RadialLayout object.
   *  This returns always a valid object. Used
   *  to configure the circle partitions of the graph.
   */
  public CircleLayout getCircleLayout() {
    return circleLayout;
  }

  /**
   *  Returns the used node layout of this RadialLayout object.
   *  This returns always a valid object. Used
   *  to configure the node spacing of the graph.
   */
  public RadialTreeLayouter getSpacer() {
    return spacer;
  }

  public boolean acceptsGraph(GraphAdapter graph) {
    return true;
  }

  public void layoutGraph(GraphAdapter graph) {
    // Fewer than two nodes: returns without moving anything.
    if (graph.nodeCount() < 2)
      return;

    this.graph = graph;
    // Only MODE_CIRCLE bypasses clustering; MODE_DEFAULT and MODE_TREE both go through layoutTree,
    // where the mode is handed to the reducer.
    if (getMode() == MODE_CIRCLE)
      circleLayout.layoutGraph(graph);

    else
      layoutTree();
  }

  private void layoutTree() {
    LayoutUtil.prepareGraph(graph);
    LayoutUtil.checkGraph(graph);

    // The steps run in a fixed order: cluster sizes, tree arcs, angles, edge sorting and
    // balancing, spacing, rotation, then absolute positions.
    ClusterGraphReducer reducer = new ClusterGraphReducer(graph);
    reducer.applyMode(mode);
    reducer.markRedundantEdges();

    reducer.buildNodeEdges();

    GraphMarker marker = new GraphMarker(graph);
    marker.begin();

    ElementCursor nodes = reducer.nodeCursor();
    while (nodes.hasMore()) {
      Node2 node = nodes.getElement();
      ElementList subnodes = reducer.subnodesOf(node);

      // A multi-member cluster is laid out on a circle and the resulting bounds become its size;
      // an empty cluster gets 1 x 1 rather than zero.
      if (subnodes.size() > 1) {
        EdgeList edges = reducer.getNodeEdges2(node);
        GraphMarker.markEdges(graph, edges.newIterator());

        circleLayout.layoutGraph(graph);

        Rectangle rectangle = graph.getBounds();
        reducer.setNodeDimensions(node, rectangle.getWidth(),
                                  rectangle.getHeight());

      } else if (subnodes.size() == 1) {
        // a cluster with a single member takes over that member's size,
        // the member itself is centered at the origin

        Node2 only = subnodes.first();
        reducer.setNodeSpan(node, graph.getNodeSize(only));
        graph.setNodeCenter(only, 0D, 0D);

      } else
        reducer.setNodeDimensions(node, 1.0D, 1.0D);

      GraphMarker.markGraph(graph, graph.edgeIterator());

      nodes.advance();
    }

    marker.end();
    reducer.removeMarkedEdges();

    // The cluster with the most members becomes the root.
    Node2 root = findRoot(reducer);
    Shapes.dfsTreeArcs(reducer, root);

    MapAccessor nodeAngles = reducer.newNodeMap();
    EdgeMap edgeAngles = reducer.newEdgeMap();

    propagateAngles(reducer, edgeAngles, nodeAngles);

    // Sorting follows propagateAngles and precedes balanceAngles, which scans edges in angle order
    // for gaps.
    sortEdges(reducer, edgeAngles);

    balanceAngles(reducer, root, edgeAngles);

    spacer.bind(edgeAngles, nodeAngles);
    spacer.layoutClusters(reducer);
    // Rotations turn members about the origin, so they run while member centers are still relative
    // to their cluster.
    assignDirections(reducer, root, nodeAngles);

    ElementCursor nodes2 = reducer.nodeCursor();
    while (nodes2.hasMore()) {
      Node2 node = nodes2.getElement();
      Point2 pos = reducer.getPosition(node);

      reducer.prepareNode(node);
      ElementCursor members = reducer.subnodesOf(node).newCursor();
      while (members.hasMore()) {
        Node2 member = members.getElement();
        // Member centers are relative to their cluster; adding the cluster position gives the
        // final place, so this step comes last.
        graph.setNodeCenter(
            member,
            pos.getXCoord() + graph.getNodeCenterX(member),
            pos.getYCoord() + graph.getNodeCenterY(member));

        members.advance();
      }

      nodes2.advance();
    }
  }

  /**
   * Ties keep the first cluster met since the test is strict. Starting at -1 lets even an empty
   * cluster win, so null is returned only when there are no nodes.
   */
  Node2 findRoot(ClusterGraphReducer reducer) {
    int maxSize = -1;
    Node2 root = null;

    ElementCursor nodes = reducer.nodeCursor();
    while (nodes.hasMore()) {
      Node2 node = nodes.getElement();

      if (reducer.subnodesOf(node).size() > maxSize) {
        root = node;
        maxSize = reducer.subnodesOf(node).size();
      }

      nodes.advance();
    }

    return root;
  }

  /**
   *  Sorts the edges at each node of a graph according to their angles
   *  stored in an EdgeMap.
   */
  void sortEdges(Graph graph, EdgeMap edges) {
    AngleComparator comparator = new AngleComparator(this, edges);

    ElementCursor nodes = graph.nodeCursor();
    while (nodes.hasMore()) {
      Node2 node = nodes.getElement();
      node.sortEdges(comparator);
      nodes.advance();
    }
  }

  /**
   *  Maps every member node to the index of its cluster node and calculates
   *  the edge and node angles from the root downwards.
   */
  void propagateAngles(ClusterGraphReducer reducer, EdgeMap angles,
                       MapAccessor nodeAngles) {
    // Indexed by member index and holding the cluster index, so member indices must be below
    // graph.nodeCount().
    int rootIndex[] = new int[graph.nodeCount()];

    ElementCursor nodes = reducer.nodeCursor();
    while (nodes.hasMore()) {
      Node2 node = nodes.getElement();
      ElementCursor members = reducer.subnodesOf(node).newCursor();
      while (members.hasMore()) {
        int memberIndex = members.getElement().index();
        rootIndex[memberIndex] = node.index();
        members.advance();
      }

      nodes.advance();
    }

    assignSubtreeAngles(reducer, Shapes.findRoot(reducer),
                        rootIndex, angles, nodeAngles);
  }

  /**
   *  Rotates the members of a node by the bisector of the widest gap
   *  between its edge angles and shifts the edge angles by the same amount.
   */
  void balanceAngles(ClusterGraphReducer reducer, Node2 node,
                     EdgeMap edgeAngles) {
    // Expects incident edges sorted by ascending angle in [0, 360). Single-member clusters are
    // skipped: their member sits at the origin, where rotation changes nothing.
    if (reducer.subnodesOf(node).size() <= 1)
      return;

    double lastAngle = 0D;
    double maxAngle = 0D;
    double maxBisecDot = 0D;
    EdgeIterator edges = node.outEdges();
    while (edges.hasMore()) {
      double angle = edgeAngles.getAngle(edges.current());

      // Gaps run from 0 to the first angle, between neighbours, and from the last angle to 360.
      // Angles 30, 100, 300 give gaps 30, 70, 200 and 60, so the bisector is 200.
      if (angle - lastAngle > maxAngle) {
        maxAngle = angle - lastAngle;
        maxBisecDot = (lastAngle + angle) / 2D;
      }

      lastAngle = angle;
      edges.advance();
    }

    if (360D - lastAngle > maxAngle)
      maxBisecDot = (lastAngle + 360D) / 2D;

    rotateSubtree(reducer, node, maxBisecDot);

    EdgeIterator edges2 = node.outEdges();
    while (edges2.hasMore()) {
      Edge edge = edges2.current();
      // Edge angles move by the opposite amount and wrap into [0, 360): 30, 100, 300 become 190,
      // 260, 100, hence the resort below.
      double angle = edgeAngles.getAngle(edge) - maxBisecDot;
      while (angle < 0D)
        angle += 360D;
      edgeAngles.setAngle(edge, angle);

      edges2.advance();
    }

    node.sortEdges(new AngleComparator(this, edgeAngles));
  }

  void assignSubtreeAngles(ClusterGraphReducer reducer, Node2 node,
                           int rootIndex[], EdgeMap angles,
                           MapAccessor nodeAngles) {
    int nodeIndex = node.index();
    double nodeAngle = nodeAngles.getDouble(node);

    // Recursion follows each edge to its target, so edges are expected to point away from node; a
    // directed cycle would not end.
    EdgeIterator edges = node.outEdges();
    while (edges.hasMore()) {
      Edge edge = edges.current();
      EdgeList group = reducer.getEdgeSubedges(edge);

      double sX = 0D;
      double sY = 0D;
      double tX = 0D;
      double tY = 0D;

      EdgeIterator groupIt = group.newIterator();
      while (groupIt.hasMore()) {
        Edge groupEdge = groupIt.current();
        Node2 left = null;
        Node2 right = null;

        // left is the subedge end inside this cluster, right the end outside it.
        if (rootIndex[groupEdge.source().index()] == nodeIndex) {
          left = groupEdge.source();
          right = groupEdge.target();
        } else {
          left = groupEdge.target();
          right = groupEdge.source();
        }

        // Sums of (-x, y) over all subedges; atan2 of a sum gives the same angle as of the mean,
        // so no division is needed. One left member at (10, 0) gives atan2(0, -10) = 180°.
        sX -= graph.getNodeCenterX(left);
        sY += graph.getNodeCenterY(left);
        tX -= graph.getNodeCenterX(right);
        tY += graph.getNodeCenterY(right);

        groupIt.advance();
      }

      // With both sums zero the edge gets no angle. The angle is taken relative to the node's own
      // angle and wrapped into [0, 360).
      if (sX != 0D || sY != 0D) {
        double angle = Math.toDegrees(Math.atan2(sY, sX)) - nodeAngle;
        while (angle < 0D)
          angle += 360D;
        angles.setAngle(edge, angle);
      }

      // The target's angle is set unless both sums are zero; atan2 yields (-180, 180],
      // negatives are shifted by 360.
      if (tX != 0D || tY != 0D) {
        double adjustedAngle = Math.toDegrees(Math.atan2(tY, tX));
        if (adjustedAngle < 0D)
          adjustedAngle = 360D + adjustedAngle;
        nodeAngles.setDouble(edge.target(), adjustedAngle);
      }

      assignSubtreeAngles(reducer, edge.target(), rootIndex, angles, nodeAngles);

      edges.advance();
    }
  }


  /**
   * Turns each child's members toward the direction from node to child, plus the child's stored
   * angle, then recurses into the child.
   */
  void assignDirections(ClusterGraphReducer reducer, Node2 node,
                        MapAccessor nodeAngles) {
    Point2 nodePos = reducer.getPosition(node);

    EdgeIterator edges = node.outEdges();
    while (edges.hasMore()) {
      Node2 next = edges.current().target();
      Point2 nextPos = reducer.getPosition(next);

      double angle = Math.toDegrees(Math.atan2(
                                        nextPos.getYCoord() - nodePos.getYCoord(),
                                        nextPos.getXCoord() - nodePos.getXCoord()));
      // getObject tells an absent angle apart from a stored 0.
      if (nodeAngles.getObject(next) != null)
        angle += nodeAngles.getDouble(next);

      rotateSubtree(reducer, next, angle);

      assignDirections(reducer, next, nodeAngles);

      edges.advance();
    }
  }

  /**
   * Rotates members about the origin by degree with the standard rotation matrix; single-member
   * clusters are skipped.
   */
  void rotateSubtree(ClusterGraphReducer reducer, Node2 node, double degree) {
    double radians = Math.toRadians(degree);
    ElementList members = reducer.subnodesOf(node);
    if (members.size() <= 1)
      return;

    ElementCursor cursor = members.newCursor();
    while (cursor.hasMore()) {
      Node2 member = cursor.getElement();
      double memberX = graph.getNodeCenterX(member);
      double memberY = graph.getNodeCenterY(member);

      double cos = Math.cos(radians);
      double sin = Math.sin(radians);

      graph.setNodeCenter(member, memberX * cos - memberY * sin,
                          memberX * sin + memberY * cos);

      cursor.advance();
    }
  }

  private void dumpAngles(Graph graph, Object message, EdgeMap edgeAngles,
                          MapAccessor nodeAngles) {
    Bootstrap.log(message);
    Bootstrap.log("nodes: " + graph.nodeCount());

    ElementCursor nodes = graph.nodeCursor();
    while (nodes.hasMore()) {
      Node2 node = nodes.getElement();
      Bootstrap.log(node + " inAngle: " + nodeAngles.getObject(node));

      EdgeIterator edges = node.outEdges();
      while (edges.hasMore()) {
        Edge edge = edges.current();
        Node2 target = edge.target();

        Bootstrap.log(" >edge to " + target +
                      " outAngle: " + edgeAngles.getValue(edge));
        edges.advance();
      }

      nodes.advance();
    }
  }

  private void dumpGraph(Graph graph, Object message) {
    Bootstrap.log(message);

    Bootstrap.log("nodes: " + graph.nodeCount());
    ElementCursor nodes = graph.nodeCursor();
    while (nodes.hasMore()) {
      Bootstrap.log(nodes.getElement());
      nodes.advance();
    }

    Bootstrap.log("edges: " + graph.edgeCount());
    EdgeIterator edges = graph.edgeIterator();
    while (edges.hasMore()) {
      Bootstrap.log(edges.current());
      edges.advance();
    }
  }
}
