package hierarchic.labeling;

import java.util.Hashtable;

import app.geom.IntersectionFinder;
import app.graph.Node2;
import geometry.Vertex;
import geometry.VertexIterator;
import app.graph.Cursor2;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.LinkedCollection;
import app.graph.ValueGetter;
import app.grouping.GroupingHelper;
import app.grouping.GroupingKeys;
import app.layout.LabelCostFunction;
import app.layout4.LabelSpec;
import app.layout4.GraphAdapter;
import app.layout4.Label;
import app.layout4.LabelModelItem;
import app.layout4.LayoutUtil;
import app.layout4.LayouterDecorator;
import app.layout4.LinkSection;
import app.util.Bootstrap;
import app.util.StopWatch;

/**
 * AbstractLabeler is the base class of labelers which place node labels and edge labels.
 *
 * <p>AbstractLabeler creates the label candidates and handles their overlaps with nodes and edges;
 * the concrete placement is left to subclasses.
 */
public abstract class AbstractLabeler extends LayouterDecorator {
    private LabelCostFunction labelModel = null;
    private boolean edgeOverlapRemoval = false;
    private boolean nodeOverlapRemoval = false;
    private boolean labelSafe = false;
    private boolean nodeLabeling = true;
    private boolean edgeLabeling = true;
    private Object coreKey = null;
    GroupingHelper labelingInfo;
    LinkedCollection labeledItems;
    boolean collectLabels = false;

    /** Sets whether candidates that overlap nodes are removed. */
    public void setNodeOverlapRemoval(boolean b) {
        nodeOverlapRemoval = b;
    }

    /** Sets whether candidates that overlap edges are removed. */
    public void setEdgeOverlapRemoval(boolean b) {
        this.edgeOverlapRemoval = b;
    }

    /**
     * Returns whether candidates that overlap nodes are removed.
     *
     * @see #setNodeOverlapRemoval(boolean)
     */
    public boolean isNodeOverlapRemoval() {
        return nodeOverlapRemoval;
    }

    /**
     * Returns whether candidates that overlap edges are removed.
     *
     * @see #setEdgeOverlapRemoval(boolean)
     */
    public boolean isEdgeOverlapRemoval() {
        return edgeOverlapRemoval;
    }

    /** Sets whether node labels are placed. */
    public void setNodeLabeling(boolean b) {
        nodeLabeling = b;
    }

    /** Sets whether edge labels are placed. */
    public void setEdgeLabeling(boolean b) {
        edgeLabeling = b;
    }

    /** Returns whether node labels are placed. */
    public boolean isNodeLabeling() {
        return nodeLabeling;
    }

    /** Returns whether edge labels are placed. */
    public boolean isEdgeLabeling() {
        return edgeLabeling;
    }

    // *************************** Core graph **********************

    /**
     * Sets the key of the map that selects the labels to be placed.
     *
     * <p>A value of <code>null</code> means that all labels are placed.
     *
     * @see #getCoreKey()
     */
    public void setCoreKey(Object mid) {
        coreKey = mid;
    }

    /**
     * @see #setCoreKey(Object)
     */
    public Object getCoreKey() {
        return coreKey;
    }

    /**
     * Determines whether this label algorithm is applicable to the graph.
     *
     * <p>If there is a core layouter, it decides; otherwise the graph is always accepted.
     */
    public boolean isApplicable(GraphAdapter graph) {
        if (getLayouter() != null) {
            return getLayouter().isApplicable(graph);
        }
        return true;
    }

    /**
     * Runs the core layouter, if there is one, and then the labeler on the specified graph.
     *
     * @see app.layout4.GraphAdapter
     */
    public void runLabeling(GraphAdapter graph) {
        if (getLayouter() != null) {
            getLayouter().doLayout(graph);
        }
        labelGraph(graph);
    }

    public void labelGraph(GraphAdapter graph) {
        Bootstrap.trace(this, "Start labeling");

        // Grouping info is built only when the graph has group data, and it is cleared again after
        // labeling.
        if (graph.getValueGetter(GroupingKeys.GROUP_KEY) != null) {
            labelingInfo = new GroupingHelper(graph);
        }
        StopWatch timer = new StopWatch();
        ValueGetter sourceMap;
        // A null core key means no filter, so every label that is not otherwise fixed gets
        // candidates.
        if (coreKey != null) {
            sourceMap = graph.getValueGetter(coreKey);
        } else {
            sourceMap = null;
        }
        LabelCandidate[] labeler = createLabelers(graph, sourceMap);
        Bootstrap.trace(this, "Label Number: " + labeler.length);
        // Placement must come after candidate creation and overlap handling, and collecting must
        // come after placement.
        placeLabels(graph, labeler);
        collectLabeledItems(labeler);
        Bootstrap.trace(this, "Time: " + timer);
        labelingInfo = null;
    }

