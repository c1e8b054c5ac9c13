package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.LinkedCollection;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.DataMapFactory;
import java.util.Arrays;

/**
 * This is a utility class intended for analyzing the overall shape or structure of a Graph, such
 * as trees, forests and paths.
 *
 */
public class Shapes
{
    private Shapes()
    {
        // private constructor so the class cannot be instantiated.
    }

    /**
     * <p>
     * Collects, for each path found by <code>decomposePaths()</code>, the edges that run between
     * nodes of that path and are not self-loops.
     * </p>
     *
     * @param graph
     *            a directed graph
     * @return an array of EdgeLists, one for each path
     */
    public static EdgeList[] pathArcs(Graph graph)
    {
        ElementList[] paths = decomposePaths(graph);
        return pathArcs(graph,
                        paths);
    }

    /**
     * Groups the arcs of each given path the same way, with the paths supplied by the caller.
     */
    public static EdgeList[] pathArcs(Graph graph,
                                      ElementList[] paths)
    {
        EdgeList[] groups = new EdgeList[paths.length];
        EdgeList list;
        ElementCursor cur1, cur2;
        Node2 node;
        EdgeIterator it;
        Edge edge;
        // Each path uses its own marker, so marks need no clearing between paths. 0 is never a
        // marker, so unmarked nodes never match.
        int[] marks = new int[graph.nodeCount()];

        int markerNum = 1;
        for (int idx = 0; idx < paths.length; ++idx)
        {
            // for each nodelist, find all out arcs for nodes on that list,
            // placing them on the current EdgeList.
            list = new EdgeList();
            // mark each node on the path
            cur1 = paths[idx].newCursor();
            while (cur1.isValid())
            {
                marks[cur1.getElement().index()] = markerNum;
                cur1.next();
            }
            cur2 = paths[idx].newCursor();
            while (cur2.isValid())
            {
                node = cur2.getElement();
                // if arcs from this node go to any in the path, add them to edgelist
                it = node.outEdges();
                while (it.isValid())
                {
                    edge = it.edge();
                    // On an out-edge, the opposite node is the target.
                    if (marks[edge.opposite(node)
                                  .index()] == markerNum && !edge.isSelfLoop())
                    {
                        list.appendEdge(edge);
                    }
                    it.next();
                }
                cur2.next();
            }
            groups[idx] = list;
            ++markerNum;
        }
        return groups;
    }

    /**
     * <p>
     * This method decomposes the graph into paths. Leaves are stripped towards their parents;
     * nodes left over start a path together with their descendants.
     * </p>
     *
     * @param graph
     *            a graph
     * @return an array containing the elements of each path in the graph. If no paths exist, the
     *         method returns an array of size 0.
     *
     */
    public static ElementList[] decomposePaths(Graph graph)
    {
        // remaining out-degree of each node
        int[] pathLengths = new int[graph.nodeCount()];
        // paths will be collected here
        LinkedCollection paths = new LinkedCollection();
        // keep a list of all the leaves
        ElementList leaves = new ElementList();
        int count = 0;
        // store the out-degrees and collect the leaves with a single parent
        ElementCursor cur = graph.nodes();
        while (cur.isValid())
        {
            Node2 node = cur.getElement();
            pathLengths[node.index()] = node.outDegree();
            // Only sinks with exactly one parent can be stripped into that parent.
            if (node.outDegree() == 0 && node.inDegree() == 1)
            {
                leaves.appendNode(node);
            }
            cur.next();
        }
        // now strip the leaves and process ancestors
        while (!leaves.isEmpty())
        {
            Node2 node = leaves.popNode();
            // Parents are queued with an in-degree of 0 or 1, so a root can come off the list and
            // must be skipped.
            if (node.inDegree() > 0)
            {
                Node2 parent = node.firstInEdge()
                                    .source();
                --pathLengths[parent.index()];
                // A parent becomes strippable once all its children are gone and it has at most
                // one parent.
                if (parent.inDegree() <= 1 && pathLengths[parent.index()] == 0)
                {
                    leaves.appendNode(parent);
                }
            }
        }
        // now check along each node to see which couldn't be leaves because they
        // had multiple parents and so might not form simple paths.
        cur = graph.nodes();
        while (cur.isValid())
        {
            Node2 node = cur.getElement();
            int length = pathLengths[node.index()];
            // Fully stripped, but it is a root or has several parents and does have children. Its
            // whole subtree forms one path.
            if (length == 0 && node.inDegree() != 1 && node.outDegree() > 0)
            {
                // the node starts a path with all of its descendants
                ElementList path = new ElementList();
                path.appendNode(node);
                collectDescendants(node,
                                   path);
                paths.append(path);
            }
            else if (length > 0 && length < node.outDegree())
            {
                // something which is a parent of a simple path, but isn't itself simple. Walk
                // through its successors and collect the stripped ones into a path.
                ElementList path = new ElementList();
                path.appendNode(node);
                ElementCursor cur2 = node.successors();
                while (cur2.isValid())
                {
                    Node2 n = cur2.getElement();
                    // Only stripped children with a single parent go on the path, each followed by
                    // its descendants.
                    if (pathLengths[n.index()] == 0 && n.inDegree() == 1)
                    {
                        path.appendNode(n);
                        collectDescendants(n,
                                           path);
                    }
                    cur2.next();
                }
                paths.append(path);
            }
            cur.next();
        }
        return (ElementList[]) paths.toArray(new ElementList[paths.size()]);
    }

