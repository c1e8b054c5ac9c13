/*
 * Produces the node order for the circle layout, and CircleLayout uses it as its default strategy.
 * buildTree repeatedly takes a lowest-degree node and joins its neighbours with existing or newly
 * created edges. It then starts the order with the graph's longest path, and applyAngles slots
 * each remaining node beside a neighbour already placed. orderNodes sets the graph field that the
 * other methods read, and afterwards restores the edges returned by the GraphPartitions calls.
 */
package app.layout8;

import v.cache2.NodeQueue;
import graph.analysis.GraphPartitions;
import graph.analysis.OrderProvider;
import graph.analysis.PathFinder;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.GraphMarker;

class SpanningLayout implements OrderProvider {

  /**
   * Set by orderNodes; buildTree, applyAngles and maxDegree through them read it, so they must run
   * after it is set.
   */
  Graph graph;

  boolean forced = false;
  boolean done = false;

  public SpanningLayout() {
  }

  public ElementCursor orderNodes(Graph graph) {
    this.graph = graph;

    EdgeList restore = new EdgeList();
    // Both checks read the forced flag, so while forced is set the list stays empty and neither
    // GraphPartitions call runs.
    if (!isForced())
      restore = GraphPartitions.getComponentLinks(graph);
    if (!isLocked())
      restore.addAll(GraphPartitions.findCycleChain(graph));

    ElementList order = buildTree();

    while (!restore.isEmpty())
      graph.restoreEdge(restore.removeFirstEdge());

    return order.newCursor();
  }

  /**
   * Clearing done also clears forced, and setForced(true) sets done.
   */
  public void setDone(boolean value) {
    done = value;
    if (!done)
      forced = false;
  }
  
  public boolean isForced() {return forced;}

  public void setForced(boolean forced) {
    this.forced = forced;
    if (this.forced)
      done = true;
  }
  
  public boolean isLocked() {return forced;}

  ElementList buildTree() {
    // Graphs with fewer than three nodes come back in plain cursor order.
    if (graph.nodeCount() < 3)
      return new ElementList(graph.nodeCursor());

    MapAccessor nodeLevel = graph.newNodeMap();
    MapAccessor nodeMarked = graph.newNodeMap();
    EdgeMap treeEdges = graph.newEdgeMap();
    NodeQueue queue = new NodeQueue(graph, new DegreeMeasure(), 0,
                                    maxDegree(graph));

    // level counts down from the node count, giving each round a tag no earlier round used; 7
    // nodes give rounds tagged 7, 6, 5, 4.
    int level = graph.nodeCount();
    EdgeList rest = new EdgeList();
    GraphMarker marker = new GraphMarker(graph);

    while (level > 3) {
      Node2 current = queue.popMinNode();
      Integer levelObj = new Integer(level);
      EdgeList tree = new EdgeList();

      ElementCursor neighbors = current.neighbors();
      while (neighbors.hasMore()) {
        nodeLevel.setObject(neighbors.getElement(), levelObj);
        nodeMarked.setBoolean(neighbors.getElement(), false);
        neighbors.advance();
      }

      ElementCursor nodes2 = current.neighbors();
      while (nodes2.hasMore()) {
        EdgeIterator edges = nodes2.getElement().incidentEdges();
        while (edges.hasMore()) {
          Edge edge = edges.current();
          // An edge joins the tree when it leaves this neighbour and its target carries this
          // round's tag; both of its ends then count as covered.
          if (edge.source() == nodes2.getElement() &&
              nodeLevel.getInt(edge.target()) == level) {
            tree.add(edge);
            nodeMarked.setBoolean(edge.source(), true);
            nodeMarked.setBoolean(edge.target(), true);
          }
          edges.advance();
        }
        nodes2.advance();
      }

      // The neighbours need degree - 1 edges among them. For example, a degree-4 node with one
      // tree edge is short by two, and new edges fill the gap.
      if (tree.size() < current.degree() - 1) {
        Node2 pending = null;

        ElementCursor cursor3 = current.neighbors();
        while (cursor3.hasMore()) {
          Node2 candidate = cursor3.getElement();
          if (nodeLevel.getInt(candidate) == level &&
              !nodeMarked.getBoolean(candidate)) {
            // Uncovered neighbours are joined in pairs by new edges, each marked in treeEdges so
            // later steps tell them from original edges.
            if (pending == null)
              pending = candidate;
            else {
              Edge edge = graph.createEdge(pending, candidate);
              treeEdges.setMarked(edge, true);
              tree.add(edge);
              pending = null;
            }
          }
          cursor3.advance();
        }

        // An odd neighbour left over is joined to the first other neighbour that has no edge to
        // it.
        if (pending != null) {
          ElementCursor cursor4 = current.neighbors();
          while (cursor4.hasMore()) {
            Node2 candidate = cursor4.getElement();
            if ((candidate != pending) &&
                (candidate.edgeTo(pending) == null)) {
              Edge edge = graph.createEdge(pending, candidate);
              treeEdges.setMarked(edge, true);
              tree.add(edge);
              break;
            }
            cursor4.advance();
          }
        }

        // If the tree is still short, the lowest-degree neighbour is linked to further neighbours
        // until degree - 1 edges exist or the neighbours run out.
        if (tree.size() < current.degree() - 1) {
          int minDegree = Integer.MAX_VALUE;
          Node2 minNode = null;

          ElementCursor cursor4 = current.neighbors();
          while (cursor4.hasMore()) {
            Node2 candidate = cursor4.getElement();

            if (candidate.degree() < minDegree) {
              minNode = candidate;
              minDegree = candidate.degree();
            }

            cursor4.advance();
          }

          ElementCursor cursor5 = current.neighbors();
          while (cursor5.hasMore()) {
            Node2 candidate = cursor5.getElement();

            if (minNode.edgeTo(candidate) == null && minNode != candidate) {
              Edge edge = graph.createEdge(minNode, candidate);
              treeEdges.setMarked(edge, true);
              tree.add(edge);
              if (tree.size() >= current.degree() - 1)
                break;
            }
            cursor5.advance();
          }
        }
      }

      ElementCursor cursor6 = current.neighbors();
      while (cursor6.hasMore()) {
        // Every neighbour leaves the queue, and only the ends of created edges are put back.
        queue.removeNode(cursor6.getElement());
        cursor6.advance();
      }

      EdgeIterator treeIt = tree.newIterator();
      while (treeIt.hasMore()) {
        Edge edge = treeIt.current();
        if (treeEdges.isMarked(edge)) {
          queue.addNode(edge.source());
          queue.addNode(edge.target());
        }
        treeIt.advance();
      }

      rest.addAll(tree);

      marker.mark(current);
      level--;
    }
    marker.end();
    queue.close();

    EdgeIterator restoreIt = rest.newIterator();
    while (restoreIt.hasMore()) {
      Edge edge = restoreIt.current();

      // Edges with a link are restored if they were created and hidden otherwise; edges without a
      // link are left as they are.
      if (edge.link() != null)
        if (treeEdges.isMarked(edge))
          graph.restoreEdge(edge);
        else
          graph.hideEdge(edge);

      restoreIt.advance();
    }

    EdgeList diameter = PathFinder.longestPath(graph);

    ElementList order = new ElementList();
    Edge first = diameter.getEdge(0);
    Edge second = diameter.getEdge(1);
    Node2 node = null;

    // The order starts at the end of the first path edge that the second edge does not touch. For
    // edges (a,b) then (b,c) this is a; for (b,a) then (b,c), b is shared, so the target a is
    // taken. At least two path edges are needed.
    if (first.source() != second.source() &&
        first.source() != second.target())
      node = first.source();
    else
      node = first.target();
    order.add(node);

    EdgeIterator chain = diameter.newIterator();
    while (chain.hasMore()) {
      // Each step moves to the far end of the next path edge, so the path's nodes are listed end
      // to end.
      node = chain.current().opposite(node);
      order.add(node);
      chain.advance();
    }

    EdgeIterator leftover = rest.newIterator();
    while (leftover.hasMore()) {
      // Edges created here and without a link are removed from the graph.
      Edge edge = leftover.current();
      if (treeEdges.isMarked(edge) &&
          edge.link() == null)
        graph.removeEdge(edge);
      leftover.advance();
    }

    graph.disposeMap(nodeMarked);
    graph.disposeMap(treeEdges);
    graph.disposeMap(nodeLevel);

    applyAngles(order);

    return order;
  }

