package graph.analysis;

import app.graph.ArgumentException;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.util.ComparatorUtils;
import app.util.DataMapFactory;

/**
 * Utility methods for making transformations on graphs, such as adding transitive arcs and removing
 * redundant arcs.
 */
public class GraphTransforms
{
    /**
     * Hides every edge whose source is discovered after and finished before its target in a
     * directed depth-first search, i.e. every edge that leads back to an ancestor.
     *
     * @param graph a directed graph
     * @param arcs an optional EdgeList which will hold the hidden edges, if any. Note that if one
     *        is provided, any old content will be retained and new items added rather than clearing
     *        the list and adding new items.
     */
    private static void removeCrossingArcs(Graph graph, EdgeList arcs)
    {
        // With no caller list, hidden edges go into a local list and are dropped, but they are
        // still hidden from the graph.
        if (arcs == null)
        {
            arcs = new EdgeList();
        }

        // Both arrays are indexed by node.index(), so every index must lie in [0, nodeCount).
        int[] startTimes = new int[graph.nodeCount()];
        int[] finishTimes = new int[graph.nodeCount()];

        /*
         * An edge whose source lies inside the search interval of its target points back to an
         * ancestor. The intervals are recorded by a DfsTimestamps search.
         */
        DfsBase dfs = new DfsTimestamps(startTimes, finishTimes);
        // Directed mode makes the intervals follow arc direction, which the ancestor test below
        // depends on.
        dfs.setDirectedMode(true);
        dfs.start(graph);

        EdgeIterator it = graph.edges();
        while (it.isValid())
        {
            Edge edge = it.edge();
            int from = edge.source()
                           .index(),
                    to = edge.target()
                             .index();

            // The source's interval lies strictly inside the target's, so the target is an
            // ancestor. Example: target start 1 and finish 6, source start 3 and finish 4.
            if (startTimes[from] > startTimes[to] && finishTimes[from] < finishTimes[to])
            {
                // The edge is recorded before it is hidden, so the list keeps it for later
                // restoring.
                arcs.add(edge);
                graph.hideEdge(edge);
            }

            it.next();
        }
    }

    /**
     * <p>
     * Replaces all edges of the graph by edges that link the nodes of each chain head-to-tail.
     * </p>
     * 
     * @param graph
     *            an acyclic graph
     * @return <code>false</code> if the graph has no nodes, else <code>true</code>
     */
    private static boolean linkChains(Graph graph)
    {
        // Throws ArgumentException on a cycle and also sorts the graph's nodes into topological
        // order.
        int[] sorted = topologicalOrder(graph);
        // An empty graph returns before any edge is removed.
        if (sorted.length == 0) return false;
        ElementList reordered = Layouts.reorder(graph,
                                                sorted);
        LinkedCollection chains = new LinkedCollection();
        // Chains are found through existing arcs, so this must run before the arcs are cleared
        // below. It also empties the reordered list.
        splitChains(reordered,
                    chains);
        ElementList[] cs = new ElementList[chains.size()];
        chains.toArray(cs);

        ElementCursor cur;
        EdgeIterator it = graph.edges();
        // clear all arcs
        while (it.isValid())
        {
            // All arcs go, including those inside chains; the chain lists keep the nodes, which
            // are relinked below.
            graph.removeEdge(it.edge());
            it.next();
        }
        // then add edges along the chains
        for (int idx = 0; idx < cs.length; ++idx)
        {
            // splitChains puts at least one node in every chain, so the first element is always
            // valid.
            cur = cs[idx].newCursor();
            Node2 prev = cur.getElement();
            cur.next();
            while (cur.isValid())
            {
                Node2 from = prev;
                prev = cur.getElement();
                // Each node is linked to its successor on the chain. A chain of one node gets no
                // edge.
                graph.createEdge(from,
                        prev);
                cur.next();
            }
        }
        return true;
    }

    /**
     * <p>
     * Add transitive arcs among the nodes of the graph so that each node has an arc to every node
     * it reaches (if not already present).
     * </p>
     * 
     * @param graph
     *            the graph whose transitive arcs are to be added
     * @throws ArgumentException if the graph is not acyclic
     */
    public static void addTransitiveArcs(Graph graph)
    {
        // Null means the added arcs are not reported.
        addTransitiveArcs(graph,
                          null);
    }

