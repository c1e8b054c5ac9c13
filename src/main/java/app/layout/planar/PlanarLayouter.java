package app.layout.planar;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.Graph;
import app.layout4.EdgeGeometry;
import app.layout4.LayoutMap;
import app.layout4.NodeGeometry;
import app.util.Bootstrap;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The PlanarLayouter class planarizes a graph along a linear order of its nodes
 * and orders the incident edges of each node accordingly.
 */
public class PlanarLayouter implements LayoutAlgorithm {

  protected BendPath bendPath;
  protected EdgeOrderComparator orderComparator;
  protected SideComparator sideComparator;
  protected LayoutHost host;
  protected Graph graph;
  protected boolean planarized;
  protected NodeOrderer nodeOrderer;
  protected EdgeMap costProvider;

  // drawing anchor point
  protected Edge anchorEdge = null;
  protected Node2 sourceNode = null;

  // hidden edges are stored for later inspection
  protected EdgeList hiddenEdges;

  // first and last node of the order

  protected Node2 startNode = null;
  protected Node2 endNode = null;

  /**
   * Upper bound on orders tried in randomized mode; with 0 or less one order is computed untried.
   */
  private int maxIterations = 50;
  private boolean randomized;

  /**
   * Constructs a layouter with default settings.
   */
  public PlanarLayouter() {
    planarized = false;
    orderComparator = new EdgeOrderComparator();
    sideComparator = new SideComparator();
    bendPath = new BendPath();
    nodeOrderer = new NodeOrderer();
    costProvider = new UnitCostProvider(this);
  }

  /**
   * Handles randomized layout option.
   */
  public void setRandomized(boolean option) {
    randomized = option;
  }

  public boolean isRandomized() {
    return randomized;
  }

  /**
   * Handles max iterations option.
   */
  public void setMaxIterations(int maxIter) {
    maxIterations = maxIter;
  }

  public int getMaxIterations() {
    return maxIterations;
  }

  /**
   * Returns the set of edges which were removed to make the graph planar.
   */
  public EdgeList getHiddenEdges() {
    if (planarized) {
      return hiddenEdges;
    }
    else {
      throw new RuntimeException("Invalid Execution Order: call 'createPlanarization' first!");
    }
  }

  /**
   * Returns the first node of the node order.
   */
  public Node2 getStartNode() {
    if (planarized) {
      return startNode;
    }
    else {
      throw new RuntimeException("Invalid Execution Order: call 'assignUpward' first!");
    }
  }

  /**
   * Returns the last node of the node order.
   */
  public Node2 getEndNode() {
    if (planarized) {
      return endNode;
    }
    else {
      throw new RuntimeException("Invalid Execution Order: call 'assignUpward' first!");
    }
  }

  /**
   * Runs the layout algorithm on the specified graph.
   */
  public void layout(LayoutHost host) {
    // A graph with no nodes or no edges is treated as planarized with no hidden edges, and no
    // order or anchor is computed.
    this.host = host;
    this.graph = host.getGraph();
    anchorEdge = null;

    // take care of empty graphs
    if (graph.nodeCount() == 0 || graph.edgeCount() == 0) {
      hiddenEdges = new EdgeList();
      planarized = true;
      return;
    }

    // prepare the node orderer
    nodeOrderer.setGraph(graph);
    nodeOrderer.setRandomized(randomized);

    // the following array stores a linear order among the
    // nodes of the graph, i.e. vertexOrder[node.index()]
    // returns a number between 1 and nodeCount()
    int[] vertexOrder = new int[graph.nodeIndexCount()];

    // create the planarizer
    Planarizer planarizer = new Planarizer(graph, costProvider);

    // find a linear order on the nodes of the graph
    ElementList currentOrder = findPlanarOrder(vertexOrder, planarizer);

    // partition edges in two sets
    planarizer.planarize(currentOrder, vertexOrder);

    // remember the hidden edges
    hiddenEdges = planarizer.getHiddenEdges();

    // order incident edges of each vertex for drawing
    MapAccessor leftEdges = graph.createMap();
    MapAccessor rightEdges = graph.createMap();
    assignSideEdges(leftEdges, rightEdges, currentOrder);
    orderIncidentEdges(
        new EdgeList(planarizer.getSetOne().iterator()),
        new EdgeList(planarizer.getSetTwo().iterator()),
        leftEdges, rightEdges, vertexOrder);
    graph.disposeMap(leftEdges);
    graph.disposeMap(rightEdges);

    host.finish();

    // let the host map and store the anchor edge
    host.setAnchorEdge(host.mapAnchorEdge(anchorEdge));
    // Set only after the host finished, so the getters throw during an unfinished run.
    planarized = true;

    postLayout();
  }

