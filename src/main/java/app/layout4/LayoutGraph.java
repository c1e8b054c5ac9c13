/*
 * Builds a working copy of a graph for layout: the constructor creates one node per original node
 * and one edge per original edge, records the mapping in both directions, and keeps each element's
 * geometry, ports and labels in per-element maps. Layouters read and change the copy through the
 * getters, which create empty defaults on first use. writeBack then pushes sizes, locations, port
 * owners, edge paths and label placements onto the provider's objects. Data getters of the
 * original graph are wrapped so they accept copied elements.
 */
package app.layout4;

import app.graph.*;
import geometry.Point2;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A graph copied from an arbitrary graph structure together with its layout data.
 * The layout results can be written back to the original data.
 */
public class LayoutGraph extends GraphAdapter {

  /**
   * Maps each copied node to its geometry, set in the constructor or created lazily by
   * getNodeGeometry.
   */
  private MapAccessor nodePositions;

  private EdgeMap edgePositions;

  /**
   * Maps each copied node to its port array; the array is new but holds the provider's own port
   * objects.
   */
  private MapAccessor nodeBends;

  /**
   * Maps each copied edge to its label copies, which are new DefaultLabelSpec objects rather than
   * the provider's labels.
   */
  private EdgeMap edgeBends;

  /**
   * Maps each port object to the copied node it was listed under.
   */
  private Hashtable nodeLookup = new Hashtable();

  private Hashtable edgeLookup = new Hashtable();

  private MapAccessor nodeOrigins;

  private EdgeMap edgeOrigins;

  /**
   * Maps originals to copies for both nodes and edges, so getNode and getEdge read the same table.
   */
  private Hashtable originalNodes;

  private LabelGraph provider;

  /**
   * Creates a layout graph for the specified graph, which also provides the layout data.
   */
  public LayoutGraph(GraphAdapter graph) {
    // The graph serves as its own data provider.
    this(graph, graph);
  }

  /**
   * Creates a layout graph for the specified graph with 
   * a data provider.
   */
  public LayoutGraph(Graph2 graph, LabelGraph data) {
    // The provider must be set before the loops below, which read node boxes, ports, connections
    // and labels from it.
    this.provider = data;
    nodePositions = newAccessor();
    nodeBends = newAccessor();

    edgePositions = newEdgeMap();
    edgeBends = newEdgeMap();
    nodeOrigins = newAccessor();
    edgeOrigins = newEdgeMap();

    originalNodes = new Hashtable();
    for (Iterator i = graph.nodeIterator(); i.hasNext();) {
      Object element = i.next();
      // Nodes are copied before edges so that the endpoint lookups in the edge loop find their
      // copies.
      Node2 node = createNode();
      originalNodes.put(element, node);
      nodeOrigins.setObject(node, element);
      nodePositions.setObject(node, new RectBounds(provider
          .getNodeBox(element)));

      LabelModelItem[] ports = provider.getEdges(element);
      LabelModelItem[] possx = new LabelModelItem[ports.length];
      for (int j = 0; j < possx.length; j++) {
        possx[j] = ports[j];
        nodeLookup.put(possx[j], node);
      }
      nodeBends.setObject(node, possx);
    }

    for (Iterator i = graph.edgeIterator(); i.hasNext();) {
      Object element = i.next();
      // For an original edge from a to b, the copy runs from originalNodes.get(a) to
      // originalNodes.get(b).
      Edge edge = createEdge((Node2) originalNodes.get(graph
          .getEdgeSource(element)), (Node2) originalNodes.get(graph
          .getEdgeTarget(element)));
      edgeOrigins.setObject(edge, element);
      originalNodes.put(element, edge);
      edgePositions.setObject(edge, new PointList(provider
          .getConnection(element)));

      LabelSpec[] labels = provider.getLabels(element);
      LabelSpec[] copies = new LabelSpec[labels.length];
      for (int j = 0; j < copies.length; j++) {
        // Only mode, placement, strategy and placement mode are carried over to the new label;
        // writeBack later returns only the placement.
        copies[j] = new DefaultLabelSpec();
        ((DefaultLabelSpec) copies[j]).setMode(labels[j].getMode());
        ((DefaultLabelSpec) copies[j]).setPlacement(labels[j].getPlacement());
        ((DefaultLabelSpec) copies[j]).setStrategy(labels[j].getStrategy());
        ((DefaultLabelSpec) copies[j]).setPlacementMode(labels[j].getPlacementMode());
        edgeLookup.put(copies[j], edge);
      }
      edgeBends.setObject(edge, copies);
    }
    
    // copy all data providers from original graph
    Object[] keys = graph.dataKeys();
    for (int i = 0; i < keys.length; i++) {
    	ValueGetter getter = graph.getValueGetter( keys[i] );
    	// Each data key gets an EdgeDataAdapter so the original's getters answer for copied nodes
    	// and edges.
    	addValueGetter( keys[i], new EdgeDataAdapter( this, getter ) );
    }
  }

  /** The graph the layout runs on: this copy. */
  public Graph getGraph() {
    return this;
  }

  /*==================================================================
   ELEMENT ACCESSOR
  /*==================================================================*/
  
