package app.layout.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout.cluster.HierarchyStage;
import app.layout.planar.LayoutHost;
import app.layout.stages.GapStage;
import app.layout.stages.NodeSizeStage;
import app.layout4.GraphAdapter;
import geometry.Point2;

/**
 * Lays a graph out orthogonally on a grid. The node splitter splits the graph first; the planarizer
 * (HierarchyStage) puts the nodes into rows, and the nodes of a row are ordered so that the edges
 * between rows cross little (weighted barycenters over a few sweeps). Each cell of the grid is as
 * wide as the widest node and as high as the highest, plus the spacing; an edge leaves its source
 * downwards (or upwards) and bends twice in the channel between the rows, an edge inside a row runs
 * over the row. The node size stage hands on the edge weights and the insets stage the gaps that
 * widen a channel; the node splitter puts the graph back at the end.
 */
public class OrthogonalEngine
{
  private int spacing = 20;
  private boolean compactionEnabled = true;
  private HierarchyStage planarizer;
  private SplitHandler nodeSplitter;
  private NodeSizeStage nodeSizeStage;
  private GapStage insetsStage;

  public void setSpacing(int spacing)
  {
    this.spacing = spacing;
  }

  public void setRotationEnabled(boolean enabled)
  {
    // this engine neither rotates, mirrors, optimizes bends nor straightens edges: nothing to set
  }

  public void setMirroringEnabled(boolean enabled)
  {
    // this engine neither rotates, mirrors, optimizes bends nor straightens edges: nothing to set
  }

  public void setCompactionEnabled(boolean enabled)
  {
    compactionEnabled = enabled;
  }

  public void setBendOptimizationEnabled(boolean enabled)
  {
    // this engine neither rotates, mirrors, optimizes bends nor straightens edges: nothing to set
  }

  public void setEdgeStraighteningEnabled(boolean enabled)
  {
    // this engine neither rotates, mirrors, optimizes bends nor straightens edges: nothing to set
  }

  public void setPlanarizer(HierarchyStage planarizer)
  {
    this.planarizer = planarizer;
  }

  public void setNodeSplitter(SplitHandler splitter)
  {
    this.nodeSplitter = splitter;
  }

  public void setNodeSizeStage(NodeSizeStage stage)
  {
    this.nodeSizeStage = stage;
  }

  public void setInsetsStage(GapStage stage)
  {
    this.insetsStage = stage;
  }

  public void run(GraphAdapter graph)
  {
    OrthogonalRepresentation rep = new OrthogonalRepresentation(graph);
    LayoutHost host = null;
    if (nodeSplitter != null) {
      nodeSplitter.setLayoutHost(null);
      nodeSplitter.setMode(0);
      nodeSplitter.split();
      host = nodeSplitter.getLayoutHost();
    }
    rep.setHost(host);

    // the edges to route: one of each pair of reverse edges, no self loops
    List<Edge> edges = new ArrayList<Edge>();
    Set<Edge> taken = new HashSet<Edge>();
    for (EdgeIterator ei = graph.edges(); ei.ok(); ei.next()) {
      Edge e = ei.edge();
      Edge r = rep.getReverseEdge(e);
      if (e.source() != e.target() && (r == null || !taken.contains(r))) {
        edges.add(e);
        taken.add(e);
      }
    }

    HierarchyStage stage = planarizer != null ? planarizer : new HierarchyStage(null);
    Map<Node2, Integer> rows = stage.assignRows(graph, edges);
    for (Edge e : edges) {
      int sr = rows.get(e.source());
      int tr = rows.get(e.target());
      Direction d = tr > sr ? Direction.BOTTOM : tr < sr ? Direction.TOP : Direction.RIGHT;
      rep.setDirection(e, d);
    }

    if (nodeSizeStage != null) {
      nodeSizeStage.setRepresentation(rep);
      nodeSizeStage.splitClusterNodes();
    }

    // the edges at each node, gathered once for the passes below
    Map<Node2, List<Edge>> incident = new HashMap<Node2, List<Edge>>();
    for (Edge e : edges) {
      for (Node2 end : new Node2[] {e.source(), e.target()}) {
        incident.computeIfAbsent(end, k -> new ArrayList<Edge>()).add(e);
      }
    }
    List<List<Node2>> grid = order(graph, rows, incident, rep, stage);
    for (List<Node2> row : grid) {
      for (int i = 0; i < row.size() - 1; i++) {
        for (Edge e : edgesAt(incident, row.get(i))) {
          if (e.source() == row.get(i + 1) && e.target() == row.get(i)) {
            rep.setDirection(e, Direction.LEFT);
          }
        }
      }
    }

    if (insetsStage != null) {
      insetsStage.setGraph(graph);
      insetsStage.setRepresentation(rep);
      insetsStage.applyInsets();
    }

    place(graph, grid, incident, rep);
    route(graph, edges, rows, rep, stage.isKeepPorts());

    if (nodeSplitter != null) {
      nodeSplitter.restore();
    }
  }

