package graph.analysis;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.ListNode;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.GraphMarker;

////////////////////////////////////////////////////////////////////////////////

class PlanarityTester {

  // Tests the given graph for planarity (is it possible to draw a graph's
  // edges without intersecting except at nodes?).
  public boolean testPlanarity(Graph graph) {
    // Kept in a field because every helper below works on the current visible part of this graph
    // rather than taking it as a parameter.
    this.graph = graph;
    GraphMarker outerMarker = new GraphMarker(graph);
    // Everything hidden here comes back at the end, so callers see the graph unchanged even when
    // the result is false.
    outerMarker.hideIrrelevant();

    // Remember the original source of every edge
    EdgeMap owners = graph.createEdgeMap();
    EdgeIterator edgeIter = graph.edges();
    while (edgeIter.valid()) {
      owners.set(edgeIter.edge(),
        edgeIter.edge().source());
      edgeIter.next();
    }
    EdgeList[] components = GraphPartitions.getEdgeComponents(graph);

    GraphMarker innerMarker = new GraphMarker(graph);
    // Starting with all edges hidden lets each component be shown alone, so edge and vertex counts
    // below refer to that component only.
    innerMarker.hideAll();
    boolean planar = true;
    // The loop stops at the first non-planar component; the remaining components are never shown.
    for (int index = 0; index < components.length && planar; ++index) {
      EdgeList component = components[index];
      // Only components with at least nine edges are tested; a planar
      // component satisfies edges ≤ 3 * vertices - 6.
      if (component.size() >= 9) {
        // Restore the edges of this inner component.
        GraphMarker.unhideEdges(graph, component.edges());

        // The bound is a necessary condition only, so passing it still needs the full test, while
        // failing it settles the answer. For 6 vertices at most 12 edges fit.
        if (graph.edgeCount() <= 3 * graph.vertexCount() - 6) {
          planar = testComponent();
        } else {
          planar = false;
        }

        // Hiding the component again before the next one keeps the counts above limited to a
        // single component.
        GraphMarker.hideEdges(graph, component.edges());
      }
    }
    innerMarker.unhideAll();

    // Restore the original edge directions.
    EdgeIterator edgeIter2 = graph.edges();
    while (edgeIter2.valid()) {
      Edge edge = edgeIter2.edge();
      // An edge whose source differs from the recorded one was reversed an odd number of times,
      // and one more reversal restores it.
      if ((Node2) owners.get(edge) != edge.source()) {
        graph.reverseEdge(edge);
      }
      edgeIter2.next();
    }
    graph.disposeEdgeMap(owners);

    outerMarker.unhideAll();
    return planar;
  }

  ////////////////////////////////////////////////////////////////////////////

  // Tests if the currently visible inner component is planar.
  boolean testComponent() {
    // Find a cycle in the remaining component.
    EdgeList edges = selectComponent();
    // An empty result means no cycle, or a cycle without bridges, and both count as planar.
    if (edges.isEmpty()) {
      return true;
    }

    return embedComponent(edges);
  }

  ////////////////////////////////////////////////////////////////////////////

  boolean embedComponent(EdgeList edges) {
    // Recursive: each level splits the current path into bridges and recurses on a path extended
    // through every unused bridge.
    logPath(edges);
    log(">>>isPlanar");

    // Find each of the bridges of the cycle
    LinkedCollection bridges = findBridges(edges);

    // Restore the bridges one at a time and try to find another cycle
    Cursor2 cursor = bridges.cursor();
    boolean planar = true;

    // Hide all bridges
    while (cursor.hasCurrent()) {
      ((Bridge) cursor.get()).hide(graph);
      cursor.advance();
    }

    // Only one bridge is visible during each recursive call, so the path found by joinPaths runs
    // through that bridge.
    cursor = bridges.cursor();
    while (cursor.hasCurrent()) {
      Bridge bridge = (Bridge) cursor.get();

      if (!bridge.isUsed()) {
        bridge.restore(graph);
        log("---findPath--");
        planar = embedComponent(joinPaths(edges));

        // Hidden again right after the call so the next bridge is again tested on its own.
        bridge.hide(graph);

        if (!planar) {
          break;
        }
      }
      cursor.advance();
    }

    // Restore all bridges
    cursor = bridges.cursor();
    while (cursor.hasCurrent()) {
      ((Bridge) cursor.get()).restore(graph);
      cursor.advance();
    }

    if (planar) {
      // Conflicts are checked only once every bridge is visible again, because bridge edges are
      // marked through the graph.
      planar = !checkConflicts(bridges, edges);
    }

    logPath(edges);

    log("<<<isPlanar " + planar);
    return planar;
  }

