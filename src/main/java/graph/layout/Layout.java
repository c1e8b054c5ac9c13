package graph.layout;

import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout.LayerDrawer;
import app.layout4.GraphAdapter;

/**
 * The plain drawer of the hierarchic layout: each layer is a row, the layers one below the other
 * (a row as high as its highest node, verticalGap apart), the nodes of a row side by side in their
 * order, horizontalGap apart, each row centred on the widest. Subclasses place the groups their own
 * way (layoutGroup) and work on the graph the run hands in (graph).
 */
public class Layout implements LayerDrawer, graph.layout.NodePlacer, HierarchicDrawer {

    /** The graph of the run under way; view is its name where the drawers read it. */
    protected GraphAdapter graph;
    protected GraphAdapter view;
    protected GraphAdapter g;
    /** The layer of each node of the run under way. */
    protected MapAccessor layerData;
    /**
     * The original edge of each dummy node of the run (a bend of a long edge, as EdgeBendInserter
     * records it), null for the other nodes; dummyMap is its name where the assigners read it.
     */
    protected MapAccessor edges;
    protected MapAccessor dummyMap;
    protected MapAccessor layerMap;
    /** The space between two nodes of a row. */
    protected double nodeDistance = 20;
    protected double verticalGap = 40;
    private double minWidth;
    private double minHeight;
    private double borderLeft;
    private double borderTop;

    public void doLayout(GraphAdapter graph, ElementList[] layers, ValueGetter layerOf) {
        this.graph = graph;
        this.view = graph;
        this.g = graph;
        this.layerData = layerOf instanceof MapAccessor ? (MapAccessor) layerOf : layerMap;
        layoutNodes(layers, layerOf);
        clear();
    }

    /** Drops what the run held once it is done. */
    protected void clear() {
        graph = view = g = null;
        edges = dummyMap = layerData = null;
    }

    public void placeNodes(GraphAdapter graph, ElementList[] layers, ValueGetter layerOf) {
        doLayout(graph, layers, layerOf);
    }

    public void layoutNodes(GraphAdapter graph, ElementList[] layers, ValueGetter layerOf) {
        doLayout(graph, layers, layerOf);
    }

    public void layoutNodes(ElementList[] layers, ValueGetter layerOf) {
        placeLayers(layers, layerOf);
    }

    /** Places the nodes of the layers; a drawer places them its own way. */
    protected void placeLayers(ElementList[] layers, ValueGetter layerOf) {
        layoutGroup(graph, layers);
    }

    /**
     * Puts the rows in place as the plain drawer does, before a drawer moves their nodes; a run
     * of the plain hierarchic layout has no dummy nodes: every node is regular.
     */
    protected void setupRows(GraphAdapter graph, ElementList[] rows) {
        edges = graph.createNodeMap();
        dummyMap = edges;
        initLayers(graph, rows);
    }

    protected void prepareLayers(GraphAdapter graph, ElementList[] layers) {
        setupRows(graph, layers);
    }

    /** The room a node keeps on its left beside its box; the plain drawer keeps none. */
    protected double leftMargin(Node2 node) {
        return 0;
    }

    protected double rightMargin(Node2 node) {
        return 0;
    }

    /** The room from a node's left bound to its centre: half its width and its left margin. */
    protected double leftPadding(Node2 node) {
        return graph.getNodeWidth(node) / 2 + leftMargin(node);
    }

    protected double rightPadding(Node2 node) {
        return graph.getNodeWidth(node) / 2 + rightMargin(node);
    }

    /** The left bound of a node, its margin included. */
    protected double coordinateOf(Node2 node) {
        return graph.getCenterX(node) - leftPadding(node);
    }

    /** The right bound of a node, its margin included. */
    protected double extentOf(Node2 node) {
        return graph.getCenterX(node) + rightPadding(node);
    }

    /** The space between two regular nodes of a row. */
    protected double plainGap() {
        return separation();
    }

    /** The space between two dummy nodes of one chain of edges. */
    protected double tightGap() {
        return separation();
    }

    /** The space between two dummy nodes of different edges. */
    protected double looseGap() {
        return separation();
    }

    /** Puts the layers into their rows, as the plain drawer does, before a drawer moves the nodes. */
    protected void initLayers(GraphAdapter graph, ElementList[] layers) {
        layoutGroup(graph, layers);
    }

    /** Places the rows of the layers, the first at the top. */
    public void layoutGroup(GraphAdapter graph, ElementList[] layers) {
        double[] widths = new double[layers.length];
        double widest = 0;
        for (int i = 0; i < layers.length; i++) {
            for (ElementCursor c = layers[i].newCursor(); c.hasCurrent(); c.advance()) {
                widths[i] += Math.max(minWidth, graph.getNodeWidth(c.getElement())) + nodeDistance;
            }
            widest = Math.max(widest, widths[i]);
        }
        double y = borderTop;
        for (int i = 0; i < layers.length; i++) {
            double x = borderLeft + (widest - widths[i]) / 2;
            double height = minHeight;
            for (ElementCursor c = layers[i].newCursor(); c.hasCurrent(); c.advance()) {
                height = Math.max(height, graph.getNodeHeight(c.getElement()));
            }
            for (ElementCursor c = layers[i].newCursor(); c.hasCurrent(); c.advance()) {
                Node2 node = c.getElement();
                graph.setNodeLocation(node, x, y + (height - graph.getNodeHeight(node)) / 2);
                x += Math.max(minWidth, graph.getNodeWidth(node)) + nodeDistance;
            }
            y += height + verticalGap;
        }
    }

    /** The space between two nodes of a row. */
    public double getSpacing() {
        return nodeDistance;
    }

    /** The space a node keeps to the next node of its row. */
    public double getSpacing(Node2 node) {
        return getSpacing();
    }

    /** The least space between two nodes of a row. */
    protected double separation() {
        return getSpacing();
    }

    public void setSettings(MapAccessor settings) {
        this.layerMap = settings;
    }

    public void setRankings(MapAccessor rank) {
        setSettings(rank);
    }

    public void setHorizontalGap(double horizontalGap) {
        this.nodeDistance = horizontalGap;
    }

    public void setNodeDistance(double distance) {
        setHorizontalGap(distance);
    }

    public void setVerticalGap(double verticalGap) {
        this.verticalGap = verticalGap;
    }

    public void setMinWidth(double minimumWidth) {
        this.minWidth = minimumWidth;
    }

    public void setMinHeight(double minimumHeight) {
        this.minHeight = minimumHeight;
    }

    public void setBorderLeft(double border) {
        this.borderLeft = border;
    }

    public void setBorderTop(double border) {
        this.borderTop = border;
    }

    public void setBorderBottom(double border) {
    }
}