  /** The edges at the node; none where it has none. */
  private static List<Edge> edgesAt(Map<Node2, List<Edge>> incident, Node2 n)
  {
    return incident.getOrDefault(n, Collections.<Edge>emptyList());
  }

  /** The rows of the grid, each ordered by the weighted barycenters of its neighbours. */
  private List<List<Node2>> order(GraphAdapter graph, Map<Node2, Integer> rows, Map<Node2, List<Edge>> incident,
      OrthogonalRepresentation rep, final HierarchyStage stage)
  {
    TreeMap<Integer, List<Node2>> byRow = new TreeMap<Integer, List<Node2>>();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Integer r = rows.get(nc.node());
      if (!byRow.containsKey(r)) {
        byRow.put(r, new ArrayList<Node2>());
      }
      byRow.get(r).add(nc.node());
    }
    final List<List<Node2>> grid = new ArrayList<List<Node2>>(byRow.values());
    final Map<Node2, Double> position = new HashMap<Node2, Double>();
    for (int sweep = 0; sweep < 4; sweep++) {
      for (List<Node2> row : grid) {
        for (int i = 0; i < row.size(); i++) {
          position.put(row.get(i), (double) i);
        }
      }
      for (List<Node2> row : grid) {
        final Map<Node2, Double> center = new HashMap<Node2, Double>();
        for (Node2 n : row) {
          double sum = 0;
          int weight = 0;
          for (Edge e : edgesAt(incident, n)) {
            Node2 other = e.source() == n ? e.target() : e.target() == n ? e.source() : null;
            if (other != null && other != n && !rows.get(other).equals(rows.get(n))) {
              sum += position.get(other) * rep.getWeight(e);
              weight += rep.getWeight(e);
            }
          }
          center.put(n, weight == 0 ? position.get(n) : sum / weight);
        }
        // the nodes of one cluster stay together, at the mean place of their members
        final Map<Object, Double> clusterCenter = new HashMap<Object, Double>();
        Map<Object, Integer> clusterCount = new HashMap<Object, Integer>();
        for (Node2 n : row) {
          Object c = stage.clusterOf(n);
          clusterCenter.put(c, (clusterCenter.containsKey(c) ? clusterCenter.get(c) : 0) + center.get(n));
          clusterCount.put(c, (clusterCount.containsKey(c) ? clusterCount.get(c) : 0) + 1);
        }
        for (Object c : clusterCount.keySet()) {
          clusterCenter.put(c, clusterCenter.get(c) / clusterCount.get(c));
        }
        Collections.sort(row, new Comparator<Node2>()
        {
          public int compare(Node2 a, Node2 b)
          {
            Object ca = stage.clusterOf(a);
            Object cb = stage.clusterOf(b);
            if (ca != cb) {
              int byCluster = Double.compare(clusterCenter.get(ca), clusterCenter.get(cb));
              if (byCluster != 0) {
                return byCluster;
              }
              return Integer.compare(System.identityHashCode(ca), System.identityHashCode(cb));
            }
            return Double.compare(center.get(a), center.get(b));
          }
        });
        for (int i = 0; i < row.size(); i++) {
          position.put(row.get(i), (double) i);
        }
      }
    }
    return grid;
  }

  /** Puts each node's center in the middle of its grid cell. */
  private void place(GraphAdapter graph, List<List<Node2>> grid, Map<Node2, List<Edge>> incident,
      OrthogonalRepresentation rep)
  {
    double cellWidth = 0;
    for (List<Node2> row : grid) {
      for (Node2 n : row) {
        cellWidth = Math.max(cellWidth, graph.getNodeWidth(n));
      }
    }
    cellWidth += spacing;
    double y = 0;
    for (List<Node2> row : grid) {
      double height = 0;
      int gap = 0;
      for (Node2 n : row) {
        height = Math.max(height, graph.getNodeHeight(n));
        for (Edge e : edgesAt(incident, n)) {
          gap = Math.max(gap, Math.max(rep.getTopGap(e), rep.getBottomGap(e)));
        }
      }
      double x = 0;
      for (int i = 0; i < row.size(); i++) {
        Node2 n = row.get(i);
        double width = compactionEnabled ? graph.getNodeWidth(n) + spacing : cellWidth;
        graph.setNodeCenter(n, x + width / 2, y + spacing / 2.0 + height / 2);
        x += width;
      }
      y += height + spacing + gap;
    }
  }

  /**
   * Gives each edge its orthogonal route: straight where its ends line up (within a row, only if no
   * other node of the row lies between them), else two bends.
   */
  private void route(GraphAdapter graph, List<Edge> edges, Map<Node2, Integer> rows, OrthogonalRepresentation rep,
      boolean keepPorts)
  {
    for (Edge e : edges) {
      if (!keepPorts) {
        graph.setEdgeSourceOffset(e, new Point2(0, 0));
        graph.setEdgeTargetOffset(e, new Point2(0, 0));
      }
      Point2 s = graph.getEdgeSourcePoint(e);
      Point2 t = graph.getEdgeTargetPoint(e);
      LinkedCollection bends = new LinkedCollection();
      Direction d = rep.getDirection(e);
      if (d.matches(Direction.BOTTOM) || d.matches(Direction.TOP)) {
        if (Math.abs(s.getX() - t.getX()) > 0.5) {
          boolean down = d.matches(Direction.BOTTOM);
          double sourceEdge = graph.getNodeCenterY(e.source())
              + (down ? 1 : -1) * graph.getNodeHeight(e.source()) / 2;
          double gap = down ? rep.getBottomGap(e) : rep.getTopGap(e);
          double channel = sourceEdge + (down ? 1 : -1) * (spacing / 2.0 + gap);
          bends.add(new Point2(s.getX(), channel));
          bends.add(new Point2(t.getX(), channel));
        }
      } else if (Math.abs(s.getY() - t.getY()) > 0.5 || hasNodeBetween(graph, rows, e)) {
        // within a row: over the top of the row
        double top = Math.min(graph.getNodeY(e.source()), graph.getNodeY(e.target()))
            - spacing / 2.0 - rep.getTopGap(e);
        bends.add(new Point2(s.getX(), top));
        bends.add(new Point2(t.getX(), top));
      }
      graph.setEdgeBendList(e, bends);
    }
  }

  /** Whether another node of the edge's row lies between its two ends. */
  private static boolean hasNodeBetween(GraphAdapter graph, Map<Node2, Integer> rows, Edge e)
  {
    double lo = Math.min(graph.getNodeCenterX(e.source()), graph.getNodeCenterX(e.target()));
    double hi = Math.max(graph.getNodeCenterX(e.source()), graph.getNodeCenterX(e.target()));
    for (Map.Entry<Node2, Integer> en : rows.entrySet()) {
      Node2 n = en.getKey();
      if (n != e.source() && n != e.target() && en.getValue().equals(rows.get(e.source()))) {
        double x = graph.getNodeCenterX(n);
        if (x > lo && x < hi) {
          return true;
        }
      }
    }
    return false;
  }
}