    /**
     * <p>
     * Add transitive arcs among the nodes of the graph so that each node has an arc to every node
     * it reaches (if not already present). The nodes of the graph are sorted in topological order.
     * </p>
     * 
     * @param graph
     *            the graph whose transitive arcs are to be added
     * @param arcs
     *            an optional EdgeList into which the added arcs will be placed. New entries are
     *            added to any preexisting content.
     * @throws ArgumentException if the graph is not acyclic
     */
    public static void addTransitiveArcs(Graph graph,
                                         EdgeList arcs)
    {
        // reorder the nodes so forward graph traversal is possible
        int[] sortMap = topologicalOrder(graph);
        // splitChains empties this list, so computeReach receives a second, fresh reorder of the
        // graph.
        ElementList reordered = Layouts.reorder(graph,
                                                sortMap);
        LinkedCollection chains = new LinkedCollection();
        splitChains(reordered,
                    chains);
        ElementList[] cs = new ElementList[chains.size()];
        // Chains follow the topological order, so each chain's nodes appear in ascending rank.
        chains.toArray(cs);
        // compute for each chain the lowest rank on it that is reachable from each node
        int[][] reach = computeReach(cs,
                                     Layouts.reorder(graph,
                                                     sortMap),
                                     sortMap);

        // reach is computed before any arc is added, so new arcs do not feed back into it.
        ElementCursor cur1 = graph.nodes();
        // at each node u, for each chain c, for each node v on c from the first reachable one on, add arc (u,v)
        while (cur1.isValid())
        {
            // cur2 will walk over the nodes on a chain
            // first for the node...
            Node2 u = cur1.getElement();
            // Reach entries are indexed by rank, not by node index.
            int rank_u = sortMap[u.index()];
            // ...then for each chain ...
            for (int idx = 0; idx < cs.length; ++idx)
            {
                // ...and then for each node on the chain
                ElementCursor cur2 = cs[idx].newCursor();
                while (cur2.isValid())
                {
                    Node2 v = cur2.getElement();
                    // Chain nodes are linked in ascending rank, so every chain node from the first
                    // reachable rank on is also reachable. A value of Integer.MAX_VALUE matches no
                    // node. Self-loops and arcs already present are skipped.
                    if (reach[idx][rank_u] <= sortMap[v.index()] &&
                        u != v &&
                        !graph.containsEdge(u,
                                             v))
                    {
                        Edge e = graph.createEdge(u,
                                                   v);
                        if (arcs != null)
                        {
                            arcs.add(e);
                        }
                    }
                    cur2.next();
                }
            }
            cur1.next();
        }
    }

    /**
     * <p>
     * Remove any redundant, transitive arcs among the nodes of the graph. Such arcs are any from a
     * node to another node which is also reachable from it along a longer path.
     * </p>
     * 
     * @param graph
     *            the graph whose transitive arcs are to be removed
     * @throws ArgumentException if the graph is not acyclic
     */
    public static void reduceTransitiveArcs(Graph graph)
    {
        reduceTransitiveArcs(graph,
                             null);
    }

    /**
     * <p>
     * Find the redundant, transitive arcs among the nodes of the graph. Such arcs are any from a
     * node to another node which is also reachable from it along a longer path. The nodes of the
     * graph are sorted in topological order.
     * </p>
     * 
     * <p>
     * If no EdgeList is given, the arcs are removed from the graph. Otherwise they are only added
     * to the given list and the graph keeps them.
     * </p>
     * 
     * @param graph
     *            the digraph upon which the operation will occur
     * @param arcs
     *            an optional EdgeList into which the redundant arcs will be placed.
     * @throws ArgumentException if the graph is not acyclic
     */
    public static void reduceTransitiveArcs(Graph graph,
                                            EdgeList arcs)
    {
        // first sort the graph
        int[] sorted = topologicalOrder(graph);
        // list of nodes in reordered sequence
        Node2[] rn = Layouts.reorder(graph,
                                                      sorted)
                                  .toElementArray();

        /*
         * paths[i][j] tells whether the node of rank j is reachable from the node of rank i;
         * chain marks the nodes already reached from the current node.
         */
        boolean[][] paths = new boolean[rn.length][rn.length];
        // Every mark set in chain is also set in the current row of paths. This lets the cleanup
        // below reset chain from that row alone.
        boolean chain[] = new boolean[rn.length];
        // walk from the right-side up and examine paths which start from each node
        for (int idx = rn.length - 1; idx > -1; --idx)
        {
            // Clear results from last time.
            for (int idx2 = 0; idx2 < rn.length; ++idx2)
            {
                // The row may hold stale data from an earlier call pattern, so it is reset before
                // use.
                paths[idx][idx2] = false;
            }
            // always include self
            paths[idx][idx] = true;
            chain[idx] = true;
            // work on the successors
            Node2 n1 = rn[idx];
            EdgeIterator it = n1.outEdges();
            while (it.isValid())
            {
                // rank of target node of arc
                Node2 n2 = it.edge()
                                 .target();
                // The graph is acyclic and sorted, so rank is always greater than idx.
                int rank = sorted[n2.index()];
                // if not reached yet, take over what the target reaches
                if (!chain[rank])
                {
                    // Entries below rank are never true in row rank, so the scan starts there.
                    for (int idx2 = rank; idx2 < rn.length; ++idx2)
                    {
                        if (paths[rank][idx2])
                        {
                            if (!chain[idx2])
                            {
                                chain[idx2] = true;
                                paths[idx][idx2] = true;
                            }
                        }
                    }
                }
                // examine transitive arcs for removal
                Edge arc;
                // The arc idx->rank is redundant if some node between them is reachable from idx
                // and reaches rank itself.
                for (int idx2 = idx + 1; idx2 < rank; ++idx2)
                {
                    if (n1.getEdgeTo(rn[idx2]) != null && paths[idx2][rank])
                    {
                        if (arcs != null)
                        {
                            // Each parallel arc to n2 is listed once, when it is the one being iterated.
                            arcs.add(it.edge());
                        }
                        else
                        {
                            // All parallel arcs to n2 are removed.
                            while ((arc = n1.getEdgeTo(n2)) != null)
                            {
                                graph.removeEdge(arc);
                            }
                        }
                        break;
                    }
                }
                it.next();
            }
            // clear chain info for next iteration
            for (int idx2 = idx; idx2 < rn.length; ++idx2)
            {
                if (paths[idx][idx2])
                {
                    chain[idx2] = false;
                }
            }
        }
    }