    /**
     * Runs the labeler only on the labels selected by the specified map.
     *
     * <p>Labels for which the map returns <code>false</code> keep their current placement.
     *
     * @param graph the graph to be labeled
     * @param coreKey the key used to access the map
     * @see #labelGraph(GraphAdapter)
     * @see app.layout4.GraphAdapter
     */
    public void labelSubset(GraphAdapter graph, Object coreKey) {
        StopWatch timer = new StopWatch();
        LabelCandidate[] labeler = createLabelers(graph, graph.getValueGetter(coreKey));
        Bootstrap.trace(this, "Label Number: " + labeler.length);
        placeLabels(graph, labeler);
        collectLabeledItems(labeler);
        Bootstrap.trace(this, "Time: " + timer);
    }

    /**
     * Runs the labeler only for the specified node labels and edge labels.
     *
     * @see #labelGraph(GraphAdapter)
     * @see app.layout4.LabelSpec
     */
    public void labelItems(GraphAdapter graph, LinkedCollection nodeLabels, LinkedCollection edgeLabels) {
        StopWatch timer = new StopWatch();
        if (graph.getValueGetter(GroupingKeys.GROUP_KEY) != null) {
            labelingInfo = new GroupingHelper(graph);
        }
        Hashtable mustLabel = new Hashtable();
        // A shared marker value; only the presence of a key in the table matters to HashSetFilter.
        Object must = new Object();
        Cursor2 cursor = nodeLabels.cursor();
        while (cursor.hasCurrent()) {
            mustLabel.put((LabelModelItem) cursor.get(), must);
            cursor.advance();
        }
        cursor = edgeLabels.cursor();
        while (cursor.hasCurrent()) {
            mustLabel.put((LabelSpec) cursor.get(), must);
            cursor.advance();
        }
        // The filter reads the table only while labelers are created, so the table can be cleared
        // right after.
        LabelCandidate[] labeler = createLabelers(graph, new HashSetFilter(this, mustLabel));
        mustLabel.clear();

        placeLabels(graph, labeler);
        collectLabeledItems(labeler);
        Bootstrap.trace(this, "Time: " + timer);
        labelingInfo = null;
    }

    // **************************
    // BASE ALGO
    // **************************

    private LabelCandidate[] createLabelers(GraphAdapter graph, ValueGetter sourceMap) {
        // The array is sized in advance. The two passes below must visit labels in the same order
        // and number as countLabelers(), or the index runs past the end of the array.
        LabelCandidate[] result = new LabelCandidate[countLabelers(graph)];

        int index = 0;
        ElementCursor cursor = graph.nodes();
        while (cursor.hasCurrent()) {
            LabelModelItem[] l = graph.getNodeEdges(cursor.getElement());
            for (int i = 0; i < l.length; i++) {
                result[index] = new ShapeCandidate(index, l[i]);
                if (sourceMap != null) {
                    // Labels that the map rejects are fixed and keep their current placement.
                    if (!(sourceMap.getBoolean(l[i]))) {
                        result[index].setFixed(true);
                    }
                }
                if (!nodeLabeling) {
                    result[index].setFixed(true);
                }
                result[index].placeLabel(graph);
                ++index;
            }
            cursor.advance();
        }

        new LinkedCollection();
        EdgeIterator it = graph.edges();
        while (it.hasCurrent()) {
            LabelSpec[] l = graph.getEdgeLabels(it.edge());
            for (int i = 0; i < l.length; i++) {
                result[index] = new ItemLabeler(index, l[i]);
                if (sourceMap != null) {
                    if (!(sourceMap.getBoolean(l[i]))) {
                        result[index].setFixed(true);
                    }
                }
                if (!edgeLabeling) {
                    result[index].setFixed(true);
                }
                result[index].placeLabel(graph);
                ++index;
            }
            it.advance();
        }
        // Node overlaps are scored before edge overlaps. Removing candidates here also shrinks the
        // set that edge overlaps are checked against.
        handleNodeOverlaps(graph, result);
        handleEdgeOverlaps(graph, result);

        return result;
    }

    protected void handleNodeOverlaps(GraphAdapter graph, LabelCandidate[] labeler) {
        StopWatch timer = new StopWatch();
        Bootstrap.trace(this, "Handle Node Overlaps !");
        LinkedCollection items = new LinkedCollection();

        ElementCursor nc = graph.nodes();
        while (nc.hasCurrent()) {
            // Node rectangles go into the same intersection run as the candidates, so the finder
            // reports label-node pairs.
            items.add(new AnchoredLabel(graph.getNodeBounds(nc.getElement()), nc.getElement()));
            nc.advance();
        }

        for (int i = 0; i < labeler.length; i++) {
            Cursor2 cursor = labeler[i].getCandidates().cursor();
            while (cursor.hasCurrent()) {
                items.add(cursor.get());
                cursor.advance();
            }
        }
        IntersectionFinder.findIntersections(items, new NodeOverlapHandler(graph, labelingInfo));

        if (nodeOverlapRemoval) {
            for (int i = 0; i < labeler.length; i++) {
                LinkedCollection labelList = labeler[i].getCandidates();
                Cursor2 cursor = labelList.cursor();
                while (cursor.hasCurrent()) {
                    Label current = (Label) cursor.get();
                    // Removes candidates while the cursor is still on them. This relies on
                    // LinkedCollection cursors surviving a removal of the current element.
                    if (current.getNodeOverlapPenalty() > 0) {
                        labelList.remove(current);
                    }
                    cursor.advance();
                }
            }
        }
        Bootstrap.trace(this, "Time: " + timer);
    }

