package app.layout.cluster;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.Node2;
import app.graph.NodeCursor;
import app.layout.tree.ClusterTree;
import app.layout4.GraphAdapter;

/**
 * What the cluster orthogonal layout knows of the graph while it runs: the edges that join
 * clusters, the edges that stand in for others (replacement edges around glue nodes and the edge
 * chains that cross cluster borders), the reverse of each edge the layout made, the crossing edges
 * of each cluster node and, once a cluster node is split, its ring of border edges and the glue
 * nodes on it. dispose puts the graph back as it was before the layout changed it.
 */
public class ClusterHierarchy
{
  private final GraphAdapter graph;
  private final ClusterTree tree;
  private final Set<Node2> originalNodes = new HashSet<Node2>();
  private final Set<Edge> registered = new HashSet<Edge>();
  private final Set<Edge> interCluster = new HashSet<Edge>();
  private final Map<Edge, EdgeList> replacements = new HashMap<Edge, EdgeList>();
  private final Map<Edge, EdgeList> chains = new HashMap<Edge, EdgeList>();
  private final Map<Edge, Edge> reverse = new HashMap<Edge, Edge>();
  private final Map<Edge, Edge> linked = new HashMap<Edge, Edge>();
  private final Map<Node2, EdgeList> crossing = new HashMap<Node2, EdgeList>();
  private final Map<Node2, EdgeList> border = new HashMap<Node2, EdgeList>();
  private final Map<Node2, EdgeList> nodeEdges = new HashMap<Node2, EdgeList>();
  private final Set<Node2> glueNodes = new HashSet<Node2>();
  private final Set<Edge> splitEdges = new HashSet<Edge>();
  private final Set<Edge> glueEdges = new HashSet<Edge>();
  private final EdgeList madeEdges = new EdgeList();
  private final EdgeList hiddenEdges = new EdgeList();
  private final java.util.List<Node2> removedNodes = new java.util.ArrayList<Node2>();
  private boolean splitting;

  /** Marks an edge as glued (an edge of a glue node's ring that runs against the ring). */
  public class GlueMarker
  {
    public void mark(Edge edge)
    {
      glueEdges.add(edge);
    }
  }

  private final GlueMarker glueMarker = new GlueMarker();

