package app.layout.orthogonal.split;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Node2;
import app.layout.cluster.ClusterEdgeFinder;
import app.layout.cluster.ClusterHierarchy;
import app.layout.cluster.InterClusterEdgeResolver;
import app.layout.cluster.HierarchyStage;
import app.layout.engine.OrthogonalEngine;
import app.layout.planar.FaceCursor;
import app.layout.planar.LayoutHost;
import app.layout.support.ComponentArranger;
import app.layout.tree.ClusterNode;
import app.layout.tree.ClusterTree;
import app.layout.tree.ClusterTreeBuilder;
import app.layout.tree.TreeUtil;
import app.layout4.Algorithm;
import app.layout4.GraphAdapter;

/**
 * Orthogonal layout that respects cluster nesting. It glues nested-cluster edges, splits cluster
 * nodes into rings of glue nodes, runs the engine, and then restores the node bounds.
 */
public class ClusterOrthogonalLayouter extends Algorithm
{
  private ClusterTree sequencer = null;
  private ClusterHierarchy hierarchy;
  private GraphAdapter graph;
  private int nodeSpacing;
  private int minGap = 1;
  private boolean keepPorts = true;
  private boolean dropCycles = true;
  private EdgeList selectedNodes;
  private ElementList nodeList;

  public ClusterOrthogonalLayouter()
  {
    setPreprocessingEnabled(false);
    setGroupingEnabled(false);
    setComponentStage(new ComponentArranger());
    setPostprocessingEnabled(true);

    // Default spacing of 25; OrthogonalLayouter overrides this through its own setter.
    setNodeSpacing(25);
  }

  /**
   * Set the hierarchy sequencer instance which defines the hierarchy
   * of clusters in the graph.
   */
  public void setSequencer(ClusterTree p_sequencer)
  {
    this.sequencer = p_sequencer;
  }


  public void setNodeSpacing(int spacing)
  {
    nodeSpacing = spacing;
  }

  public int getNodeSpacing()
  {
    return nodeSpacing;
  }

  public void setMinGap(int p_minGap)
  {
    this.minGap = p_minGap;
  }

  public int getMinGap()
  {
    return minGap;
  }

  public void setKeepPorts(boolean p_keepPorts)
  {
    this.keepPorts = p_keepPorts;
  }

  public boolean isKeepPorts()
  {
    return this.keepPorts;
  }

  public void setDropCycles(boolean p_dropCycles)
  {
    this.dropCycles = p_dropCycles;
  }

  public boolean isDropCycles()
  {
    return this.dropCycles;
  }

  public boolean acceptsGraph(GraphAdapter graph)
  {
    return true;
  }

  /**
   * Order matters here. The hierarchy must exist before insertBendNodes, because that method
   * records replacement edges in it. All per-run state is cleared at the end.
   */
  public void layoutGraph(GraphAdapter graph)
  {
    this.graph = graph;
    nodeList = new ElementList();
    selectedNodes = new EdgeList();

    // collect all nodes
    nodeList.addAll(this.graph.nodes());
    // collect all edges
    selectedNodes.addAll(this.graph.edges());

    // A sequencer built here is cleared at the end of the run, so the next run builds a fresh one.
    // An externally set sequencer is also used for one run only.
    if (sequencer == null) {
      // create the sequencer of the graph if it's not set externally
      sequencer = ClusterTreeBuilder.build(this.graph);
    }

    // build the hierarchy for further processing
    hierarchy = new ClusterHierarchy(
        this.graph,
        sequencer);

    // register every edge with the hierarchy
    EdgeIterator ei =
        hierarchy.getGraph().edges();
    // Every edge, including later glue edges, must be known to the hierarchy before edges are
    // replaced.
    while (ei.ok()) {
      hierarchy.registerEdge(ei.edge());
      ei.next();
    }

    // route edges into nested clusters through glue nodes
    insertBendNodes();

    // mark the edges found between the clusters
    EdgeIterator spinne =
        ClusterEdgeFinder.find(
            hierarchy.getGraph(),
            hierarchy.getTree()).edges();
    while (spinne.ok()) {
      hierarchy.markInterClusterEdge(spinne.edge());
      spinne.next();
    }

    // process dependencies between the cluster levels
    InterClusterEdgeResolver.resolve(hierarchy);

    // configure planar embedder
    OrthogonalEngine lambda = new OrthogonalEngine();
    lambda.setSpacing(nodeSpacing);
    // Rotation and mirroring are disabled so cluster positions keep the orientation that the split
    // and order stages assume.
    lambda.setRotationEnabled(false);
    HierarchyStage kaesehaeppchen = new HierarchyStage(hierarchy);
    kaesehaeppchen.setMinGap(minGap);
    kaesehaeppchen.setDropCycles(dropCycles);
    kaesehaeppchen.setKeepPorts(keepPorts);
    lambda.setPlanarizer(kaesehaeppchen);
    lambda.setMirroringEnabled(false);

    // split all nodes for orthogonal layout
    NodeSplitter marine = new NodeSplitter(hierarchy, selectedNodes);
    lambda.setNodeSplitter(marine);

    // determine final node size
    ClusterSplitter kaesesteak = new ClusterSplitter();
    kaesesteak.setStrategy( sequencer );
    kaesesteak.setHierarchy( hierarchy );
    lambda.setNodeSizeStage(kaesesteak);

    // apply split insets to edges

    InsetsAdjuster leImu = new InsetsAdjuster();
    // Grid size 1 makes each inset equal its gap in cells.
    leImu.setGridSize(1);
    lambda.setInsetsStage( leImu);


    // Compaction, bend optimisation and straightening are off. They would move points that
    // ClusterEdgeRouter reads back to build paths and cluster bounds.
    lambda.setCompactionEnabled(false);
    lambda.setBendOptimizationEnabled(false);
    lambda.setEdgeStraighteningEnabled(false);

    lambda.run( this.graph);

    // apply calculated bounds to real nodes
    applyNodeBounds();

    // dispose the hierarchy
    hierarchy.dispose();

    // release our resources
    sequencer = null;
    hierarchy = null;
    nodeList = null;
    selectedNodes = null;
    graph = null;
  }