  /**
   * Returns the geometry of a node.
   */
  public NodeLayout getNodeGeometry(Node2 node) {
    // A missing geometry is replaced by an empty RectBounds and stored, so later calls return that
    // same object.
    NodeLayout newInstance = (NodeLayout) nodePositions.getObject(node);
    if (newInstance == null) {
      newInstance = new RectBounds();
      nodePositions.setObject(node, newInstance);
    }
    return newInstance;
  }

  /**
   * Returns the geometry of an edge.
   */
  public EdgePath getEdgeGeometry(Edge edge) {
    EdgePath geometry = (EdgePath) edgePositions.getObject(edge);
    if (geometry == null) {
      geometry = new PointList();
      edgePositions.setObject(edge, geometry);
    }
    return geometry;
  }

  /**
   * Returns all ports of a node.
   */
  public LabelModelItem[] getNodeEdges(Node2 node) {
    // Same lazy default as getNodeGeometry, here an empty port array.
    LabelModelItem[] result = (LabelModelItem[]) nodeBends.getObject(node);
    if (result == null) {
      result = new LabelModelItem[0];
      nodeBends.setObject(node, result);
    }
    return result;
  }

  /**
   * Returns all labels of an edge.
   */
  public LabelSpec[] getEdgeLabels(Edge edge) {
    LabelSpec[] result = (LabelSpec[]) edgeBends.getObject(edge);
    if (result == null) {
      result = new LabelSpec[0];
      edgeBends.setObject(edge, result);
    }
    return result;
  }

  /**
   * Returns the node a port belongs to.
   */
  public Node2 getEdgeSourceNode(LabelModelItem port) {
    return (Node2) nodeLookup.get(port);
  }

  /**
   * Returns the edge a specific label is attached to.
   */
  public Edge getLabelEdge(LabelSpec label) {
    return (Edge) edgeLookup.get(label);
  }

  /*==================================================================
   HELPER
  /*==================================================================*/
  
  LabelGraph createProvider() {
    return new LayoutAdapter(this);
  }

  /*==================================================================
   WRITE BACK FUNCTIONALITY
  /*==================================================================*/
  
  /**
   * Writes the information contained in this graph back to the
   * the graph the information was originally taken from.
   * Node geometries, port owners, edge geometries and label placements are written back.
   */
  public void writeBack() {
    ElementCursor ec = nodes();
    while (ec.hasCurrent()) {
      Node2 node = ec.getElement();
      Object original = nodeOrigins.getObject(node);

      NodeLayout geom = getNodeGeometry(node);
      if (geom != null) {
        // Size is set before location on the provider's node box.
        NodeLayout uber = provider.getNodeBox(original);
        uber.setSize(geom.getWidth(), geom.getHeight());
        uber.setLocation(geom.getX(), geom.getY());
      }

      LabelModelItem[] ports = getNodeEdges(node);
      if (ports != null) {
        LabelModelItem[] origs = provider.getEdges(original);
        // Ports are matched by index; the constructor built the copy array with the provider's
        // length, so the indices line up as long as the provider still returns arrays of that
        // length.
        for (int i = 0; i < origs.length; i++) {
          origs[i].setOwner(ports[i].getOwner());
        }
      }
      ec.advance();
    }

    EdgeIterator ei = edges();
    while (ei.hasCurrent()) {
      Edge edge = ei.current();
      Object original = edgeOrigins.getObject(edge);

      EdgePath geom = getEdgeGeometry(edge);
      if (geom != null) {
        EdgePath uber = provider.getConnection(original);
        uber.setStart(geom.getStart());
        uber.setEnd(geom.getEnd());
        // The provider's path is cleared and refilled, so its old bend points are replaced, not
        // merged.
        uber.clear();
        for (int i = 0; i < geom.size(); i++) {
          Point2 pos = geom.getPoint(i);
          uber.addPoint(pos.getXCoord(), pos.getYCoord());
        }
      }

      LabelSpec[] labels = getEdgeLabels(edge);
      if (labels != null) {
        LabelSpec[] origs = provider.getLabels(original);
        // Labels are matched by index like the ports, and only the placement is copied back.
        for (int i = 0; i < origs.length; i++) {
          origs[i].setPlacement(labels[i].getPlacement());
        }
      }

      ei.advance();
    }
  }

  /*==================================================================
   MAPPING FUNCTIONALITY
  /*==================================================================*/

  public Object getOriginalNode(Node2 node) {
    return nodeOrigins.getObject(node);
  }

  public Object getOriginalEdge(Edge edge) {
    return edgeOrigins.getObject(edge);
  }

  public Node2 getNode(Object original) {
    return (Node2) originalNodes.get(original);
  }

  public Edge getEdge(Object original) {
    return (Edge) originalNodes.get(original);
  }

  /**
   * These package-level accessors let EdgeDataAdapter and LayoutAdapter reach the mapping tables.
   */
  static MapAccessor nodeOriginsOf(LayoutGraph graph) {
    return graph.nodeOrigins;
  }

  static EdgeMap edgeOriginsOf(LayoutGraph graph) {
    return graph.edgeOrigins;
  }

  static Hashtable originalNodesOf(LayoutGraph graph) {
    return graph.originalNodes;
  }

}