  /**
   * Checks the bridges of the cycle for conflicts. Conflicting bridges have
   * to lie on opposite sides of the cycle, which is only possible if the
   * conflict graph is bipartite.
   * @return true if a conflict was found.
   */
  boolean checkConflicts(LinkedCollection bridges, EdgeList edges) {
    Graph conflicts = new Graph();
    MapAccessor vertices = vertexSet(edges);
    EdgeMap bridgeCheck = graph.createEdgeMap();
    int count = 0;

    // Record which bridge each edge belongs to
    ListNode lnode = bridges.headNode();
    while (lnode != null) {
      Bridge b = (Bridge) lnode.value();
      b.markEdges(vertices, bridgeCheck);
      lnode = lnode.succ();
    }

    lnode = bridges.headNode();
    while (lnode != null) {
      Bridge bridge = (Bridge) lnode.value();
      lnode = lnode.succ();
      // Starts at -1 so the first attachment vertex on the path gets the value 0.
      int count1 = -1;

      // Mark the path vertices of this bridge with right counts
      EdgeIterator edgeIter = edges.edges();
      while (edgeIter.valid()) {
        Edge edge = edgeIter.edge();
        Node2 node = edge.source();
        boolean onBridge = false;
        EdgeIterator edgeIter2 = node.edges();
        while (edgeIter2.valid()) {
          if ((Bridge) bridgeCheck.get(edgeIter2.edge()) == bridge) {
            onBridge = true;
            break;
          }
          edgeIter2.next();
        }
        if (onBridge) {
          ++count1;
          // Attachment vertices of this bridge get even values 0, 2, 4, and so on in path order; a
          // vertex between the k-th and (k+1)-th attachment gets 2k+1. Vertices before the first
          // attachment get -1.
          vertices.setInt(node, count1 * 2);
        } else {
          vertices.setInt(node, count1 * 2 + 1);
        }
        edgeIter.next();
      }

      // Check the counts on all later bridges
      ListNode lnode2 = lnode;
      while (lnode2 != null) {
        Bridge b2 = (Bridge) lnode2.value();
        // The starting values make any real value replace them, since all values lie between -1
        // and count1*2+1.
        int min = count1 * 4 + 1;
        int max = -2 * 2 + 1;
        boolean ruleApplies = false;

        EdgeIterator edgeIter3 = b2.edges();
        while (edgeIter3.valid()) {
          Edge edge = edgeIter3.edge();
          if (vertices.getObject(edge.source()) != null) {
            int value = vertices.getInt(edge.source());
            // A vertex before the first attachment is treated as lying after the last one, which
            // closes the cycle.
            if (value < 0) value = count1 * 2 + 1;
            else if (value > 0 && value < count1 * 2) ruleApplies = true;
            max = Math.max(max, value);
            min = Math.min(min, value);
          }
          if (vertices.getObject(edge.target()) != null) {
            int value = vertices.getInt(edge.target());
            if (value < 0) value = count1 * 2 + 1;
            else if (value > 0 && value < count1 * 2) ruleApplies = true;
            max = Math.max(max, value);
            min = Math.min(min, value);
          }
          edgeIter3.next();
        }

        // Counts how many attachment gaps of the first bridge the second bridge spans. With min 1
        // and max 5 it gives 3 - 0 = 3.
        int bridge2Weight = (max + 1) / 2 - min / 2;

        boolean conflict = false;

        // check for conflict. This is where various bridges are tested for
        // their conflicts
        if (bridge2Weight > 1) {
          // Spanning from the first attachment to the last one conflicts only when some vertex of
          // b2 lies strictly inside a gap.
          if (min == 0 && max >= count1 * 2) {
            conflict = ruleApplies;
          } else {
            conflict = true;
          }
        }

        if (conflict) {
          Node2 u = bridge.conflictNode();
          Node2 v;
          if (u == null) {
            u = conflicts.createNode();
            bridge.setConflictNode(u);
          }
          v = b2.conflictNode();
          if (v == null) {
            v = conflicts.createNode();
            b2.setConflictNode(v);
          }
          // Every conflict edge joins two bridges that cannot share a side of the cycle, which
          // turns the side assignment into a two-colouring.
          conflicts.createEdge(u, v);
        }
        lnode2 = lnode2.succ();
      }
    }

    // Unmark all of the markers
    graph.disposeNodeMap(vertices);
    graph.disposeEdgeMap(bridgeCheck);

    // Check if the conflicts are 2Coloring
    boolean conflictFound = !BipartiteChecker.isBipartite(conflicts);
    reset(conflicts);
    return conflictFound;
  }

