/*
 * Stores layout data for nodes and edges in node and edge maps, creating defaults on first read.
 * getNodeGeometry and getEdgeGeometry create and store a RectBounds or PointList the first time
 * they are asked, and getNodeEdges and getEdgeLabels store an empty array. setLink and setPorts
 * also fill reverse Hashtables, so getEdgeSourceNode and getLabelEdge can find the node or edge
 * that owns an item. setGeometry, setNodeLayout, setEdgeLayout and setEdgeLabels forward to
 * setStyle, setLayout and setPorts.
 */
package app.layout4;

import app.graph.Cursor2;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Graph2;
import app.graph.MapAccessor;
import app.graph.Node2;
import java.util.Hashtable;

public class DefaultGraphAdapter  extends GraphAdapter {
    protected MapAccessor linksByNode;
    protected EdgeMap portsByKey;
    /**
     * Reverse map from each link given to setLink back to its node.
     */
    protected Hashtable nodeByLink;
    /**
     * Reverse map from each label given to setPorts back to its edge.
     */
    protected Hashtable keyByPort;
    private MapAccessor stylesByNode;
    private EdgeMap layoutsByKey;
    private MapAccessor pendingStyles;
    private EdgeMap pendingLayouts;
    private Graph2 fallbackLabel;
    private LabelGraph fallbackStyle;
    private boolean dirty;

    public DefaultGraphAdapter() {
        nodeByLink = new Hashtable();
        keyByPort = new Hashtable();
        stylesByNode = this.createNodeMap();
        linksByNode = this.createNodeMap();
        layoutsByKey = this.createEdgeMap();
        portsByKey = this.createEdgeMap();
    }

    public DefaultGraphAdapter(GraphAdapter parent, Cursor2 sub) {
        super(parent, sub);
        nodeByLink = new Hashtable();
        keyByPort = new Hashtable();
        stylesByNode = this.createNodeMap();
        layoutsByKey = this.createEdgeMap();
        linksByNode = this.createNodeMap();
        portsByKey = this.createEdgeMap();
    }

    public DefaultGraphAdapter(DefaultGraphAdapter parent, Cursor2 sub) {
        this((GraphAdapter)parent, sub);
    }

    /**
     * The created geometry is stored, so later calls return the same object and edits to it
     * persist; override createStyle to change its type.
     */
    public NodeLayout getNodeGeometry(Node2 node) {
        NodeLayout geom = (NodeLayout)this.stylesByNode.getObject(node);
        if (geom == null) {
            geom = this.createStyle();
            this.stylesByNode.setObject(node, geom);
        }
        return geom;
    }

    public void setStyle(Node2 node, NodeLayout style) {
        this.stylesByNode.setObject(node, style);
    }

    public void setLayout(Edge key, EdgePath layout) {
        this.layoutsByKey.setObject(key, layout);
    }

    /**
     * The created layout is stored, so later calls return the same object; override createLayout
     * to change its type.
     */
    public EdgePath getEdgeGeometry(Edge edge) {
        EdgePath layout = (EdgePath)this.layoutsByKey.getObject(edge);
        if (layout == null) {
            layout = this.createLayout();
            this.layoutsByKey.setObject(edge, layout);
        }
        return layout;
    }

    /**
     * The empty array is stored, so repeated calls return the same instance.
     */
    public LabelModelItem[] getNodeEdges(Node2 node) {
        LabelModelItem[] links = (LabelModelItem[])this.linksByNode.getObject(node);
        if (links == null) {
            links = new LabelModelItem[0];
            this.linksByNode.setObject(node, links);
        }
        return links;
    }

    /**
     * Replaces the node's whole link array with a one-element array. Links set earlier stay mapped
     * to the node in nodeByLink.
     */
    public void setLink(Node2 node, LabelModelItem link) {
        LabelModelItem[] links = new LabelModelItem[]{link};
        this.linksByNode.setObject(node, links);
        this.nodeByLink.put(link, node);
    }

    /**
     * The forward map is written before the loop, so a null array is stored and then throws
     * NullPointerException at ports.length. A null element throws in Hashtable.put. Labels from an
     * earlier call keep their reverse entries.
     */
    public void setPorts(Edge key, LabelSpec[] ports) {
        this.portsByKey.setObject(key, ports);
        for (int i = 0; i < ports.length; ++i) {
            this.keyByPort.put(ports[i], key);
        }
    }

    public LabelSpec[] getEdgeLabels(Edge key) {
        LabelSpec[] ports = (LabelSpec[])this.portsByKey.getObject(key);
        if (ports == null) {
            ports = new LabelSpec[0];
            this.portsByKey.setObject(key, ports);
        }
        return ports;
    }

    /**
     * Returns null for a link that never went through setLink.
     */
    public Node2 getEdgeSourceNode(LabelModelItem link) {
        return (Node2)this.nodeByLink.get(link);
    }

    /**
     * Returns null for a label that never went through setPorts.
     */
    public Edge getLabelEdge(LabelSpec port) {
        return (Edge)this.keyByPort.get(port);
    }

    protected EdgePath createLayout() {
        return new PointList();
    }

    protected NodeLayout createStyle() {
        return new RectBounds();
    }

    /** Sets the node's geometry (setGeometry and setNodeLayout are its other names). */
    public void setGeometry(Node2 node, NodeLayout geometry) {
        setStyle(node, geometry);
    }

    public void setNodeLayout(Node2 node, NodeLayout geometry) {
        setStyle(node, geometry);
    }

    public void setEdgeLayout(Edge edge, EdgePath layout) {
        setLayout(edge, layout);
    }

    public void setEdgeLabels(Edge edge, LabelSpec[] labels) {
        setPorts(edge, labels);
    }
}
