package app.layout.orthogonal.split;

import java.awt.Insets;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Node2;
import app.layout.tree.ClusterNode;
import app.layout.tree.TreeNode;
import app.layout.tree.TreeVisitor;

class NodeSplitVisitor implements TreeVisitor
{

  private final NodeSplitter splitter;

  private NodeSplitVisitor(NodeSplitter p_splitter)
  {
    this.splitter = p_splitter;
  }

  NodeSplitVisitor(NodeSplitter p_splitter, SpareMarker tag)
  {
    this(p_splitter);
  }

  /**
   * Replaces a cluster node by one glue node per crossing edge, chained in a ring of split edges,
   * and then removes the original node.
   */
  public void visit(TreeNode ksai)
  {
    if (ksai.isVirtual()) {
      // we don't split virtual nodes
      return;
    }
    if (ksai.isRoot()) {
      // or root node
      return;
    }
    Node2 splitNode =
        ((ClusterNode) ksai).getNode();
    EdgeList geldhose =
        NodeSplitter.getHierarchy(splitter).getCrossingEdges( splitNode);
    // don't split trivial cluster nodes
    if (geldhose.size() == 0) {
      return;
    }

    EdgeList edgeBuffer = new EdgeList();
    ElementList newNodes =
        new ElementList();
    EdgeIterator cursor =
        geldhose.edges();
    // Walks backwards over the list, so newNodes comes out in reverse order of the crossing edges.
    cursor.toLast();
    while (cursor.ok()) {
      Edge edge = cursor.edge();
      // get reverse
      Edge reverseEdge =
          NodeSplitter.getHierarchy(splitter).getReverseEdge( edge);
      Edge connemara =
          NodeSplitter.getHierarchy(splitter).getLinkedEdge( edge);
      Edge dell;
      // detect if we walk towards the split node
      if (connemara.target() == splitNode) {
        dell = connemara; // direction is the same
        connemara =
            NodeSplitter.getHierarchy(splitter).getReverseEdge( connemara); // get the reverse
      } else {
        // forward
        dell = NodeSplitter.getHierarchy(splitter).getReverseEdge( connemara);
      }

      Node2 dge =
          NodeSplitter.getGraph(splitter).createNode();
      // register the new node with the hierarchy
      NodeSplitter.getHierarchy(splitter).addGlueNode( dge);

      // move the edges to the new node
      NodeSplitter.getGraph(splitter).changeEdge( edge, dge,
          edge.target());
      NodeSplitter.getGraph(splitter).changeEdge( connemara, dge, connemara.target() );
      NodeSplitter.getGraph(splitter).changeEdge( reverseEdge, reverseEdge.source(), dge);
      NodeSplitter.getGraph(splitter).changeEdge( dell, dell.source(), dge );

      // remember the edges of the new node
      EdgeList nodeEdges =
          NodeSplitter.getHierarchy(splitter).getNodeEdges( dge);
      nodeEdges.addLast( edge);
      nodeEdges.addLast( connemara);

      // add to the intermediate list
      newNodes.addLast( dge);
      cursor.prev();
    }

    Insets insets = null;
    // adjust insets if option active
    if (NodeSplitter.getInsetsMap(splitter) != null) {
      // remember the current insets for this node
      insets =
          (Insets) NodeSplitter.getInsetsMap(splitter).get(
              splitNode);

    }
    // this list represents the new outedges
    EdgeList quotenrauschen =
        new EdgeList();

    // now we iterate over the list
    // and interconnect the nodes
    // always remember the source
    Node2 previous =
        newNodes.lastNode();
    ElementCursor nodeCursor =
        newNodes.nodes();
    while (nodeCursor.ok()) {
      Node2 gonad =
          nodeCursor.getElement();

      // connect the source with the current node
      Edge dellLock =
          NodeSplitter.getGraph(splitter).createEdge( previous, gonad);

      if (NodeSplitter.getInsetsMap(splitter) != null) {
        // store the insets for the new edge
        NodeSplitter.getInsetsData(splitter).set(dellLock, insets);
      }

      NodeSplitter.getHierarchy(splitter).markSplitEdge( dellLock);

      // create the reverse edge
      Edge backEdge =
          NodeSplitter.getHierarchy(splitter).createReverseEdge( dellLock);
      NodeSplitter.getHierarchy(splitter).markSplitEdge( backEdge);

      // mark as glued
      NodeSplitter.getHierarchy(splitter).getGlueMarker().mark( backEdge);

      quotenrauschen.addLast( dellLock);

      // place the new edges in the edge lists of both nodes
      EdgeList LeftInTheMiddleOfTheNight =
          NodeSplitter.getHierarchy(splitter).getNodeEdges( previous);
      // The forward edge goes after the last edge of previous and the back edge before the first
      // edge of gonad, which keeps the cyclic order around each glue node.
      NodeSplitter.getHierarchy(splitter).placeEdge( previous,
          LeftInTheMiddleOfTheNight.lastEdge(),
          dellLock);

      LeftInTheMiddleOfTheNight =
          NodeSplitter.getHierarchy(splitter).getNodeEdges( gonad);
      NodeSplitter.getHierarchy(splitter).placeEdge( gonad,
          LeftInTheMiddleOfTheNight.firstEdge(),
          backEdge);

      previous = gonad;
      nodeCursor.next();
    }

    // store edge information in hierarchy
    NodeSplitter.getHierarchy(splitter).setSplitEdges( splitNode, quotenrauschen);

    // remove the old node
    NodeSplitter.getGraph(splitter).removeNode( splitNode);
  }
}