    /**
     * <p>
     * This method decomposes a tree into its constituent branches by stripping leaves towards
     * their neighbors.
     * </p>
     *
     * @param graph a graph which must be a forest
     * @return an array of lists, each headed by the node the branch was collected into. If
     * <code>graph</code> is not a forest, the result is undefined.
     */
    public static ElementList[] decomposeBranches(Graph graph)
    {
        // list for storing branches for each node
        ElementList[] branches = new ElementList[graph.nodeCount()];
        // a set of edges remaining for collecting leaf nodes
        EdgeList[] edgeSets = new EdgeList[graph.nodeCount()];
        // final collection for accumulating branches (chains)
        LinkedCollection result = new LinkedCollection();
        // memory for use in processing the segments
        ElementList leaves = new ElementList();

        for (int idx = 0; idx < graph.nodeCount(); ++idx)
        {
            branches[idx] = new ElementList();
        }

        // copy the edges into a new list (since they get removed below)
        ElementCursor cur1 = graph.nodes();
        while (cur1.isValid())
        {
            int idx = cur1.getElement().index();
            branches[idx] = new ElementList();
            edgeSets[idx] = new EdgeList();
            EdgeIterator it = cur1.getElement().edges();
            while (it.isValid())
            {
                // The edges are copied so that removals below touch only these sets, never the
                // graph.
                edgeSets[idx].add(it.edge());
                it.next();
            }
            // if a leaf, put it on the list so we can process it below
            if (edgeSets[idx].size() == 1)
            {
                leaves.appendNode(cur1.getElement());
            }
            cur1.next();
        }
        // now process the nodes from the leaves in
        while (!leaves.isEmpty())
        {
            // get the next node and then strip its parent
            Node2 node = leaves.popNode();
            // a node without remaining edges is skipped
            if (edgeSets[node.index()].size() == 0)
            {
                continue;
            }
            // The node's own set is never shrunk, so its one remaining edge leads to the parent.
            Edge edge = edgeSets[node.index()].edges().edge();
            Node2 parent = edge.opposite(node);
            // The parent takes the node's collected branch, then the node itself.
            branches[parent.index()].concatenate(branches[node.index()]);
            branches[parent.index()].appendNode(node);
            edgeSets[parent.index()].remove(edge);
            // if the parent has a single edge left, then add it as a leaf
            if (edgeSets[parent.index()].size() == 1)
            {
                leaves.appendNode(parent);
            }
        }
        cur1 = graph.nodes();
        while (cur1.isValid())
        {
            int idx = cur1.getElement().index();
            if (branches[idx].size() > 0)
            {
                // Only nodes that collected something are reported, each at the head of its list.
                branches[idx].prependNode(cur1.getElement());
                result.add(branches[idx]);
            }
            cur1.next();
        }
        return (ElementList[]) result.toArray(new ElementList[result.size()]);
    }