  // in randomized mode several orders are tried and the one
  // with the fewest hidden edges is kept
  protected ElementList findPlanarOrder(int[] vorder, Planarizer planarizer) {

    ElementList currentOrder = new ElementList();

    // randomized search
    if (randomized) {

      int currentHiddenCount;
      int minHiddenCount = Integer.MAX_VALUE;

      EdgeIterator iter;

      ElementList bestOrder = null;

      int order = 1;

      int count = 0;
      // Stops early as soon as an order needs no hidden edges.
      while (count < maxIterations && minHiddenCount > 0) {

        // find an order heuristically
        nodeOrderer.computeOrder(currentOrder);

        // store current orders of the nodes
        order = 1;
        ElementCursor cursor = currentOrder.newCursor();
        while (cursor.hasCurrent()) {
          // Ranks start at 1, so 0 marks an unranked node.
          vorder[cursor.getElement().index()] = order++;
          cursor.advance();
        }

        // partition edges in two sets
        planarizer.planarize(currentOrder, vorder);
        hiddenEdges = planarizer.getHiddenEdges();

        // do we have improvements?
        currentHiddenCount = hiddenEdges.size();

        // record the order with the minimum count of hidden edges
        if (minHiddenCount > currentHiddenCount) {
          minHiddenCount = currentHiddenCount;
          // The order is copied because currentOrder is refilled on the next iteration.
          bestOrder = new ElementList();

          ElementCursor cursor2 = currentOrder.newCursor();
          while (cursor2.hasCurrent()) {
            bestOrder.addLast(cursor2.getElement());
            cursor2.advance();
          }
        }

        // Hidden edges of each trial are deleted from the graph, so later trials and the final
        // planarization run on a graph with fewer edges.
        iter = hiddenEdges.edgeIterator();
        while (iter.hasCurrent()) {
          graph.removeEdge(iter.current());
          iter.advance();
        }
        count++;
      }

      // take the best order found; with no trial, one order is computed
      if (bestOrder != null) {
        currentOrder = bestOrder;
      } else {
        nodeOrderer.computeOrder(currentOrder);
      }
    }


    else {
      // get an order for the vertices
      nodeOrderer.computeOrder(currentOrder);
    }

    // update order
    int order = 1;
    ElementCursor cursor = currentOrder.newCursor();
    while (cursor.hasCurrent()) {
      vorder[cursor.getElement().index()] = order++;
      cursor.advance();
    }

    // find the first and the last node of the order
    ElementCursor cursor2 = currentOrder.newCursor();
    // The order must be non-empty here; the empty-graph case returned before this is called.
    cursor2.resetForward();
    startNode = cursor2.getElement();
    cursor2.resetBackward();
    endNode = cursor2.getElement();

    // select a source node

    ElementCursor c3 = currentOrder.newCursor();
    // Source is the first node in the order with any incident edge; it stays null if none has one.
    while (c3.hasCurrent()) {
      Node2 node = c3.getElement();
      if (node.degree() != 0) {
        sourceNode = node;
        break;
      }
      c3.advance();
    }

    return currentOrder;
  }


  protected void assignSideEdges(MapAccessor leftEdges, MapAccessor rightEdges, ElementList currentOrder) {

    /*
     * For each vertex, we store the edge to its predecessor in the order (left side)
     * and the edge to its successor in the order (right side).
     */

    // all initialization
    ElementCursor cursor = currentOrder.newCursor();
    while (cursor.hasCurrent()) {
      Node2 node = cursor.getElement();
      leftEdges.setObject(node, null);
      rightEdges.setObject(node, null);
      cursor.advance();
    }


    ListNode listNode;
    Edge edge;
    ElementCursor cursor2 = currentOrder.newCursor();
    while (cursor2.hasCurrent()) {

      Node2 node = cursor2.getElement();
      listNode = currentOrder.getListNode(node);
      EdgeIterator iter = node.edges();
      while (iter.hasCurrent()) {
        edge = iter.current();

        // the edge at left side (the first node has no predecessor)
        if (node != currentOrder.getLeftNode()
            && edge.opposite(node) == (Node2) currentOrder.getPredecessor(listNode).getNode()) {
          leftEdges.setObject(node, edge);
        }
        // the edge at right side (the last node has no successor)
        else if (node != currentOrder.getRightNode()
            && edge.opposite(node) == (Node2) currentOrder.getSuccessor(listNode).getNode()) {
          rightEdges.setObject(node, edge);
        }
        iter.advance();
      }
      cursor2.advance();
    }
  }