    /**
     * Splits the given nodes into chains. Each chain starts with the first remaining node and takes
     * every following node that the last node of the chain has an edge to. The given list is
     * emptied.
     */
    private static void splitChains(ElementList references,
                                    LinkedCollection chains)
    {
        ElementList chain;
        Node2 prev, cur;
        ElementCursor cur2;

        while (!references.isEmpty())
        {
            chain = new ElementList();
            prev = references.first();
            references.remove(prev);
            chain.add(prev);

            // The scan goes in list order, and only arcs from the newest chain node extend the
            // chain. With a topologically ordered list this yields paths of ascending rank.
            cur2 = references.newCursor();
            while (cur2.isValid())
            {
                cur = cur2.getElement();
                if (prev.getEdgeTo(cur) != null)
                {
                    references.remove(cur);
                    chain.add(cur);
                    prev = cur;
                }
                cur2.next();
            }
            chains.add(chain);
        }
    }

    /**
     * method to find, for each chain and each node, the lowest rank on that chain which is
     * reachable from the node
     *
     * @return a 2-D matrix indexed by chain and node rank. If an element is "Integer.MAX_VALUE",
     *         then no node of the chain is reachable.
     */
    private static int[][] computeReach(ElementList[] chains,
                                        ElementList reordered,
                                        int[] sorted)
    {
        // map nodes to chains in order to compute the reachable nodes
        int[] chainMap = new int[sorted.length];
        ElementCursor cur2, cur1;
        for (int idx = 0; idx < chains.length; ++idx)
        {
            cur2 = chains[idx].newCursor();
            while (cur2.isValid())
            {
                // chainMap is indexed by rank, so it maps a node's rank to its chain.
                chainMap[sorted[cur2.getElement().index()]] = idx;
                cur2.next();
            }
        }

        // initialize all (chain,node) pairs for reach
        int[][] reach = new int[chains.length][chainMap.length];
        for (int idx = 0; idx < chains.length; ++idx)
        {
            for (int idx2 = 0; idx2 < chainMap.length; ++idx2)
            {
                // Integer.MAX_VALUE marks a chain with no reachable node.
                reach[idx][idx2] = Integer.MAX_VALUE;
            }
        }

        // walk from the right side leftward
        int rank;
        // The walk runs from the highest rank down, so each target's row is final before its
        // sources read it.
        cur1 = reordered.newCursor();
        cur1.toLast();
        while (cur1.isValid())
        {
            rank = sorted[cur1.getElement().index()];
            EdgeIterator it = cur1.getElement().outEdges();
            while (it.isValid())
            {
                Node2 tn = it.edge()
                                     .target();
                int temp = sorted[tn.index()];
                // A target processed earlier has its own-chain entry set to its rank, so its reach
                // is merged here.
                if (temp <= reach[chainMap[temp]][temp])
                {
                    // take over the reach of the target for all chains
                    for (int idx = 0; idx < chains.length; ++idx)
                    {
                        reach[idx][rank] = Math.min(reach[idx][rank],
                                                    reach[idx][temp]);
                    }
                }
                it.next();
            }
            // the node reaches itself on its own chain
            reach[chainMap[rank]][rank] = rank;
            cur1.prev();
        }
        return reach;
    }

    /**
     * <p>
     * Compute a topological sort of the given graph, sort the graph's nodes by it and return the
     * sort order. If the graph is not acyclic, the method throws an
     * {@link app.graph.ArgumentException}.
     * </p>
     */
    private static int[] topologicalOrder(Graph graph)
    {
        // isAcyclic fills sorted with the rank of each node, indexed by node index.
        int[] sorted = new int[graph.nodeCount()];
        if (!Layouts.isAcyclic(graph,
                               sorted)) throw new ArgumentException("Graph must be acyclic for this operation");
        // Reorders the graph's node sequence by rank, so later walks over graph.nodes() run in
        // topological order.
        graph.sortElements(null,
                           ComparatorUtils.createComparator(DataMapFactory.fromIntArray(sorted)));
        return sorted;
    }
}