    /**
     * <p>
     * Determine whether a Graph is a rooted tree: exactly one node without in-arcs and all other
     * nodes with exactly one in-arc.
     * </p>
     *
     * <p>
     * Note that an empty graph is accepted as a tree.
     * </p>
     */
    public static boolean isRootedTree(Graph graph)
    {
        if (graph.isEmpty())
        {
            // An empty graph counts as a tree.
            return true;
        }
        boolean root = false;
        ElementCursor cur = graph.nodes();
        while (cur.isValid())
        {
            Node2 node = cur.getElement();
            if (node.inDegree() == 0)
            {
                if (root)
                {
                    // A second node without in-arcs means there is more than one root.
                    return false;
                }
                root = true;
            }
            else if (node.inDegree() != 1)
            {
                return false;
            }
            cur.next();
        }
        // False when no node lacks in-arcs.
        return root;
    }

    /**
     * <p>
     * Determine whether a Graph is a rooted tree whose out-degree never exceeds the specified
     * quantity.
     * </p>
     */
    public static boolean hasMaxDegree(Graph graph,
                                       int degree)
    {
        // An empty graph passes for any degree.
        if (Shapes.isRootedTree(graph))
        {
            ElementCursor cur = graph.nodes();
            while (cur.isValid())
            {
                if (cur.getElement().outDegree() > degree)
                {
                    return false;
                }
                cur.next();
            }
            return true;
        }
        return false;
    }

    /**
     * The self loops of the graph (edges whose ends are one node), in edge order; the graph keeps
     * them.
     */
    public static EdgeList extractSelfLoops(Graph graph)
    {
        EdgeList loops = new EdgeList();
        for (EdgeIterator it = graph.edges(); it.isValid(); it.next()) {
            if (it.edge().isSelfLoop()) {
                loops.add(it.edge());
            }
        }
        return loops;
    }

    /**
     * <p>
     * Determine whether a Graph, with its arcs taken as undirected, is a single tree.
     * </p>
     *
     * <p>
     * This routine does an undirected depth-first search and fails on any non-tree arc or on a
     * second search tree.
     * </p>
     */
    public static boolean isTree(Graph graph)
    {
        TreeChecker checker = new TreeChecker();
        checker.start(graph);
        // The flag is read only after the whole search has run.
        return checker.isTree;
    }

    /**
     * Directs the tree edges away from <code>root</code>: an undirected search from it turns each
     * tree edge whose source is the farther node. The edges are turned in place, so none are added
     * and the returned list of added edges is empty.
     */
    public static EdgeList spanningTreeEdges(Graph graph,
                                             Node2 root)
    {
        boolean[] reached = new boolean[graph.nodeCount()];
        ElementList queue = new ElementList();
        queue.add(root);
        reached[root.index()] = true;
        while (!queue.isEmpty())
        {
            Node2 node = queue.removeFirstElement();
            EdgeList edges = new EdgeList(node.edges());
            EdgeIterator it = edges.edges();
            while (it.isValid())
            {
                Node2 other = it.edge().opposite(node);
                if (!reached[other.index()])
                {
                    reached[other.index()] = true;
                    if (it.edge().target() == node)
                    {
                        graph.reverseEdge(it.edge());
                    }
                    queue.add(other);
                }
                it.next();
            }
        }
        return new EdgeList();
    }

    /**
     * <p>
     * Determine if a Graph is a set of rooted trees: at least one node without in-arcs and all
     * other nodes with exactly one in-arc. An empty graph is accepted.
     * </p>
     */
    public static boolean isForest(Graph graph)
    {
        if (graph.isEmpty())
        {
            // An empty graph counts as a forest.
            return true;
        }
        boolean found = false;
        ElementCursor cur = graph.nodes();
        while (cur.isValid())
        {
            Node2 node = cur.getElement();
            if (node.inDegree() == 0)
            {
                found = true;
            }
            else if (node.inDegree() != 1)
            {
                return false;
            }
            cur.next();
        }
        // False if every node has an in-arc.
        return found;
    }