  public ClusterHierarchy(GraphAdapter graph, ClusterTree tree)
  {
    this.graph = graph;
    this.tree = tree;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      originalNodes.add(nc.node());
    }
  }

  public GraphAdapter getGraph()
  {
    return graph;
  }

  public ClusterTree getTree()
  {
    return tree;
  }

  public void registerEdge(Edge edge)
  {
    registered.add(edge);
  }

  public boolean isRegistered(Edge edge)
  {
    return registered.contains(edge);
  }

  public void markInterClusterEdge(Edge edge)
  {
    interCluster.add(edge);
  }

  public boolean isInterClusterEdge(Edge edge)
  {
    return interCluster.contains(edge);
  }

  public void setReplacementEdges(Edge edge, EdgeList edges)
  {
    replacements.put(edge, edges);
  }

  public EdgeList getReplacementEdges(Edge edge)
  {
    return replacements.get(edge);
  }

  /** The chain of edges, from source to target, that runs in the edge's place across cluster borders. */
  public void setEdgeChain(Edge edge, EdgeList chain)
  {
    chains.put(edge, chain);
  }

  /** Whether the edge has a chain, without the copy getEdgeChain makes. */
  public boolean hasEdgeChain(Edge edge)
  {
    return chains.get(edge) != null;
  }

  public EdgeList getEdgeChain(Edge edge)
  {
    EdgeList chain = chains.get(edge);
    // a copy, as callers take edges out of it
    return chain == null ? null : new EdgeList(chain.toEdgeArray());
  }

  /** The edge whose chain runs the other way in this edge's place: its reverse, where it has a chain and this edge none. */
  public Edge getOppositeEdge(Edge edge)
  {
    Edge r = reverse.get(edge);
    if (r != null && !chains.containsKey(edge) && chains.containsKey(r)) {
      return r;
    }
    return null;
  }

  public Edge getReverseEdge(Edge edge)
  {
    return reverse.get(edge);
  }

  /** Makes the edge running the other way between the edge's nodes and pairs the two. */
  public Edge createReverseEdge(Edge edge)
  {
    Edge r = graph.createEdge(edge.target(), edge.source());
    reverse.put(edge, r);
    reverse.put(r, edge);
    madeEdges.add(r);
    return r;
  }

  /** Remembers an edge the layout made in the graph, to take it out again in dispose. */
  public void addCreatedEdge(Edge edge)
  {
    madeEdges.add(edge);
  }

  /** Takes the edge out of the graph until dispose. */
  public void hideEdge(Edge edge)
  {
    if (graph.contains(edge)) {
      graph.removeEdge(edge);
      hiddenEdges.add(edge);
    }
  }

  public void setLinkedEdge(Edge crossingEdge, Edge linkedEdge)
  {
    linked.put(crossingEdge, linkedEdge);
  }

  /** The edge inside the cluster that continues a crossing edge. */
  public Edge getLinkedEdge(Edge edge)
  {
    return linked.get(edge);
  }

  public void addCrossingEdge(Node2 clusterNode, Edge edge)
  {
    EdgeList l = crossing.get(clusterNode);
    if (l == null) {
      l = new EdgeList();
      crossing.put(clusterNode, l);
    }
    l.addLast(edge);
  }

  /** The edges that leave the cluster node outwards, one for each edge crossing its border. */
  public EdgeList getCrossingEdges(Node2 node)
  {
    EdgeList l = crossing.get(node);
    return l == null ? new EdgeList() : l;
  }

  public void beginSplit()
  {
    splitting = true;
  }

  public void endSplit()
  {
    splitting = false;
  }

  public boolean isSplitting()
  {
    return splitting;
  }

  public void addGlueNode(Node2 node)
  {
    glueNodes.add(node);
  }

  /** A glue node on the ring of a split cluster. */
  public boolean isSplitNode(Node2 node)
  {
    return glueNodes.contains(node);
  }

  /** A node the layout added that is no glue node of a ring. */
  public boolean isDummyNode(Node2 node)
  {
    return !originalNodes.contains(node) && !glueNodes.contains(node);
  }

  /** The edges of the node in their cyclic order, as placeEdge builds it. */
  public EdgeList getNodeEdges(Node2 node)
  {
    EdgeList l = nodeEdges.get(node);
    if (l == null) {
      l = new EdgeList();
      nodeEdges.put(node, l);
    }
    return l;
  }

  /** Puts the edge into the node's order right after the given one (at the end when it is not there). */
  public void placeEdge(Node2 node, Edge after, Edge edge)
  {
    EdgeList l = getNodeEdges(node);
    if (after == null || l.findNode(after) == null) {
      l.addLast(edge);
    } else {
      l.insertAfter(edge, l.findNode(after));
    }
  }

  public void markSplitEdge(Edge edge)
  {
    splitEdges.add(edge);
  }

  /** An edge of a split cluster's ring; it bends around the cluster and is no part of a path. */
  public boolean isBendEdge(Edge edge)
  {
    return splitEdges.contains(edge);
  }

  public GlueMarker getGlueMarker()
  {
    return glueMarker;
  }

  public boolean isGlueEdge(Edge edge)
  {
    return glueEdges.contains(edge);
  }

  /** The ring that stands for the split cluster node, which leaves the graph. */
  public void setSplitEdges(Node2 node, EdgeList edges)
  {
    border.put(node, edges);
    removedNodes.add(node);
  }

  /** The ring edges of a split cluster node; none for a node that was not split. */
  public EdgeList getBorderEdges(Node2 node)
  {
    EdgeList l = border.get(node);
    return l == null ? new EdgeList() : l;
  }

  /**
   * Puts the graph back: the glue nodes and the edges the layout made leave it, the split cluster
   * nodes and the edges taken out come back.
   */
  public void dispose()
  {
    for (Node2 n : glueNodes) {
      if (graph.contains(n)) {
        graph.removeNode(n);
      }
    }
    for (EdgeIterator ei = madeEdges.edges(); ei.ok(); ei.next()) {
      if (graph.contains(ei.edge())) {
        graph.removeEdge(ei.edge());
      }
    }
    for (Node2 n : removedNodes) {
      if (!graph.contains(n)) {
        graph.reInsertNode(n);
      }
    }
    for (EdgeIterator ei = hiddenEdges.edges(); ei.ok(); ei.next()) {
      if (!graph.contains(ei.edge())) {
        graph.reInsertEdge(ei.edge());
      }
    }
  }
}