  ////////////////////////////////////////////////////////////////////////////

  LinkedCollection findBridges(EdgeList edges) {
    LinkedCollection bridges = new LinkedCollection();
    MapAccessor cycleMarks = graph.createNodeMap();
    GraphMarker bridgeMarker = new GraphMarker(graph);

    // Mark the cycle vertices and hide the cycle edges
    EdgeIterator edgesIter = edges.edges();
    while (edgesIter.valid()) {
      Edge edge = edgesIter.edge();
      Node2 node = edge.source();
      cycleMarks.setBoolean(node, true);
      // The cycle edges are hidden so the traversal below cannot walk along the cycle and merge
      // separate bridges.
      bridgeMarker.hide(edge);
      edgesIter.next();
    }

    // Search the graph for each bridge
    // First find all edges that are bridges themselves
    EdgeIterator graphEdges = graph.edges();
    while (graphEdges.valid()) {
      Edge edge = graphEdges.edge();
      // A chord between two cycle vertices forms a bridge by itself.
      if (cycleMarks.getBoolean(edge.source()) &&
        cycleMarks.getBoolean(edge.target())) {
        Bridge bridge = new Bridge();
        bridge.addEdge(edge);
        // Hidden at once so that it is not added again to a bridge that touches one of its ends.
        bridgeMarker.hide(edge);
        bridges.push(bridge);
      }
      graphEdges.next();
    }

    // Now collect the bridges formed by the vertices off the cycle
    MapAccessor visited = graph.createNodeMap();
    ElementCursor cursor = graph.nodes();
    while (cursor.valid()) {
      Node2 node = cursor.getElement();
      Bridge bridge;

      // Each vertex off the cycle starts at most one bridge; cycle vertices act as borders and are
      // never expanded.
      if (cycleMarks.getBoolean(node) || visited.getBoolean(node)) {
        cursor.next();
        continue;
      }

      visited.setBoolean(node, true);
      ElementList tovisit = new ElementList();
      tovisit.add(node);
      bridge = new Bridge();

      while (!tovisit.isEmpty()) {
        // Visit the next node
        Node2 u = tovisit.removeFirstElement();
        bridge.addNode(u);

        // Collect all edges touching this node
        EdgeIterator iter = u.edges();
        while (iter.valid()) {
          Edge edge = iter.edge();
          Node2 v = edge.opposite(u);
          // Edges to cycle vertices are added as well; these are the bridge's attachments.
          bridge.addEdge(edge);
          bridgeMarker.hide(edge);

          if (!cycleMarks.getBoolean(v) && !visited.getBoolean(v)) {
            visited.setBoolean(v, true);
            tovisit.add(v);
          }
          iter.next();
        }
      }
      bridges.push(bridge);
      cursor.next();
    }

    // Only the edges hidden here are shown again, so edges hidden by callers stay hidden.
    bridgeMarker.unhideAll();
    graph.disposeNodeMap(visited);
    graph.disposeNodeMap(cycleMarks);
    return bridges;
  }

  // Visit all of the cycle vertices and set marks.
  MapAccessor vertexSet(EdgeList edges) {
    MapAccessor vertices = graph.createNodeMap();
    EdgeIterator iter = edges.edges();
    while (iter.valid()) {
      Edge edge = iter.edge();
      Node2 node = edge.source();
      vertices.setBoolean(node, true);
      iter.next();
    }
    return vertices;
  }

  /// PATH OPERATIONS