    /**
     * <p>
     * Filter the nodes of the graph for leaves: nodes with outdegree = 0 or nodes with degree = 1,
     * depending on the value of <i>directed</i>.
     * </p>
     *
     * @param graph
     *            the graph being scanned
     * @param directed
     *            get nodes without out-arcs when <code>true</code>, and nodes with a single arc
     *            when <code>false</code>.
     * @return a list of the matching nodes, or an empty list if none are found.
     */
    public static ElementList filterNodes(Graph graph,
                                          boolean directed)
    {
        ElementList list = new ElementList();
        ElementCursor cur = graph.nodes();
        while (cur.isValid())
        {
            Node2 n = cur.getElement();
            // In directed mode isolated nodes match too. In undirected mode they never do.
            if ((directed && n.outDegree() == 0) ||
                (!directed && n.degree() == 1))
            {
                list.add(n);
            }
            cur.next();
        }
        return list;
    }

    /**
     * <p>
     * Computes layers starting from the nodes with a single arc and returns the first node of the
     * last layer.
     * </p>
     *
     * @param graph
     *            The Graph under consideration
     * @return the first node of the last layer
     */
    public static Node2 sinkNode(Graph graph)
    {
        // find the leaves
        ElementList sinks = Shapes.filterNodes(graph,
                                               false);
        ElementList[] layered = LayerBuilder.computeLayers(graph,
                                                           sinks);
        return layered[layered.length - 1].first();
    }

    /**
     * <p>
     * Finds a tree's root: the only node without in-arcs if there is exactly one, else the only
     * node without out-arcs if there is exactly one, else the centroid of the tree.
     * </p>
     *
     * @param graph
     *            the tree being examined
     */
    public static Node2 findRoot(Graph graph)
    {
        Node2 root;
        ElementCursor cur = graph.nodes();
        int count = 0;
        root = null;
        cur.toFirst();
        while (cur.isValid())
        {
            if (cur.getElement().inDegree() == 0)
            {
                root = cur.getElement();
                ++count;
            }
            cur.next();
        }
        if (count == 1)
        {
            return root;
        }
        // if we got here, we don't have a tree directed away from a single root. Look for a
        // single node without out-arcs instead.
        count = 0;
        cur.toFirst();
        while (cur.isValid())
        {
            if (cur.getElement().outDegree() == 0)
            {
                root = cur.getElement();
                ++count;
            }
            cur.next();
        }
        if (count == 1)
        {
            return root;
        }
        // Used when neither a single source nor a single sink exists.
        return findCentroid(graph);
    }

    /**
     * <p>
     * Finds the root of the tree and reverses the tree arcs collected by
     * <code>dfsTreeArcs()</code> from it.
     * </p>
     *
     * @return the reversed arcs
     */
    public static EdgeList rootArcs(Graph graph)
    {
        Node2 root = findRoot(graph);
        // The graph keeps the reversed arcs.
        return dfsTreeArcs(graph,
                           root);
    }

    /**
     * <p>
     * Find the centroid of this (un)directed tree, counting nodes only.
     * </p>
     *
     * @param graph
     *            the Graph in question
     * @return a centroid node
     */
    public static Node2 findCentroid(Graph graph)
    {
        // scratch accessor which only receives the node scores
        return findCentroidBy(graph,
                              DataMapFactory.fromIntArray(new int[graph.nodeCount()]));
    }

    /**
     * <p>
     * Scores each node of a tree by the number of node pairs whose connection runs through it,
     * stores the scores in the accessor and returns a node with the highest score.
     * </p>
     *
     * <p>
     * The tree arcs are temporarily reversed by <code>dfsTreeArcs()</code> starting at the first
     * node and restored before returning.
     * </p>
     *
     * @param graph
     *            The Graph to be traversed
     * @param acc
     *            receives the score of each node
     *
     */
    public static Node2 findCentroidBy(Graph graph,
                                       MapAccessor acc)
    {
        Node2 root = graph.firstNode();
        // One-element holder through which the recursion reports the best node.
        Node2[] nodes = new Node2[1];
        int[] finishes = new int[graph.nodeCount()];
        Arrays.fill(finishes,
                    -1);
        // scoreSubtree follows out-arcs, so it relies on the arcs as they stand after this
        // reversal.
        EdgeList arcs = dfsTreeArcs(graph,
                                    root);
        // Starting at -1 guarantees nodes[0] is set, because every score in a tree is at least 0.
        scoreSubtree(root,
                     acc,
                     nodes,
                     finishes,
                     -1);
        // restore the reversed arcs
        EdgeIterator it = arcs.edges();
        while (it.isValid())
        {
            // Reversing the same arcs again restores the original directions.
            graph.reverseEdge(it.edge());
            it.next();
        }
        return nodes[0];
    }