  /**
   * Updates the node at the end of the first replacement edge
   * of every replaced edge.
   */
  void applyNodeBounds()
  {
    // for every edge collected before the edges were replaced
    EdgeIterator ei =
        selectedNodes.edges();
    while (ei.ok()) {
      Edge de = ei.edge();

      // check if the edge was replaced
      EdgeList l =
          hierarchy.getReplacementEdges( de);
      if (l != null) {
        graph.updateNodeBounds(l.firstEdge().target());
      }
      ei.next();
    }
  }

  /**
   * For every edge whose source cluster contains its target cluster, or the
   * other way round, a glue node with 0 width and 0 height is added to the
   * parent of that cluster. The edge is replaced by two new edges with the
   * glue node as target and source respectively.
   */
  private void insertBendNodes()
  {
    // for every edge
    EdgeIterator ei =
        graph.edges();
    ei.toLast();
    while (ei.ok()) {
      Edge de = ei.edge();
      ClusterNode dCluster =
          sequencer.getClusterNode( de.source());
      ClusterNode dTargetCluster =
          sequencer.getClusterNode( de.target());
      ClusterNode dCommonCluster =
          (ClusterNode) TreeUtil.commonAncestor( dCluster, dTargetCluster);
      // The common ancestor equals the source cluster only when the target lies inside it.
      if (dCommonCluster == dCluster) {
        // the source cluster contains the target cluster,
        // so create a glue node with 0 width and 0 height
        ClusterNode dummyClu = (ClusterNode) dCluster.getParent();
        Node2 dge = graph.createNode();
        graph.setSize( dge, 0.0, 0.0);
        dummyClu.addChild(
            sequencer.createClusterNode(dummyClu, dge));

        Edge lop = graph.createEdge( de.source(), dge);
        Edge dell = graph.createEdge( dge, de.target());

        EdgeList kiste = new EdgeList();
        kiste.addLast( lop);
        kiste.addLast( dell);

        // The removed edge is kept only through this mapping, which ClusterEdgeRouter uses later
        // to rebuild its path.
        hierarchy.setReplacementEdges( de, kiste);
        graph.removeEdge( de);
      } else if (dCommonCluster == dTargetCluster) {
        // the target cluster contains the source cluster,
        // so create a glue node with 0 width and 0 height
        ClusterNode dummyClu = (ClusterNode) dTargetCluster.getParent();
        Node2 dge = graph.createNode();
        graph.setSize( dge, 0.0, 0.0);

        dummyClu.addChild(
            sequencer.createClusterNode(dummyClu, dge));
        Edge lop = graph.createEdge( de.source(), dge);
        Edge dell = graph.createEdge( dge, de.target());

        EdgeList kiste = new EdgeList();
        kiste.addLast( lop);
        kiste.addLast( dell);

        hierarchy.setReplacementEdges( de, kiste);
        graph.removeEdge( de);
      }
      ei.prev();
    }
  }


  /**
   * Prints out the nodes and their outedges. For debugging.
   */
  protected void printNodes(LayoutHost graph)
  {
    ElementCursor nodeCursor =
        graph.getGraph().nodes();
    while (nodeCursor.ok()) {
      Node2 gonad =
          nodeCursor.getElement();
      System.out.println("\nNode [" + gonad + "]: ");
      System.out.println("Outedges: ");
      EdgeIterator ei =
          gonad.outEdges();
      while (ei.ok()) {
        System.out.println("\t" + ei.edge());
        ei.next();
      }
      nodeCursor.next();
    }
  }

  /**
   * Prints out the faces. For debugging.
   */
  protected void printFaces(LayoutHost graph)
  {
    System.out.println("\nFaces: \n------");
    FaceCursor ei =
        graph.faces();
    while (ei.ok()) {
      System.out.println(ei.face());
      ei.next();
    }
  }
}