  /**
   * Registers each edge under both endpoints; a self loop is added twice to the same list.
   */
  protected void collectEdgesByNode(EdgeList edgeList, MapAccessor edgesByNodeMap) {
    EdgeIterator iter = edgeList.edgeIterator();
    while (iter.hasCurrent()) {
      Edge edge = iter.current();

      Node2 source = edge.source();
      Node2 target = edge.target();

      if (edgesByNodeMap.getObject(source) == null) {
        EdgeList newList = new EdgeList();
        newList.add(edge);
        edgesByNodeMap.setObject(source, newList);
      }
      else {
        ((EdgeList) edgesByNodeMap.getObject(source)).add(edge);
      }


      if (edgesByNodeMap.getObject(target) == null) {
        EdgeList newList = new EdgeList();
        newList.add(edge);
        edgesByNodeMap.setObject(target, newList);
      }
      else {
        ((EdgeList) edgesByNodeMap.getObject(target)).add(edge);
      }


      iter.advance();
    }
  }


  protected void orderIncidentEdges(EdgeList setOne, EdgeList setTwo, MapAccessor leftEdges,
                                    MapAccessor rightEdges, int[] vorder) {


    MapAccessor edgesByNodeMapSet1 = graph.createMap();
    MapAccessor edgesByNodeMapSet2 = graph.createMap();

    collectEdgesByNode(setOne, edgesByNodeMapSet1);
    collectEdgesByNode(setTwo, edgesByNodeMapSet2);


    // remove hidden edges.


    removeHiddenEdges();

    orderComparator.setOrder(vorder);
    sideComparator.setDistances(vorder);

    // update the structure representing the layout
    ElementCursor cursor = graph.nodes();
    while (cursor.hasCurrent()) {

      Node2 node = cursor.getElement();

      Edge edge;

      EdgeList outgoing1 = new EdgeList();

      EdgeList incoming2 = (EdgeList) edgesByNodeMapSet1.getObject(node);
      if (incoming2 != null) {
        orderComparator.setNode(node);
        incoming2.sort(orderComparator);
      }

      EdgeList outgoing2 = (EdgeList) edgesByNodeMapSet2.getObject(node);
      if (outgoing2 != null) {
        sideComparator.setSource(node);
        outgoing2.sort(sideComparator);
      }

      // assign incident edges exiting on the left side
      edge = (Edge) leftEdges.getObject(node);

      if (edge != null) {
        if (edge.source() == node) {
          outgoing1.add(edge);
        }
        else {
          // Edges are always stored as leaving the node; incoming ones are replaced by the host's
          // reversed edge.
          outgoing1.add(host.reversedEdge(edge));
        }
      }

      // assign the edges of the first set

      if (incoming2 != null) {

        EdgeIterator iter2 = incoming2.edgeIterator();

        while (iter2.hasCurrent()) {
          edge = iter2.current();

          if (edge.source() == node) {
            outgoing1.add(edge);
          }
          else {
            outgoing1.add(host.reversedEdge(edge));
          }

          if (node == sourceNode) {
            // remember the first anchor candidate
            if (anchorEdge == null) {
              anchorEdge = (Edge) outgoing1.peekLast();
            }
          }

          iter2.advance();
        }
      }

      // assign incident edges exiting on the right side

      edge = (Edge) rightEdges.getObject(node);

      if (edge != null) {
        if (edge.source() == node) {
          outgoing1.add(edge);
        }
        else {
          outgoing1.add(host.reversedEdge(edge));
        }

        if (node == sourceNode) {
          // remember the first anchor candidate

          if (anchorEdge == null) {
            anchorEdge = (Edge) outgoing1.peekLast();
          }
        }
      }

      // assign the edges of the second set

      if (outgoing2 != null) {
        EdgeIterator iter2 = outgoing2.edgeIterator();

        while (iter2.hasCurrent()) {
          edge = iter2.current();

          if (edge.source() == node) {
            outgoing1.add(edge);
          }
          else {
            outgoing1.add(host.reversedEdge(edge));
          }

          if (node == sourceNode) {
            // remember the first anchor candidate
            if (anchorEdge == null) {
              anchorEdge = (Edge) outgoing1.peekLast();
            }
          }

          iter2.advance();
        }
      }


      // The same bendPath instance is reused for every node, so setBendPath must take what it
      // needs from it before the next node overwrites it.
      bendPath.setEdges(outgoing1);
      node.sortOutEdges(bendPath);

      cursor.advance();
    }
    graph.disposeMap(edgesByNodeMapSet1);
    graph.disposeMap(edgesByNodeMapSet2);
  }


  protected void removeHiddenEdges() {
    // hand the edges the planarizer left out to the host, iterating over a copy of the list
    EdgeIterator iter = new EdgeList(hiddenEdges.edges()).edgeIterator();

    while (iter.hasCurrent()) {
      host.hideEdge(iter.current());
      iter.advance();
    }

  }


  /***************************************************
   * HOOK METHODS
   ***************************************************/

  public void postLayout() {
  }


  /***************************************************
   * INTERNAL (Debugging)
   ***************************************************/