    /*
     * Scores the subtree below start along out-arcs, records the subtree size of each node in
     * finishes and returns the highest score found so far.
     */
    private static int scoreSubtree(Node2 start,
                                    MapAccessor acc,
                                    Node2[] centroids,
                                    int[] finishes,
                                    int score)
    {
        Edge out = start.firstOutEdge();
        int before = 0;
        int totalNodes = 0;
        int term = 0;
        // score the subtrees of the children first and sum up their sizes
        while (out != null)
        {
            Node2 next = out.target();
            // Children are scored first. Each call gets the best score found so far and may raise
            // it.
            int score2 = scoreSubtree(next,
                                      acc,
                                      centroids,
                                      finishes,
                                      score);
            // Ties keep the earlier node, because the comparison is strict.
            if (score2 > score)
            {
                score = score2;
            }
            totalNodes += finishes[next.index()];
            before += finishes[next.index()];
            out = out.nextOutEdge();
        }
        out = start.firstOutEdge();
        // pairs between the subtrees below this node and the rest of the graph
        term = before * (start.getGraph().numberOfNodes() - 1 - before);
        while (out != null)
        {
            Node2 next = out.target();
            // pairs between this subtree and each later sibling subtree
            Edge sib = out.nextOutEdge();
            while (sib != null)
            {
                Node2 nextSib = sib.target();
                // Pairs across two child subtrees. Continuing the example: 2 * 3 = 6, for a total
                // of 11.
                term += finishes[next.index()] * (finishes[nextSib.index()]);
                sib = sib.nextOutEdge();
            }
            out = out.nextOutEdge();
        }
        acc.setInt(start,
                             term);
        // Subtree size including start, which parents read. In the example this is 6.
        finishes[start.index()] = totalNodes + 1;
        if (term > score)
        {
            score = term;
            centroids[0] = start;
        }
        return score;
    }

    /**
     * <p>
     * Traverse the graph undirected using a depth-first strategy from <code>root</code>, reverse
     * the tree edges reported with the current node as their source and return them. The supplied
     * root must be in the Graph.
     * </p>
     */
    public static EdgeList dfsTreeArcs(Graph graph,
                                       Node2 root)
    {
        EdgeList arcs = new EdgeList();
        DfsBase dfs = new TreeEdgeCollector(arcs);
        // Undirected mode lets the search cross arcs against their direction, so the whole tree is
        // reached from root.
        dfs.setDirectedMode(false);
        dfs.startFrom(graph,
                         root);
        // Arcs are reversed only after the search, so the search sees the original directions.
        EdgeIterator it = arcs.edges();
        while (it.isValid())
        {
            graph.reverseEdge(it.edge());
            it.next();
        }
        return arcs;
    }

    /*
     * Appends all descendants of node to path, depth-first.
     */
    private static void collectDescendants(Node2 node,
                                           ElementList path)
    {
        // There is no visited check, so the subgraph below node must be a tree. A node reachable
        // twice would be appended twice.
        ElementCursor cur = node.successors();
        while (cur.isValid())
        {
            Node2 child = cur.getElement();
            path.appendNode(child);
            collectDescendants(child,
                               path);
            cur.next();
        }
    }

    private static Node2 nextOnPath(Node2 node,
                                    boolean directed)
    {
        // Directed mode walks back along in-arcs; otherwise it walks forward along out-arcs.
        return directed ? node.firstInEdge()
                                      .source()
                        : node.firstOutEdge()
                                      .target();
    }