  void applyAngles(ElementList order) {
    // Only runs when some nodes are missing from the order.
    if (order.size() < graph.nodeCount()) {
      MapAccessor angles = graph.newNodeMap();

      // Each placed node maps to its own cell in the order list; a missing entry means the node is
      // not yet placed.
      for (ListNode node = order.head();
           node != null; node = node.next())
        angles.setObject((Node2)node.element(), node);

      // Keys range from 0 up to the current order size.
      NodeQueue queue = new NodeQueue(graph, new AngleCounter(this, angles), 0,
                                      order.size(),
                                      new AngleCounter(this, angles));

      while (!queue.isEmpty()) {
        Node2 current = queue.popNode();

        ElementCursor cursor1 = current.neighbors();
        while (cursor1.hasMore()) {
          Node2 neighbor = cursor1.getElement();
          if (angles.getObject(neighbor) == null) {
            cursor1.advance();
            continue;
          }

          ListNode listNode = (ListNode)angles.getObject(neighbor);
          Node2 anchor = (Node2)listNode.element();
          ListNode inserted = null;
          // The node goes right after the anchor's cell when it has an edge to the anchor, and
          // right before it otherwise. Its cell is recorded so later nodes can anchor on it.
          if (current.edgeTo(anchor) != null)
            inserted = order.insertAfter(current, listNode);
          else
            inserted = order.insertBefore(current, listNode);
          angles.setObject(current, inserted);

          break;
        }

        // Unplaced neighbours are queued, so placement spreads outward from the path.
        ElementCursor cursor2 = current.neighbors();
        while (cursor2.hasMore()) {
          Node2 next = cursor2.getElement();
          if (angles.getObject(next) == null)
            queue.addNode(next);
          cursor2.advance();
        }
      }

      graph.disposeMap(angles);
      queue.close();
    }
  }

  int maxDegree(Graph g) {
    // Stays 0 for an empty graph and serves as the queue's upper key bound.
    int max = 0;

    ElementCursor cursor = g.nodeCursor();
    while (cursor.hasMore()) {
      max = Math.max(max, cursor.getElement().degree());
      cursor.advance();
    }
    return max;
  }
}