  /**
   * pickStart(path) chooses a starting point for the current path from its
   * first edge and orients the path's edges to start there.
   */
  void pickStart(EdgeList path) {
    // Orienting from the end that the second edge does not touch makes the first edge lead into
    // the second.
    if (path.size() > 1) {
      // Start at the end of the first edge that the second edge does not touch
      Edge b1 = path.elementAt(0);
      Edge b2 = path.elementAt(1);
      if (b1.target() == b2.target() ||
        b1.target() == b2.source()) {
        removeEdgesFrom(path, b1.source());
      } else {
        removeEdgesFrom(path, b1.target());
      }
    } else if (path.size() == 1) {
      // Start at the source of the single edge
      Edge b = path.firstEdge();
      removeEdgesFrom(path, b.source());
    }
  }

  ////////////////////////////////////////////////////////////////////////////


  /**
   * Reverses the edges of a path where needed so that the path starts at the
   * given vertex and each edge begins where the previous one ends.
   */
  void removeEdgesFrom(EdgeList path, Node2 node) {
    EdgeIterator bridgeIter = path.edges();
    Edge prev, edge;

    // Expects a non-empty path; the first edge is read without checking whether the iterator is
    // valid.
    edge = bridgeIter.edge();
    if (edge.source() != node) {
      graph.reverseEdge(edge);
    }
    bridgeIter.next();
    while (bridgeIter.valid()) {
      prev = edge;
      edge = bridgeIter.edge();
      if (edge.source() != prev.target()) {
        graph.reverseEdge(edge);
      }
      bridgeIter.next();
    }
  }


  /**
   * joinPaths(edges) finds a path between the first two vertices of degree
   * greater than two on the given path, avoiding the path's other vertices,
   * and extends it with the given path's edges before the first and from the
   * second of those vertices on.
   */
  EdgeList joinPaths(EdgeList edges) {
    EdgeList retval;
    ListNode lnode = null, lnode2 = null;
    lnode = edges.headNode();

    while (lnode != null) {
      // lnode2 becomes the first vertex of degree above two and lnode the second. Both must exist,
      // or the dereferences below fail.
      if (((Edge) lnode.value()).source().degree() > 2) {
        if (lnode2 == null) {
          lnode2 = lnode;
        } else {
          break;
        }
      }
      lnode = lnode.succ();
    }

    Node2 s = ((Edge) lnode2.value()).source();
    Node2 t = ((Edge) lnode.value()).source();

    GraphMarker marker = new GraphMarker(graph);
    EdgeIterator iter = edges.edges();
    while (iter.valid()) {
      Edge edge = iter.edge();
      if (graph.contains(edge)) {
        marker.hide(edge);
      }
      // Interior vertices are hidden so the search cannot reuse them, while the two end vertices
      // stay visible.
      if (lnode2.value() != edge && lnode.value() != edge) {
        marker.hide(edge.source());
      }
      iter.next();
    }

    retval = PathFinder.findPath(graph, s, t, false);
    removeEdgesFrom(retval, s);
    // Adding earlier edges at the front in reverse order keeps the path prefix in its original
    // order.
    ListNode lnode3 = lnode2.pred();
    while (lnode3 != null) {
      retval.push(lnode3.value());
      lnode3 = lnode3.pred();
    }

    while (lnode != null) {
      retval.addLast(lnode.value());
      lnode = lnode.succ();
    }

    marker.unhideAll();

    return retval;
  }

  ////////////////////////////////////////////////////////////////////////////

  // Logging method - does nothing.
  void logPath(EdgeList edges) {
    return;
  }

  // Logging method - does nothing.
  void log(String str) {
    return;
  }

  // Called with the conflict graph after it was checked - does nothing.
  void reset(Graph graph) {
    return;
  }

  ////////////////////////////////////////////////////////////////////////////

  // Finds a cycle and prepares it as the starting path.
  public EdgeList selectComponent() {
    EdgeList cycle = GraphSearch.findCycle(graph, false);
    if (cycle.isEmpty()) {
      return cycle;
    }
    // Orientation must be fixed before findBridges or joinPaths reads the path as a walk.
    pickStart(cycle);
    LinkedCollection bridges = findBridges(cycle);
    if (bridges.size() == 0) {
      return new EdgeList();
    }
    // With one bridge the cycle is extended through that bridge before embedding starts.
    if (bridges.size() == 1) {
      return joinPaths(cycle);
    }
    return cycle;
  }

  Graph graph;

}  ////////////////////////////////////////////////////////////////////////////