  protected void printVertexOrder(int[] vorder) {
    Bootstrap.print(0, "VERTEX ORDER");

    ElementCursor cursor = graph.nodes();
    while (cursor.hasCurrent()) {
      Node2 node = cursor.getElement();
      Bootstrap.print(0, "Node: " + node + " index: " + vorder[node.index()]);
      cursor.advance();
    }
  }

  protected void printEdgePartition(ArrayList set1, ArrayList set2) {
    Bootstrap.print(0, "EDGE PARTITION RESULT");

    Bootstrap.print(0, "SET ONE");

    for (int i = 0; i < set1.size(); i++) {
      Bootstrap.print(0, " edge: " + set1.get(i));
    }

    Bootstrap.print(0, "SET TWO");

    for (int i = 0; i < set2.size(); i++) {
      Bootstrap.print(0, " edge: " + set2.get(i));
    }

    Bootstrap.print(0, "HIDDEN EDGES");

    EdgeIterator iter = hiddenEdges.edgeIterator();

    while (iter.hasCurrent()) {
      Bootstrap.print(0, " edge: " + iter.current());
      iter.advance();
    }

  }


  protected void showLayoutFrame(EdgeList setOne, EdgeList setTwo, int[] vorder) {

    LayoutMap rdp = new LayoutMap();
    NodeGeometry ng;
    EdgeGeometry eg;
    int horizontalScala = 20;
    int verticalScala = 20;

    ElementCursor cursor = graph.nodes();
    while (cursor.hasCurrent()) {
      Node2 node = cursor.getElement();
      ng = new NodeGeometry();
      ng.setSize(20.0, 20.0);
      // Debug view: nodes sit on one line spaced 2*horizontalScala per rank, e.g. rank 3 at x=120.
      ng.setCenter(vorder[node.index()] * horizontalScala * 2, 0.0);
      rdp.put(node, ng);
      cursor.advance();
    }

    EdgeIterator iter = setOne.edgeIterator();
    while (iter.hasCurrent()) {
      // create a new EdgeGeometry entry
      eg = new EdgeGeometry();
      int deltaX = vorder[iter.current().target().index()] - vorder[iter.current().source().index()];
      eg.setPoint(
          vorder[iter.current().source().index()] * horizontalScala * 2 + deltaX * horizontalScala + verticalScala / 2,
          -deltaX * verticalScala);
      rdp.put(iter.current(), eg);
      iter.advance();
    }


    iter = setTwo.edgeIterator();
    while (iter.hasCurrent()) {
      // create a new EdgeGeometry entry
      eg = new EdgeGeometry();
      int deltaX = vorder[iter.current().target().index()] - vorder[iter.current().source().index()];
      eg.setPoint(
          vorder[iter.current().source().index()] * horizontalScala * 2 + deltaX * horizontalScala + verticalScala / 2,
          deltaX * verticalScala);
      rdp.put(iter.current(), eg);
      iter.advance();
    }

    try {
      java.lang.Class lgv = Class.forName("yed.app.LayoutGraphViewer");
      java.lang.Class[] fp = new java.lang.Class[2];

      fp[0] = Class.forName("v.dqs.q");
      fp[1] = Class.forName("v.dqw.ae");
      Method m = lgv.getMethod("createFrame", fp);
      java.lang.Object[] p = new java.lang.Object[2];
      p[0] = graph;
      p[1] = rdp;

      m.invoke(null, p);
    }
    catch (Exception e) {
      e.printStackTrace(System.out);
    }
  }

  protected void printIncidentEdges(MapAccessor leftEdges, MapAccessor rightEdges, EdgeMap incoming, EdgeMap outgoing) {
    Bootstrap.print(0, "INCIDENT EDGES");

    ElementCursor cursor = graph.nodes();
    while (cursor.hasCurrent()) {
      Node2 node = cursor.getElement();

      Bootstrap.print(0, " Node: " + node + " ->: " + ((Edge) outgoing.get(node)));
      Bootstrap.print(0, " Node: " + node + " <-: " + ((Edge) incoming.get(node)));

      EdgeList edgeList;
      EdgeIterator iter;
      edgeList = (EdgeList) leftEdges.getObject(node);
      if (edgeList != null) {
        iter = edgeList.edgeIterator();
        while (iter.hasCurrent()) {
          Bootstrap.print(0, "  MIS1: Node: " + node + " Edge: " + iter.current());
          iter.advance();
        }
      }

      edgeList = (EdgeList) rightEdges.getObject(node);
      if (edgeList != null) {
        iter = edgeList.edgeIterator();
        while (iter.hasCurrent()) {
          Bootstrap.print(0, "  MIS2: Node: " + node + " Edge: " + iter.current());
          iter.advance();
        }
      }
      cursor.advance();
    }


  }


}
