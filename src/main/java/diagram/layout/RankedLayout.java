/*
 * Decorator that runs its wrapped layouter level by level over a nested graph. When the graph has
 * a node-id map, it computes each node's depth from the parent-id map and runs the layouter once
 * with flagged nodes marked. It then runs it once per depth, from the deepest to 0, with nodes of
 * all other depths marked, and finally stores the depth map on the graph. Without a node-id map it
 * simply delegates.
 */
package diagram.layout;

import java.util.Hashtable;

import app.layout4.GraphAdapter;
import app.layout4.Layouter;
import app.layout4.LayouterDecorator;
import app.graph.ElementCursor;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.keys.GraphKeys;
import app.util.GraphMarker;

public class RankedLayout extends LayouterDecorator
{
    public RankedLayout() {
    }
    
    public RankedLayout(final Layouter layouter) {
        super(layouter);
    }
    
    @Override
	public boolean isApplicable(final GraphAdapter graphAdapter) {
        return this.getLayouter().isApplicable(graphAdapter);
    }
    
    @Override
	public void doLayout(final GraphAdapter graphAdapter) {
        // With no node-id map there is no hierarchy to rank, so the wrapped layouter runs once.
        if (graphAdapter.getProperty(GraphKeys.NODE_ID_KEY) == null) {
            this.getLayouter().doLayout(graphAdapter);
            return;
        }
        final MapAccessor rankMap = graphAdapter.newRankMap();
        this.computeRanks(graphAdapter, rankMap);
        // max starts at -1, so an empty graph skips the per-rank loop.
        int max = -1;
        final ElementCursor nodeCursor = graphAdapter.getNodeCursor();
        while (nodeCursor.hasNext()) {
            max = Math.max(max, rankMap.getInt(nodeCursor.getElement()));
            nodeCursor.advance();
        }
        final GraphMarker graphMarker = new GraphMarker(graphAdapter);
        // Needs a FLAGGED_KEY map whenever NODE_ID_KEY is set. The marks are cleared after this
        // first pass so that each rank pass starts unmarked.
        this.collectNodes(graphAdapter, graphMarker);
        this.getLayouter().doLayout(graphAdapter);
        graphMarker.reset();
        // Lay out each rank from the deepest level up to the root level
        for (int i = max; i >= 0; --i) {
            this.processRank(graphAdapter, rankMap, graphMarker, i);
        }
        graphAdapter.setRankMap(rankMap);
    }
    
    /**
     * Marks every node whose depth differs from rank, runs the layouter, then clears the marks.
     * For example, with depths 0, 1, 1, 2 and rank 1, the nodes at depths 0 and 2 are marked.
     */
    private void processRank(final GraphAdapter graphAdapter, final MapAccessor rankMap, final GraphMarker graphMarker, final int rank) {
        final ElementCursor nodeCursor = graphAdapter.getNodeCursor();
        while (nodeCursor.hasNext()) {
            final Node2 node = nodeCursor.getElement();
            if (rankMap.getInt(node) != rank) {
                graphMarker.mark(node);
            }
            nodeCursor.advance();
        }
        this.getLayouter().doLayout(graphAdapter);
        graphMarker.reset();
    }
    
    private void collectNodes(final GraphAdapter graphAdapter, final GraphMarker graphMarker) {
        final MapAccessor flaggedMap = (MapAccessor)graphAdapter.getProperty(GraphKeys.FLAGGED_KEY);
        final ElementCursor nodeCursor = graphAdapter.getNodeCursor();
        while (nodeCursor.hasNext()) {
            final Node2 node = nodeCursor.getElement();
            if (flaggedMap.getBoolean(node)) {
                graphMarker.mark(node);
            }
            nodeCursor.advance();
        }
    }
    
    /**
     * Indexes the nodes by id first, so parents can be found in any order. A duplicate id keeps
     * the last node put, and a null id makes Hashtable.put throw.
     */
    private void computeRanks(final GraphAdapter graphAdapter, final MapAccessor rankMap) {
        final MapAccessor idMap = (MapAccessor)graphAdapter.getProperty(GraphKeys.NODE_ID_KEY);
        final Hashtable nodesById = new Hashtable();
        final ElementCursor nodeCursor = graphAdapter.getNodeCursor();
        while (nodeCursor.hasNext()) {
            final Node2 node = nodeCursor.getElement();
            nodesById.put(idMap.getObject(node), node);
            nodeCursor.advance();
        }
        final MapAccessor parentMap = (MapAccessor)graphAdapter.getProperty(GraphKeys.PARENT_KEY);
        final ElementCursor parentCursor = graphAdapter.getNodeCursor();
        while (parentCursor.hasNext()) {
            this.assignRank(parentCursor.getElement(), parentMap, rankMap, nodesById);
            parentCursor.advance();
        }
    }
    
    /**
     * Gives depth 0 when there is no parent id or no node has that id; otherwise depth is the
     * parent's depth plus 1, ranking the parent first by recursion. Already ranked nodes return at
     * once. For example, if C's parent is B and B's parent is A, visiting C first ranks A as 0, B
     * as 1 and C as 2.
     */
    private void assignRank(final Node2 node, final MapAccessor parentMap, final MapAccessor rankMap, final Hashtable nodesById) {
        if (rankMap.getObject(node) != null) {
            return;
        }
        final Object parentId = parentMap.getObject(node);
        if (parentId == null) {
            rankMap.setInt(node, 0);
        }
        else {
            final Node2 parent = (Node2)nodesById.get(parentId);
            if (parent == null) {
                rankMap.setInt(node, 0);
            }
            else {
                if (rankMap.getObject(parent) == null) {
                    this.assignRank(parent, parentMap, rankMap, nodesById);
                }
                rankMap.setInt(node, rankMap.getInt(parent) + 1);
            }
        }
    }
}