    /**
     * <p>
     * Find the branch point where the walks from the nodes of <code>path</code> towards
     * <code>start</code> meet. The walk from the first node of the path numbers the nodes up to
     * <code>start</code>; the walks from the following nodes stop at the first numbered node.
     * </p>
     *
     * @param graph
     *            the graph being traversed
     * @param start
     *            the node all walks lead to
     * @param directed
     *            if <code>true</code>, walk along the first in-arc of each node, else along the
     *            first out-arc.
     * @param path
     *            the list of nodes to start the walks from
     *
     * @return a branch point node in the graph, or <code>null</code> if the path is empty.
     */
    public static Node2 findBranchPoint(Graph graph,
                                        Node2 start,
                                        boolean directed,
                                        ElementList path)
    {
        if (path.size() == 0)
        {
            return null;
        }

        ElementCursor cur = null;
        // number the nodes on the walk from the first node of the path to start
        int[] pathLength = new int[graph.numberOfNodes()];
        cur = path.newCursor();
        int count = 1;
        Node2 node = cur.getElement();
        while (node != start)
        {
            // Example: walk a, b, c, start numbers a=1, b=2, c=3, start=4.
            pathLength[node.index()] = count++;
            node = nextOnPath(node,
                              directed);
        }
        pathLength[node.index()] = count;
        // The candidate starts at the second node of the first walk, b=2 in the example.
        Node2 minTrans = nextOnPath(cur.getElement(),
                                    directed);
        cur.next();
        // Once the candidate is start, no later walk can move it further.
        while (minTrans != start && cur.isValid())
        {
            node = cur.getElement();
            if (pathLength[node.index()] >= pathLength[minTrans.index()])
            {
                minTrans = nextOnPath(node,
                                      directed);
            }
            else
            {
                // mark the nodes not visited so far until a numbered one is met
                while (pathLength[node.index()] == 0)
                {
                    // Newly walked nodes get 1, which the test below treats as not on the first
                    // walk. Example: walk d, e, c marks d and e with 1 and stops at c=3.
                    pathLength[node.index()] = 1;
                    node = nextOnPath(node,
                                      directed);
                }
                // The first path node also has 1 and is excluded as well. In the example c=3 > 2,
                // so c becomes the candidate.
                if (pathLength[node.index()] != 1 &&
                    pathLength[node.index()] > pathLength[minTrans.index()])
                {
                    minTrans = node;
                }
            }
            cur.next();
        }
        return minTrans;
    }

    /**
     * Determine whether the nodes of a Graph, its arcs taken as undirected, can be coloured with
     * at most k colours so that no arc joins two nodes of one colour.
     */
    public static boolean hasColoring(Graph graph, int k)
    {
        Node2[] nodes = graph.getNodeArray();
        return colorFrom(nodes, 0, new int[graph.nodeIndexBound()], k);
    }

    private static boolean colorFrom(Node2[] nodes, int at, int[] colors, int k)
    {
        if (at == nodes.length)
        {
            return true;
        }
        Node2 node = nodes[at];
        for (int color = 1; color <= k; color++)
        {
            boolean free = true;
            for (ElementCursor cur = node.neighbors(); cur.isValid() && free; cur.next())
            {
                free = colors[cur.getElement().index()] != color;
            }
            if (free)
            {
                colors[node.index()] = color;
                if (colorFrom(nodes, at + 1, colors, k))
                {
                    return true;
                }
            }
        }
        colors[node.index()] = 0;
        return false;
    }

    /**
     * Determine whether a Graph, its arcs taken as undirected, has a closed walk that uses every
     * arc once: every node has an even degree and the graph is connected.
     */
    public static boolean isEulerGraph(Graph graph)
    {
        ElementCursor cur = graph.nodes();
        while (cur.isValid())
        {
            if (cur.getElement().degree() % 2 != 0)
            {
                return false;
            }
            cur.next();
        }
        return GraphPartitions.isConnected(graph);
    }

    /**
     * Determine whether a Graph, its arcs taken as undirected, has no arc whose removal splits the
     * component that holds it.
     */
    public static boolean isBridgeless(Graph graph)
    {
        for (EdgeIterator it = graph.edges(); it.isValid(); it.next())
        {
            Edge edge = it.edge();
            if (!edge.isSelfLoop() && !reaches(graph, edge.source(), edge.target(), edge))
            {
                return false;
            }
        }
        return true;
    }