    protected void handleEdgeOverlaps(GraphAdapter graph, LabelCandidate[] labeler) {
        StopWatch timer = new StopWatch();
        Bootstrap.trace(this, "Handle Edge Overlaps !");
        LinkedCollection all = new LinkedCollection();

        for (int i = 0; i < labeler.length; i++) {
            Cursor2 cursor = labeler[i].getCandidates().cursor();
            while (cursor.hasCurrent()) {
                all.add(cursor.get());
                cursor.advance();
            }
        }

        // edge paths
        for (EdgeIterator eit = graph.edges(); eit.hasCurrent(); eit.advance()) {

            for (VertexIterator vit = graph.getPath(eit.edge()).segmentIterator(); vit.hasCurrent(); vit.advance()) {
                Vertex v = vit.vertex();
                // Each vertex on an edge path is added together with its edge, so the resolver can
                // tell which edge a hit belongs to.
                all.add(new EdgePathItem(v, eit.edge()));
            }
        }

        IntersectionFinder.findIntersections(all, new OverlapResolver(graph, labelSafe));
        if (edgeOverlapRemoval) {
            for (int i = 0; i < labeler.length; i++) {
                LinkedCollection labelList = labeler[i].getCandidates();
                Cursor2 cursor = labelList.cursor();
                while (cursor.hasCurrent()) {
                    Label current = (Label) cursor.get();
                    if (current.getEdgeOverlapPenalty() > 0) {
                        labelList.remove(current);
                    }
                    cursor.advance();
                }
            }
        }
        Bootstrap.trace(this, "Time: " + timer);
    }

    /** Accumulates the number of labelers overall */
    private static int countLabelers(GraphAdapter graph) {
        int result = 0;
        ElementCursor nc = graph.nodes();
        while (nc.hasCurrent()) {
            LabelModelItem[] item = graph.getNodeEdges(nc.getElement());
            result += item.length;
            nc.advance();
        }
        EdgeIterator ec = graph.edges();
        while (ec.hasCurrent()) {
            LabelSpec[] item = graph.getEdgeLabels(ec.edge());
            result += item.length;
            ec.advance();
        }
        return result;
    }

    /** Sets the LabelCostFunction used to compute the label costs. */
    public void setLabelModel(LabelCostFunction model) {
        labelModel = model;
    }

    /**
     * Computes the cost of a label candidate. Without a LabelCostFunction, candidates whose ratio lies
     * near the middle get the highest value.
     */
    public double computeLabelCost(Label item) {
        double result = 0.0d;
        if (labelModel != null) {
            return labelModel.getCost(item);
        }

        Object dump = item.getParameter();
        if (dump instanceof LinkSection) {
            // With ratio r, the cost is 1 - |0.5 - r| * 2. For example, r = 0.5 gives 1 and r = 0
            // or r = 1 gives 0. The listener check is assumed to imply a LinkSection.
            result = 1 - Math.abs((0.5 - ((LinkSection) dump).getRatio()) * 2);
        } else {
            result = 1.0d;
        }
        return result;
    }

    protected abstract void placeLabels(GraphAdapter graph, LabelCandidate[] label);

    /** Provides access to all items that have been labeled in the labeling phase */
    public LinkedCollection getLabeledItems() {
        return labeledItems;
    }

    /**
     * Sets whether all items that have been labeled are collected for access from {@link
     * #getLabeledItems()}.
     */
    public void setCollectLabels(boolean collectLabels) {
        this.collectLabels = collectLabels;
    }

    /** @see #setCollectLabels(boolean) */
    public boolean isCollectLabels() {
        return collectLabels;
    }

    private void collectLabeledItems(LabelCandidate[] labeler) {
        if (!collectLabels) {
            return;
        }
        // The same collection object is reused across runs, so earlier callers see its contents
        // replaced.
        if (labeledItems == null) {
            labeledItems = new LinkedCollection();
        } else {
            labeledItems.clear();
        }
        for (int i = 0; i < labeler.length; i++) {
            Cursor2 cursor = labeler[i].getCandidates().cursor();
            while (cursor.hasCurrent()) {
                labeledItems.add(cursor.get());
                cursor.advance();
            }
        }
    }

    /**
     * Returns whether overlaps of a label with edges that share a port group value with the
     * label's own edge are ignored.
     */
    public boolean isLabelSafe() {
        return labelSafe;
    }

    /**
     * Sets whether overlaps of a label with edges that share a port group value with the label's
     * own edge are ignored.
     *
     * @param labelSafe
     */
    public void setLabelSafe(boolean labelSafe) {
        this.labelSafe = labelSafe;
    }
}
