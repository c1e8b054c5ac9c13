package app.layout.cluster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.Graph;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout.tree.ClusterNode;

/**
 * The stage of the orthogonal engine that puts the nodes into rows: each edge runs at least minGap
 * rows down from its source to its target (longest paths). An edge that closes a cycle is left out
 * of the rows when cycles are dropped, else it runs upwards. Nodes of one cluster stand together in
 * their row. keepPorts tells the engine to keep the ports the edges have.
 */
public class HierarchyStage
{
  private final ClusterHierarchy hierarchy;
  private int minGap = 1;
  private boolean dropCycles = true;
  private boolean keepPorts = true;

  public HierarchyStage(ClusterHierarchy hierarchy)
  {
    this.hierarchy = hierarchy;
  }

  public void setMinGap(int minGap)
  {
    this.minGap = Math.max(1, minGap);
  }

  public void setDropCycles(boolean dropCycles)
  {
    this.dropCycles = dropCycles;
  }

  public void setKeepPorts(boolean keepPorts)
  {
    this.keepPorts = keepPorts;
  }

  public boolean isKeepPorts()
  {
    return keepPorts;
  }

  /** The row of each node of the graph, over the given edges (source before target). */
  public Map<Node2, Integer> assignRows(Graph graph, List<Edge> edges)
  {
    Map<Node2, List<Edge>> out = new HashMap<Node2, List<Edge>>();
    List<Node2> nodes = new ArrayList<Node2>();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      nodes.add(nc.node());
      out.put(nc.node(), new ArrayList<Edge>());
    }
    for (Edge e : edges) {
      out.get(e.source()).add(e);
    }
    // the edges that close a cycle, found by a depth first search
    Set<Edge> back = new HashSet<Edge>();
    Set<Node2> done = new HashSet<Node2>();
    Set<Node2> onPath = new HashSet<Node2>();
    List<Node2> finished = new ArrayList<Node2>();
    for (Node2 n : nodes) {
      visit(n, out, done, onPath, back, finished);
    }
    // the nodes in topological order: reverse finishing order
    Map<Node2, Integer> rows = new HashMap<Node2, Integer>();
    for (int i = finished.size() - 1; i >= 0; i--) {
      Node2 n = finished.get(i);
      if (!rows.containsKey(n)) {
        rows.put(n, 0);
      }
      for (Edge e : out.get(n)) {
        if (!back.contains(e)) {
          rows.put(e.target(), Math.max(rows.containsKey(e.target()) ? rows.get(e.target()) : 0, rows.get(n) + minGap));
        }
      }
    }
    if (!dropCycles) {
      // a cycle's closing edge runs upwards: its source stands at least minGap rows below its target
      for (Edge e : back) {
        if (e.source() != e.target() && rows.get(e.source()) <= rows.get(e.target())) {
          rows.put(e.source(), rows.get(e.target()) + minGap);
        }
      }
    }
    return rows;
  }

  private void visit(Node2 n, Map<Node2, List<Edge>> out, Set<Node2> done, Set<Node2> onPath, Set<Edge> back,
      List<Node2> finished)
  {
    if (done.contains(n)) {
      return;
    }
    done.add(n);
    onPath.add(n);
    for (Edge e : out.get(n)) {
      if (onPath.contains(e.target())) {
        back.add(e);
      } else {
        visit(e.target(), out, done, onPath, back, finished);
      }
    }
    onPath.remove(n);
    finished.add(n);
  }

  /** The key that keeps the nodes of one cluster together in a row: the node of the cluster that holds it. */
  public Object clusterOf(Node2 node)
  {
    if (hierarchy == null) {
      return null;
    }
    ClusterNode c = hierarchy.getTree().getClusterNode(node);
    return c == null || c.getParent() == null ? null : c.getParent();
  }
}
