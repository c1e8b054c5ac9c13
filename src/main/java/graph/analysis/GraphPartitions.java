/*
 * Static helpers that split a graph into weakly connected node components or biconnected edge
 * components, group elements by label, test connectivity and mark reachable nodes. Node labels
 * come from a breadth-first flood fill started at each unlabelled node; edge labels and cut-vertex
 * marks come from BiconnectedSearch. Labelling and grouping are separate steps, and each group
 * method needs labels from 0 to numRegions-1 produced by the matching count method.
 * getComponentLinks and findCycleChain add new edges to the graph they are given.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.DataMapFactory;
import app.util.Queue;

public class GraphPartitions {

    /**
     * Returns one node list per component, indexed by label, with the nodes in graph order.
     */
    public static ElementList[] getComponentNodes(Graph g) {
        int[] region = new int[g.nodeCount()];
        MapAccessor regionMap = DataMapFactory.nodeMap(region);
        int count = labelComponents(g, regionMap);
        return groupNodesByLabel(g, regionMap, count);
    }

    /**
     * Resets every label to -1, then floods from each node still at -1 with the next label, so
     * labels run from 0 to k-1 and k is returned; an empty graph gives 0.
     */
    public static int labelComponents(Graph g, MapAccessor regions) {
        ElementCursor nc = g.nodes();
        while (nc.hasNext()) {
            regions.setInt(nc.getElement(), -1);
            nc.advance();
        }

        int labelId = 0;
        // One queue serves every flood fill. Nodes are labelled before they are enqueued, so each
        // node enters the queue at most once and node count is enough capacity.
        Queue queue = new Queue(g.nodeCount());
        ElementCursor nc2 = g.nodes();
        while (nc2.hasNext()) {
            Node2 n = nc2.getElement();
            if (regions.getInt(n) == -1) {
                labelComponentFrom(n, queue, regions, labelId++);
            }
            nc2.advance();
        }
        return labelId;
    }

    public static ElementList[] groupNodesByLabel(Graph g, MapAccessor regions, int numRegions) {
        ElementList[] groups = new ElementList[numRegions];
        for (int i = 0; i < numRegions; i++) {
            groups[i] = new ElementList();
        }
        ElementCursor nc = g.nodes();
        while (nc.hasNext()) {
            groups[regions.getInt(nc.getElement())].addLast(nc.getElement());
            nc.advance();
        }
        return groups;
    }

    /**
     * The cut-vertex marks go to a throwaway array.
     */
    public static int countEdgeComponents(Graph g, EdgeMap regions) {
        boolean[] visited = new boolean[g.nodeCount()];
        MapAccessor visitedMap = DataMapFactory.nodeMap(visited);
        return countBiconnectedComponents(g, regions, visitedMap);
    }

    /**
     * visited receives the cut-vertex marks. BiconnectedSearch only ever sets them to true, so the
     * map must start all false.
     */
    public static int countBiconnectedComponents(Graph g, EdgeMap regions, MapAccessor visited) {
        BiconnectedSearch search = new BiconnectedSearch(regions, visited);
        search.search(g);
        return search.count;
    }

    public static EdgeList[] groupEdgesByLabel(Graph g, EdgeMap regions, int numRegions) {
        EdgeList[] groups = new EdgeList[numRegions];
        for (int i = 0; i < numRegions; i++) {
            groups[i] = new EdgeList();
        }
        EdgeIterator ei = g.edges();
        while (ei.hasNext()) {
            groups[regions.getInt(ei.current())].add(ei.current());
            ei.advance();
        }
        return groups;
    }

    /**
     * Clears marks, then marks every node reached from root along out-neighbours, or along
     * in-neighbours when forward is false; recursion depth grows with path length.
     */
    public static void markReachable(Graph g, Node2 root, boolean forward, boolean[] marks) {
        for (int i = 0; i < marks.length; i++) {
            marks[i] = false;
        }
        markVisitedRecursive(root, forward, marks);
    }

    /**
     * Works like markReachable but walks edges and skips any edge whose usedEdges entry is true;
     * forward follows out-edges only, otherwise all incident edges.
     */
    public static void markReachableFrom(Graph g, Node2 root, boolean forward, boolean[] usedEdges, boolean[] visited) {
        for (int i = 0; i < visited.length; i++) {
            visited[i] = false;
        }
        markReachableRecursive(root, forward, usedEdges, visited);
    }

    private static void markReachableRecursive(Node2 node, boolean forward, boolean[] usedEdges, boolean[] visited) {
        visited[node.index()] = true;
        EdgeIterator ei;
        if (forward) {
            ei = node.outEdges();
        } else {
            ei = node.incidentEdges();
        }
        while (ei.hasNext()) {
            Edge e = ei.current();
            if (!usedEdges[e.index()]) {
                Node2 n2 = e.opposite(node);
                if (!visited[n2.index()]) {
                    markReachableRecursive(n2, forward, usedEdges, visited);
                }
            }
            ei.advance();
        }
    }

    private static void markVisitedRecursive(Node2 node, boolean forward, boolean[] visited) {
        visited[node.index()] = true;
        ElementCursor nc;
        if (forward) {
            nc = node.outNeighbors();
        } else {
            nc = node.inNeighbors();
        }
        while (nc.hasNext()) {
            Node2 n2 = nc.getElement();
            if (!visited[n2.index()]) {
                markVisitedRecursive(n2, forward, visited);
            }
            nc.advance();
        }
    }

    /**
     * Joins consecutive components with new edges from the first node of component i to the last
     * node of component i+1, so k components get k-1 edges, and none are added when k is 0 or 1.
     */
    public static EdgeList getComponentLinks(Graph g) {
        EdgeList links = new EdgeList();
        ElementList[] parts = getComponentNodes(g);
        for (int i = 0; i < parts.length - 1; i++) {
            links.add(g.addEdge(parts[i].first(), parts[i + 1].last()));
        }
        return links;
    }

    /**
     * An empty graph counts as connected, since zero labels pass the test.
     */
    public static boolean isConnected(Graph g) {
        int[] labels = new int[g.nodeCount()];
        MapAccessor lm = DataMapFactory.nodeMap(labels);
        return labelComponents(g, lm) <= 1;
    }

    public static EdgeList[] getEdgeComponents(Graph g) {
        int[] edgeLabels = new int[g.edgeCount()];
        EdgeMap edgeMap = DataMapFactory.edgeMap(edgeLabels);
        int count = countEdgeComponents(g, edgeMap);
        return groupEdgesByLabel(g, edgeMap, count);
    }

    /**
     * Adds new edges that chain one chosen node per biconnected component, in label order, and
     * returns them; with at most one component it adds nothing.
     */
    public static EdgeList findCycleChain(Graph g) {
        EdgeList chain = new EdgeList();
        boolean[] visited = new boolean[g.nodeCount()];
        MapAccessor visitedMap = DataMapFactory.nodeMap(visited);
        int[] edgeLabels = new int[g.edgeCount()];
        EdgeMap edgeMap = DataMapFactory.edgeMap(edgeLabels);
        int numComps = countBiconnectedComponents(g, edgeMap, visitedMap);
        if (numComps > 1) {
            EdgeList[] comps = groupEdgesByLabel(g, edgeMap, numComps);
            ElementList junctions = new ElementList();

            // Pick one node per component that touches at most one cut vertex.
            for (int c = 0; c < comps.length; c++) {
                EdgeList comp = comps[c];
                Node2 junction = null;
                // A single-edge component is picked through its degree-1 endpoint, checking the
                // tail first. If edges a→b and b→c form two components, this picks a and c and
                // adds one edge between them.
                if (comp.size() == 1) {
                    Edge e = comp.firstEdge();
                    if (e.tail().degree() == 1) {
                        junction = e.tail();
                    } else if (e.head().degree() == 1) {
                        junction = e.head();
                    }
                } else {
                    // Finds the single cut vertex this component touches. A second, different one
                    // clears ok, and the loop condition then ends the scan even though those
                    // branches skip advance.
                    EdgeIterator it = comp.iterator();
                    boolean ok = true;
                    while (it.hasNext() && ok) {
                        Edge e = it.current();
                        if (visitedMap.getBoolean(e.tail())) {
                            if (junction == null) {
                                junction = e.tail();
                            } else if (junction != e.tail()) {
                                ok = false;
                                continue;
                            }
                        }
                        if (!visitedMap.getBoolean(e.head())) {
                            it.advance();
                            continue;
                        }
                        if (junction == null) {
                            junction = e.head();
                        } else if (junction == e.head()) {
                            it.advance();
                            continue;
                        } else {
                            ok = false;
                            continue;
                        }
                        it.advance();
                    }
                    // With exactly one cut vertex, the chosen node becomes the first edge's head
                    // when its tail is that vertex, and its tail otherwise. A component with no
                    // cut vertex stays null and is skipped.
                    if (ok && junction != null) {
                        Edge e = comp.firstEdge();
                        if (e.tail() == junction) {
                            junction = e.head();
                        } else {
                            junction = e.tail();
                        }
                    } else if (!ok) {
                        junction = null;
                    }
                }
                if (junction != null) {
                    junctions.add(junction);
                }
            }
            // Each adjacent pair of chosen nodes gets one new edge, so n chosen nodes give n-1
            // edges.
            Node2 prev = junctions.removeFirstElement();
            while (!junctions.isEmpty()) {
                Node2 next = junctions.removeFirstElement();
                Edge e = g.addEdge(prev, next);
                chain.append(e);
                prev = next;
            }
        }
        return chain;
    }

    /**
     * True for at most one biconnected component, which includes graphs without edges.
     */
    public static boolean isEdgeConnected(Graph g) {
        int[] labels = new int[g.edgeCount()];
        EdgeMap em = DataMapFactory.edgeMap(labels);
        return countEdgeComponents(g, em) <= 1;
    }

    /**
     * Breadth-first flood that follows out-edges to heads and in-edges to tails, so edge direction
     * is ignored; a neighbour is labelled as it is queued.
     */
    private static void labelComponentFrom(Node2 n, Queue q, MapAccessor regions, int lbl) {
        q.enqueue(n);
        regions.setInt(n, lbl);
        while (!q.isEmpty()) {
            Node2 u = (Node2) q.dequeue();
            Edge e = u.firstOutEdge();
            while (e != null) {
                Node2 v = e.head();
                if (regions.getInt(v) == -1) {
                    regions.setInt(v, lbl);
                    q.enqueue(v);
                }
                e = e.nextOutEdge();
            }
            Edge ie = u.firstInEdge();
            while (ie != null) {
                Node2 v = ie.tail();
                if (regions.getInt(v) == -1) {
                    regions.setInt(v, lbl);
                    q.enqueue(v);
                }
                ie = ie.nextInEdge();
            }
        }
    }
}