    private static boolean reaches(Graph graph, Node2 from, Node2 to, Edge without)
    {
        boolean[] seen = new boolean[graph.nodeIndexBound()];
        java.util.ArrayDeque<Node2> queue = new java.util.ArrayDeque<Node2>();
        seen[from.index()] = true;
        queue.add(from);
        while (!queue.isEmpty())
        {
            Node2 node = queue.poll();
            if (node == to)
            {
                return true;
            }
            for (EdgeIterator it = node.edges(); it.isValid(); it.next())
            {
                Node2 next = it.edge().opposite(node);
                if (it.edge() != without && !seen[next.index()])
                {
                    seen[next.index()] = true;
                    queue.add(next);
                }
            }
        }
        return false;
    }

    /**
     * Determine whether every node of a Graph can be given a rank, each arc leading to a higher
     * rank: the graph has no directed cycle.
     */
    public static boolean isFullRank(Graph graph)
    {
        return Layouts.isAcyclic(graph, new int[graph.nodeCapacity()]);
    }

    /**
     * A leaf of the tree, its arcs taken as undirected: the first node with at most one arc.
     */
    public static Node2 leafRoot(Graph graph)
    {
        for (ElementCursor cur = graph.nodes(); cur.isValid(); cur.next())
        {
            if (cur.getElement().degree() <= 1)
            {
                return cur.getElement();
            }
        }
        return graph.firstNode();
    }

    /**
     * The centroid of the tree, the node whose removal leaves the most balanced parts.
     */
    public static Node2 centerRoot(Graph graph)
    {
        return findCentroid(graph);
    }

    /**
     * The middle node of a longest path of the tree, its arcs taken as undirected.
     */
    public static Node2 diameterRoot(Graph graph)
    {
        if (graph.isEmpty())
        {
            return null;
        }
        Node2[] parent = new Node2[graph.nodeIndexBound()];
        Node2 end = farthest(graph, graph.firstNode(), parent);
        Node2 other = farthest(graph, end, parent);
        java.util.ArrayList<Node2> path = new java.util.ArrayList<Node2>();
        for (Node2 n = other; n != null; n = parent[n.index()])
        {
            path.add(n);
        }
        return path.get(path.size() / 2);
    }

    /*
     * Breadth-first from start over the arcs taken as undirected; records each node's parent and
     * returns the last node reached.
     */
    private static Node2 farthest(Graph graph, Node2 start, Node2[] parent)
    {
        java.util.Arrays.fill(parent, null);
        boolean[] seen = new boolean[parent.length];
        java.util.ArrayDeque<Node2> queue = new java.util.ArrayDeque<Node2>();
        seen[start.index()] = true;
        queue.add(start);
        Node2 last = start;
        while (!queue.isEmpty())
        {
            last = queue.poll();
            for (ElementCursor cur = last.neighbors(); cur.isValid(); cur.next())
            {
                Node2 next = cur.getElement();
                if (!seen[next.index()])
                {
                    seen[next.index()] = true;
                    parent[next.index()] = last;
                    queue.add(next);
                }
            }
        }
        return last;
    }

    /**
     * The nodes of each connected component of the graph, its arcs taken as undirected.
     */
    public static ElementList[] nodeComponents(Graph graph)
    {
        return GraphPartitions.getComponentNodes(graph);
    }

    /**
     * The arcs of each component, one list for each node list of components, in the same order.
     */
    public static EdgeList[] edgeComponents(Graph graph, ElementList[] components)
    {
        EdgeList[] edges = new EdgeList[components.length];
        for (int i = 0; i < components.length; i++)
        {
            edges[i] = new EdgeList();
            for (ElementCursor cur = components[i].newCursor(); cur.isValid(); cur.next())
            {
                for (EdgeIterator it = cur.getElement().outEdges(); it.isValid(); it.next())
                {
                    edges[i].add(it.edge());
                }
            }
        }
        return edges;
    }

    public static ElementList[] connectedComponents(Graph graph)
    {
        return nodeComponents(graph);
    }

    public static EdgeList[] componentEdges(Graph graph, ElementList[] components)
    {
        return edgeComponents(graph, components);
    }
}
