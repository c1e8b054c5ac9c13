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
import app.graph.ValueGetter;
import v.drp.ArcArrayView;
import app.util.DataMapFactory;
import app.util.MinHeap;
import v.cache2.DijkstraFrontier;
import v.cache2.Frontier;

/**
 * Shortest-path algorithm suite.
 *
 * <p>All algorithms follow a consistent pattern: results are written into
 * caller-allocated arrays ({@code dist[]} per vertex, {@code parent[]} per
 * vertex) rather than returned as objects.
 *
 * <h3>Array and map overloads</h3>
 *
 * Each algorithm exposes two method families:
 * <ul>
 *   <li>{@code foo(Graph, source, ..., double[] dist, Edge[] parent)} —
 *       the primary implementation, working on arrays indexed by node index
 *       and arc index.</li>
 *   <li>{@code fooValues(Graph, source, ..., MapAccessor dist,
 *       MapAccessor parent)} — convenience wrappers that read arc costs from a
 *       {@link ValueGetter} where needed, call the primary algorithm on
 *       arrays, and copy the results into the given maps.</li>
 * </ul>
 *
 * <h3>Complexity summary</h3>
 * <pre>
 *   Algorithm         Implementation  Time              Negative arcs?
 *   ─────────────────────────────────────────────────────────────────
 *   bfsTree           BFS             O(V+E)            no
 *   dagTree           Topo sort DP    O(V+E)            yes (DAG only)
 *   dijkstraTree      Priority queue  O((V+E) log V)    no
 *   bellmanFordTree   BF queue (SPFA) O(V·E)            yes
 *   bidirectionalCost bidirect. Dijk. O((V+E) log V)    no
 *   allPairsDistances Johnson's alg.  O(V·E·log V)      yes
 * </pre>
 */
public class ShortestPaths {

    private ShortestPaths() {}   ///< Non-instantiable utility class.

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 1 — BFS  (unweighted graphs)
    // ──────────────────────────────────────────────────────────────────────────
    // Level-order BFS computes unweighted shortest paths.  Each vertex is
    // discovered at most once via the parent[] array, giving O(V+E) time.
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * BFS shortest-path distances from source.
     * dist[] must be length nodeCount().
     * Time: O(V+E).
     */
    public static void bfsDistances (Graph g, Node2 src, boolean dir, double[] dist)
    {
        // The parent array is thrown away, and only the distances are written into the caller's
        // array.
        bfsTree ( g, src, dir, dist, new Edge[g.nodeCount ()] );
    }

    /**
     * BFS shortest-path tree and distances from source.
     *
     * <p><b>Tree construction via {@code parent[] == null} test:</b>
     * {@code parent[]} acts as both the parent store (written when a vertex is
     * first discovered) and a visited flag (non-null means visited).  The
     * source is marked with the graph's sentinel edge while the search runs;
     * after the algorithm completes, {@code parent[source]} is cleared to
     * {@code null} since the source has no predecessor.
     *
     * <p><b>Undirected traversal:</b> For undirected graphs both out-arcs and
     * in-arcs are followed so that the BFS treats the graph as bidirectional.
     * For directed graphs only out-arcs are followed.
     *
     * dist[] and parent[] must be length nodeCount().
     * Time: O(V+E).
     */
    public static void bfsTree (Graph g, Node2 src, boolean dir, double[] dist, Edge[] parent)
    {
        int nv = g.nodeCount ();
        // The heap is sized for all nodes. Each node is pushed at most once because of the parent
        // test below.
        MinHeap q = new MinHeap (nv + 1); // +1: BFS queue can hold all nodes
        boolean[] visited = new boolean[nv];
        for (int i = 0; i < nv; i ++) { parent [i] = null; dist [i] = Double.POSITIVE_INFINITY; }
        // The sentinel makes the source look visited, so arcs leading back to it do not rediscover
        // it. Every other node starts with a null parent, which means unvisited.
        dist [src.index ()] = 0.0; parent [src.index ()] = g.sentinelEdge (); q.push (src); // sentinel as temp parent of src
        while ( ! q.isEmpty () ) {
            Node2 u = (Node2) q.pop ();
            double nextDist = dist [u.index ()] + 1.0;
            // Forward scan: follow out-arcs to enqueue unvisited targets
            for ( Edge arc = u.firstOut (); arc != null; arc = arc.nextOut () ) {
                int vi = arc.target ().index ();
                // A node is assigned its parent and distance only the first time it is reached. A
                // later arc to it is ignored because parent is then non-null.
                if ( parent [vi] == null ) { parent [vi] = arc; dist [vi] = nextDist; q.push (arc.target ()); }
            }
            // Undirected: also follow in-arcs (reverse traversal) to make the BFS bidirectional.
            if ( ! dir ) {
                for ( Edge arc = u.firstIn (); arc != null; arc = arc.nextIn () ) {
                    int vi = arc.source ().index ();
                    if ( parent [vi] == null ) { parent [vi] = arc; dist [vi] = nextDist; q.push (arc.source ()); }
                }
            }
        }
        // After this step a null parent means either the source or an unreachable node. dist tells
        // the two apart, since it is 0.0 for the source and infinite for unreachable nodes.
        parent [src.index ()] = null; // clear sentinel: source is the root of the tree
    }

    /** BFS tree + distances with map output. Time: O(V+E). */
    public static void bfsValues (Graph g, Node2 src, boolean dir, MapAccessor distMap, MapAccessor parentMap)
    {
        double[] dist = newVertexArray ( g );
        Edge   [] parent = newArcArray    ( g );
        bfsTree ( g, src, dir, dist, parent );
        storeVertexCosts ( g, dist,   distMap );
        storeArcs        ( g, parent, parentMap );
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 2 — DAG shortest paths  (directed, arbitrary weights)
    // ──────────────────────────────────────────────────────────────────────────
    // For a directed acyclic graph, shortest paths can be computed in
    // topological order in a single pass: O(V+E) time total.  Each out-arc of
    // a reachable vertex u is relaxed exactly once when u is processed.
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Shortest distances from src in a DAG with possibly negative arc costs.
     * @param arcCost  indexed by arc storage index
     * @return false if the graph is not acyclic
     */
    public static boolean dagDistances (Graph g, Node2 src, double[] arcCost,
                                          double[] dist)
    {
        // A false result means the graph has a cycle, and in that case dist is not written.
        return dagTree ( g, src, arcCost, dist, new Edge[g.nodeCount ()] );
    }

    /**
     * Shortest-path tree and distances from src in a DAG.
     *
     * <p>Nodes are visited in topological order via the order[] array.
     * Because the graph is acyclic, all predecessors of a vertex are processed
     * before it, so each arc needs to be relaxed only once.
     *
     * <p>The source's parent[] entry holds the graph's sentinel edge while the
     * search runs (only when the graph has edges) and is cleared at the end.
     *
     * dist[] and parent[] must be length nodeCount().
     * Time: O(V+E).  Space: O(V) for order[] and sortedNodes[].
     * @return false if the graph is not acyclic
     */
    public static boolean dagTree (Graph g, Node2 src, double[] arcCost,
                                     double[] dist, Edge[] parent)
    {
        int nv = g.nodeCount ();
        int[] order = new int[nv]; // order[nodeIndex] = topoRank
        // The topological numbering must fail on a cycle, in which case dist and parent are left
        // untouched. order must map every node to a distinct rank from 0 to nv-1, because
        // sortedNodes relies on it.
        if ( ! Layouts.topologicalNumbering ( g, order ) ) return false;
        // Reconstruct topological order: sortedNodes[rank] = node at that rank.
        Node2[] sortedNodes = new Node2[nv];
        ElementCursor nc = g.nodes ();
        while ( nc.hasCurrent () ) { Node2 w = nc.getElement (); sortedNodes [order [w.index ()]] = w; nc.advance (); }
        for ( int i = 0; i < nv; i ++ ) { dist [i] = Double.POSITIVE_INFINITY; parent [i] = null; }
        dist [src.index ()] = 0.0;
        // Sentinel only when edges exist.
        parent [src.index ()] = g.edgeCount () == 0 ? null : g.sentinelEdge ();
        for ( int i = 0; i < nv; i ++ ) {
            Node2 u = sortedNodes [i]; int ui = u.index ();
            // Nodes that come before src in the order, or that no arc reaches, keep their null
            // parent and are skipped, so their infinite distances are never propagated.
            if ( parent [ui] == null ) continue; // unreachable from source, skip
            double du = dist [ui];
            for ( Edge arc = u.firstOut (); arc != null; arc = arc.nextOut () ) {
                int ai = arc.index (); int vi = arc.target ().index ();
                // Relax: update if unreachable or this path is shorter
                if ( parent [vi] == null || du + arcCost [ai] < dist [vi] ) {
                    parent [vi] = arc;
                    dist [vi] = du + arcCost [ai];
                }
            }
        }
        parent [src.index ()] = null; // no predecessor for source
        return true;
    }

    /** DAG shortest paths with arc costs from a getter and map output. */
    public static boolean dagValues (Graph g, Node2 src,
                                       ValueGetter h,
                                       MapAccessor distMap, MapAccessor parentMap)
    {
        double[] arcCost  = arcCostValues ( g, h );
        double[] dist    = newVertexArray ( g );
        Edge   [] parent = newArcArray    ( g );
        boolean ok = dagTree ( g, src, arcCost, dist, parent );
        storeVertexCosts ( g, dist,   distMap );
        storeArcs        ( g, parent, parentMap );
        return ok;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 3 — Dijkstra
    // ──────────────────────────────────────────────────────────────────────────
    // Dijkstra's algorithm using a priority-queue frontier.
    //
    // Correctness requires all arc costs to be non-negative.  The algorithm
    // extracts the vertex with the smallest tentative distance and relaxes
    // all its outgoing arcs.  For an undirected graph, both out-arcs and
    // in-arcs are relaxed at each vertex — equivalent to treating each
    // undirected edge as two directed arcs of equal cost.
    // ═════════════════════════════════════════════════════════════════════════

    /** Dijkstra shortest-path distances from src. Requires non-negative arc costs. */
    public static void dijkstraDistances (Graph g, Node2 src, boolean dir,
                                           double[] arcCost, double[] dist)
    {
        dijkstraTree ( g, src, dir, arcCost, dist, new Edge[g.nodeCount ()] );
    }

    /**
     * <p><b>Arc relaxation pattern:</b> for each out-arc (u, t) with tentative
     * distance d:
     * <ol>
     *   <li>t not yet discovered (parent[t] == null and t != source): set
     *       dist[t] = d and add t to the frontier.</li>
     *   <li>Improvement (d &lt; dist[t]): update dist[t]; decrease key in
     *       frontier.</li>
     * </ol>
     * In both cases parent[t] is set to the arc; otherwise the arc is skipped.
     *
     * <p><b>Undirected relaxation:</b> for undirected graphs, both out-arcs
     * and in-arcs of u are relaxed separately.  The in-arc pass uses
     * {@code arc.source()} as the target node (the "other end" of the arc
     * from u's perspective) and {@code du + arcCost[arc]} as the tentative
     * distance.
     *
     * dist[] and parent[] must be length nodeCount(); all reset here.
     */
    public static void dijkstraTree (Graph g, Node2 src, boolean dir,
                                      double[] arcCost, double[] dist, Edge[] parent)
    {
        Frontier q = new DijkstraFrontier ( g );
        int nv = g.nodeCount ();
        for ( int i = 0; i < nv; i ++ ) { parent [i] = null; dist [i] = Double.POSITIVE_INFINITY; }
        // Only src starts with a finite distance. Nodes that are never reached keep infinity and a
        // null parent.
        dist [src.index ()] = 0.0; q.add ( src, 0.0 );
        while ( ! q.isEmpty () ) {
            Node2 u = q.poll ();
            double du = dist [u.index ()];
            // Relax all out-arcs of u
            for ( Edge arc = u.firstOut (); arc != null; arc = arc.nextOut () ) {
                Node2 w = arc.target (); int wi = w.index ();
                double dw = du + arcCost [arc.index ()];
                // parent[src] stays null for the whole run, so the w != src test stops the source
                // from being re-added at a cost above 0.
                if ( parent [wi] == null && w != src ) {
                    dist [wi] = dw; q.add ( w, dw );
                } else if ( dw < dist [wi] ) {
                    dist [wi] = dw; q.decrease ( w, dw );
                } else { continue; }
                // Only the add and decrease branches reach this line; a non-improving arc skips it
                // through continue.
                parent [wi] = arc;
            }
            // Undirected: also relax in-arcs using the symmetric arc-cost value.
            if ( ! dir ) {
                for ( Edge arc = u.firstIn (); arc != null; arc = arc.nextIn () ) {
                    Node2 w = arc.source (); int wi = w.index ();
                    // The in-arc pass reuses the same per-arc cost, so an undirected edge costs
                    // the same in both directions.
                    double dw = du + arcCost [arc.index ()];
                    if ( parent [wi] == null && w != src ) {
                        dist [wi] = dw; q.add ( w, dw );
                    } else if ( dw < dist [wi] ) {
                        dist [wi] = dw; q.decrease ( w, dw );
                    } else { continue; }
                    parent [wi] = arc;
                }
            }
        }
    }

    /** Dijkstra with arc costs from a getter and map output. */
    public static void dijkstraValues (Graph g, Node2 src, boolean dir,
                                        ValueGetter h,
                                        MapAccessor distMap,
                                        MapAccessor parentMap)
    {
        double[] arcCost  = arcCostValues ( g, h );
        double[] dist    = newVertexArray ( g );
        Edge   [] parent = newArcArray    ( g );
        dijkstraTree ( g, src, dir, arcCost, dist, parent );
        storeVertexCosts ( g, dist,   distMap );
        storeArcs        ( g, parent, parentMap );
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 4 — Bidirectional Dijkstra
    // ──────────────────────────────────────────────────────────────────────────
    // Runs two Dijkstra expansions at once — one from source, one from
    // target — and keeps the cheapest total cost over nodes reached by both.
    // The search stops when a node reached by both sides is polled, is no
    // longer queued on the other side, and its total cost equals that minimum.
    //
    // Directed graphs: the source side follows out-arcs, the target side
    // in-arcs.  Undirected graphs: both sides follow out-arcs and in-arcs.
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Shortest distance from source to target using bidirectional Dijkstra.
     * dist2[][] and parent2[][] are not needed by the caller (internally allocated).
     *
     * @param arcCost  indexed by arc storage index; non-negative
     * @param parent   length >= max node index; filled with predecessor arcs
     * @return shortest distance, or POSITIVE_INFINITY if unreachable
     */
    public static double bidirectionalCost (Graph g, Node2 src, Node2 tgt,
                                              boolean dir, double[] arcCost,
                                              Edge[] parent)
    {
        return bidirectionalSearch ( g, src, tgt, dir, arcCost, parent );
    }

    /**
     * Shortest path as EdgeList, using bidirectional Dijkstra.
     * Returns empty if target is unreachable.
     */
    public static EdgeList shortestArcs (Graph g, Node2 src, Node2 tgt,
                                             boolean dir, double[] arcCost)
    {
        Edge[] parent = new Edge[g.nodeCount ()];
        // An infinite cost means there is no path. Any finite cost means tgt's predecessor chain
        // was filled during reconstruction.
        if ( bidirectionalCost ( g, src, tgt, dir, arcCost, parent ) != Double.POSITIVE_INFINITY )
            return arcsFromTree ( src, tgt, parent );
        return new EdgeList ();
    }

    /** Shortest path as EdgeList using arc costs from a getter. */
    public static EdgeList shortestArcsByCost (Graph g, Node2 src, Node2 tgt,
                                                    boolean dir,
                                                    ValueGetter h)
    {
        return shortestArcs ( g, src, tgt, dir, arcCostValues ( g, h ) );
    }

    /** Distance + predecessor tree using arc costs from a getter and map output. */
    public static double bidirectionalCostValues (Graph g, Node2 src, Node2 tgt,
                                                       boolean dir,
                                                       ValueGetter h,
                                                       MapAccessor parentMap)
    {
        double[] arcCost = arcCostValues ( g, h );
        Edge   [] parent  = newArcArray   ( g );
        // The returned cost is infinite when no path exists, and tgt's map entry is then null.
        double  cost    = bidirectionalSearch ( g, src, tgt, dir, arcCost, parent );
        storeArcs ( g, parent, parentMap );
        return cost;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // == 5. Collecting all shortest-path arcs  (SHORTEST → ARC)
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Collects all arcs that lie on at least one unweighted shortest path from
     * {@code src} to {@code tgt} (ties included) and marks them {@code true}
     * in {@code edgeMap}.
     *
     * <p>BFS layers from {@code src} are computed first.  Starting at
     * {@code tgt}, arcs (u→w) with {@code level(u) + 1 == level(w)} are
     * marked and u is stamped; the layers are then walked back towards
     * {@code src}, repeating this for every stamped node.
     */
    public static void collectTightArcs (Graph g, Node2 src, Node2 tgt, boolean dir,
                                          final EdgeMap edgeMap)
    {
        MapAccessor distMap = DataMapFactory.wrap( new int[g.nodeCount ()] );
        MapAccessor stampMap  = DataMapFactory.wrap( new boolean[g.nodeCount ()] );
        ElementList[] layers = LayerBuilder.computeLayers ( g, new ElementList (src), dir, distMap );
        // A level of 0 means tgt equals src, so nothing is marked. Nodes at level L are stored in
        // layers[L].
        int tgtLevel = distMap.getInt ( tgt ) ;
        // An arc is tight when its ends are exactly one level apart in the direction of the walk.
        // Only those arcs lie on some shortest path.
        for ( Edge arc = tgt.firstIn (); arc != null; arc = arc.nextIn () )
            if ( distMap.getInt ( arc.source () ) + 1 == distMap.getInt ( arc.target () ) )
            { edgeMap.set ( arc, true ); stampMap.setBoolean ( arc.source (), true ); }
        if ( ! dir ) {
             // In undirected mode an arc can be crossed against its stored direction, so the level
             // test is reversed to match.
             for ( Edge arc = tgt.firstOut (); arc != null; arc = arc.nextOut () )
                 if ( distMap.getInt ( arc.target () ) + 1 == distMap.getInt ( arc.source () ) )
                 { edgeMap.set ( arc, true ); stampMap.setBoolean ( arc.target (), true ); }
        }

        // Layers are scanned from tgt's level downward. Every tight predecessor of a stamped node
        // lies in the next lower layer, so one pass is enough. Layer 0 holds only src and has
        // nothing before it.
        for ( int i = tgtLevel - 1; i > 0; i -- ) {
              ElementCursor nc = layers [i].newCursor ();
              while ( nc.hasCurrent () ) {
                      if (stampMap.getBoolean (nc.getElement () ) ) {
                         for ( Edge arc = nc.getElement ().firstIn (); arc != null; arc = arc.nextIn () )
                             if ( distMap.getInt ( arc.source () ) + 1 == distMap.getInt ( arc.target () ) )
                                { edgeMap.set ( arc, true ); stampMap.setBoolean ( arc.source (), true ); }
                         if ( ! dir ) {
                              for ( Edge arc = nc.getElement ().firstOut (); arc != null; arc = arc.nextOut () )
                              if ( distMap.getInt ( arc.target () ) + 1 == distMap.getInt ( arc.source () ) )
                                { edgeMap.set ( arc, true ); stampMap.setBoolean ( arc.target (), true ); }
                }      }
                      nc.advance ();
    }   }   }

    /** Returns a unit-weight array: all arcs cost 1.0. */
    public static double[] unitWeights (Graph g)
    {
        // The array is indexed by arc index, which assumes arc indices run from 0 to edgeCount-1.
        double[] w = new double[g.edgeCount ()];
        for ( int i = 0; i < g.edgeCount (); i ++ ) w [i] = 1.0;
        return w;
    }

    /**
     * Path reconstruction from predecessor arcs.
     * Follows the predecessor arcs backward from tgt until a node without one
     * is reached; the nodes are returned in that order.
     * @param src source (not used by the walk)
     * @param tgt target (start of traceback)
     * @param h   getter of predecessor arcs per node
     */
    public static ElementList pathFromArcCosts (Node2 src, Node2 tgt,
                                                  ValueGetter h)
    {
        ElementList p = new ElementList ();
        // A tgt without a predecessor gives an empty list, and that includes tgt == src.
        Edge arc = (Edge) h.getObject ( tgt );
        if ( arc != null ) {
            p.add (tgt);
            // Nodes are added from tgt back to the first node with no predecessor, so the list
            // runs in reverse path order.
            while ( arc != null ) { tgt = arc.opposite ( tgt ); p.add (tgt); arc = (Edge) h.getObject ( tgt ); }
        }
        return p;
    }

    /**
     * {@code Edge[]} adapter for {@link #pathFromArcCosts}. Wraps {@code parent[]}
     * via {@link ArcArrayView#of(Edge[])} and delegates to it.
     */
    public static ElementList pathFromTree (Node2 src, Node2 tgt,
                                              Edge[] parent)
    {
        return pathFromArcCosts ( src, tgt, ArcArrayView.of ( parent ) );
    }

    /**
     * Arc collection from predecessor arcs, walking backward from tgt.
     */
    public static EdgeList arcsFromArcCosts (Node2 src, Node2 tgt,
                                               ValueGetter h )
    {
        EdgeList q = new EdgeList ();
        Edge arc = (Edge) h.getObject ( tgt );
        // Arcs are collected from tgt backwards, so the first element is the arc entering tgt.
        while ( arc != null ) { q.add ( arc ); tgt = arc.opposite ( tgt ); arc = (Edge) h.getObject ( tgt ); }
        return q;
    }

    /**
     * {@code Edge[]} adapter for {@link #arcsFromArcCosts}. Wraps
     * {@code parent[]} via {@link ArcArrayView#of(Edge[])} and delegates to it.
     */
    public static EdgeList arcsFromTree (Node2 src, Node2 tgt,
                                           Edge[] parent)
    {
        return arcsFromArcCosts ( src, tgt, ArcArrayView.of ( parent ) );
    }

    // ═════════════════════════════════════════════════════════════════════════
    // == 6. All-pairs shortest cost  (SHORTEST_ALL_PAIRS_COST)
    // ═════════════════════════════════════════════════════════════════════════
    //
    // Algorithm:
    //   1. Take a super-source X and add a zero-cost arc from X to every other
    //      node v.
    //   2. Run Bellman-Ford from X (O(V·E)) to obtain φ[v] = shortest dist X→v.
    //   3. Remove X and all its auxiliary arcs.
    //   4. Re-weight every graph arc (p→q): cRed(p,q) = cost(p→q) + φ[p] − φ[q].
    //      Without negative cycles cRed ≥ 0, so Dijkstra can be used.
    //   5. Run Dijkstra from every node on the reduced costs.
    //   6. Re-scale: dist_original[u→v] = dist_reduced[u→v] + φ[v] − φ[u].
    //
    // Total complexity: O(V·E) for step 2, O(V·(E + V log V)) for step 5 → O(V·E·log V).
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * @param dist  must be [nodeCount][nodeCount]; dist[v][w] = shortest dist v→w.
     * @return false if a negative-cost cycle is detected.
     */
    public static boolean allPairsDistances (Graph g, boolean dir,
                                               double[] arcCost,
                                               double[][] dist)
    {
        // A temporary node acts as the super-source. Every other node temporarily gets an arc from
        // it, and that node is removed from the graph after Bellman-Ford.
        Node2 root = g.createNode ();
        EdgeList tempArcs   = new EdgeList ();
        ElementCursor nc0 = g.nodes ();
        while ( nc0.hasCurrent () ) {
            Node2 other = nc0.getElement ();
            if ( other != root ) tempArcs.add ( g.addEdge ( root, other ) );
            nc0.advance ();
        }
        // The array is sized after the temporary arcs are added, so their indices fit. Temporary
        // arcs cost 0.0 and all other arcs keep their given cost.
        double[] arcSave = new double[g.edgeCount ()];
        double[] pot    = new double[g.nodeCount ()];
        Edge   [] parent  = new Edge[g.nodeCount ()];
        EdgeIterator eic = g.edges ();
        while ( eic.hasCurrent () ) {
            Edge arc = eic.current ();
            arcSave [arc.index ()] = (arc.source () == root) ? 0.0 : arcCost [arc.index ()];
            eic.advance ();
        }

        // In undirected mode the zero-cost arcs can also be followed backwards, from a node to
        // root.
        boolean ok = bellmanFordTree ( g, root, dir, arcSave, pot, parent );

        while ( ! tempArcs.isEmpty () ) g.removeEdge ( tempArcs.removeFirst () );
        g.removeNode ( root );
        if ( ! ok ) return false;
        EdgeIterator eic2 = g.edges ();
        while ( eic2.hasCurrent () ) {
            Edge arc = eic2.current (); int ai = arc.index ();
            // This is the reduced cost. With pot[p] = -3, cost 2 and pot[q] = -5, the result is 2
            // + (-3) - (-5) = 4. Without a negative cycle every reduced cost is at least 0.
            arcSave [ai] = pot [arc.source ().index ()] + arcCost [ai] - pot [arc.target ().index ()];
            eic2.advance ();
        }

        // Dijkstra from each node
        ElementCursor nc = g.nodes ();
        while ( nc.hasCurrent () ) {
            // Each node writes into its own row of dist. The parent array is shared and
            // overwritten by every run, because only the distances are kept.
            dijkstraTree ( g, nc.getElement (), dir, arcSave, dist [nc.getElement ().index ()], parent );
            nc.advance ();
        }
        // Re-scale distances
        nc = g.nodes ();
        while ( nc.hasCurrent () ) {
            int ui = nc.getElement ().index ();
            double s  = pot [ui];
            ElementCursor nc2 = g.nodes ();
            while ( nc2.hasCurrent () ) {
                int vi = nc2.getElement ().index ();
                // This undoes the reweighting. With a reduced distance of 4, pot[v] = -5 and
                // pot[u] = -3, the result is 4 + (-5) - (-3) = 2. Infinite entries stay infinite.
                dist [ui][vi] += pot [vi] - s;
                nc2.advance ();
            }
            nc.advance ();
        }
        return true;
    }

    // ═════════════════════════════════════════════════════════════════════════
    //  PRIVATE: Bi-directional Dijkstra core
    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Core bidirectional Dijkstra implementation.
     *
     * <p>Side 0 searches from src, side 1 from tgt; each side keeps its own
     * {@code dist2[side][]} and {@code parent2[side][]} arrays.  Whenever a
     * relaxed node has been reached by both sides, the best total cost
     * {@code mn} is updated.  A polled node reached by both sides, no longer
     * queued on the other side and with total cost {@code mn}, ends the search.
     *
     * <p><b>Tree reconstruction:</b>
     * <ol>
     *   <li>Source segment: walk {@code parent2[0][]} from the meeting node
     *       back to src, copying each arc into parent[].</li>
     *   <li>Target segment: walk {@code parent2[1][]} from the meeting node
     *       out to tgt; each arc is stored at the node it leads to.</li>
     * </ol>
     */
    private static double bidirectionalSearch (Graph g, Node2 src, Node2 tgt,
                                                  boolean dir, double[] arcCost,
                                                  Edge[] parent)
    {
        // Index 0 is the source side and index 1 the target side; ends[1 - side] is always the
        // opposite search's starting node.
        Node2[]  ends = {src, tgt};
        double[][] dist2  = new double[2][g.nodeCount ()];
        Edge   [][] parent2 = new Edge[2][g.nodeCount ()];
        Frontier[] q     = new Frontier[2];
        q [0] = new DijkstraFrontier ( g );
        q [1] = new DijkstraFrontier ( g );
        q [0].add ( ends [0], 0.0 ); q [1].add ( ends [1], 0.0 );
        // When src equals tgt there is nothing to improve on, so first starts false and mn stays
        // 0.0, which makes the first poll of that node end the search with cost 0.
        boolean first = (src != tgt);        ///< true until the first meeting node is found
        double mn = 0.0;   ///< minimum total path cost so far from the two partial trees
        while ( ! q [0].isEmpty () || ! q [1].isEmpty () ) {
            for ( int side = 0; side < 2; side ++ ) {
                if ( q [side].isEmpty () ) continue;
                Node2 n = q [side].poll (); int ni = n.index ();
                // A node ends the search only if both sides have reached it, the other side has
                // already settled it, and its combined cost equals the best meeting cost seen so
                // far. Until then a cheaper meeting point may still appear.
                if ( ( n == ends [1 - side] || parent2 [1 - side][ni] != null ) && ! q [1 - side].contains ( n )
                        && dist2 [0][ni] + dist2 [1][ni] == mn ) {
                    // Source segment: walk back from the meeting node to src.
                    Node2 w = n; int wi = w.index ();
                    // parent2[0] leads back towards src, so each arc is already stored at the node
                    // it enters. The loop stops at src, whose parent2[0] entry stays null.
                    while ( w != src ) { parent [wi] = parent2 [0][wi]; w = parent [wi].opposite ( w ); wi = w.index (); }
                    // Target segment: walk from the meeting node out to tgt.
                    w = n;  wi = w.index ();
                    Edge arc;
                    // parent2[1] arcs point from a node towards tgt. Storing each arc at the node
                    // on its far side turns the target half into ordinary predecessor form, so
                    // arcsFromTree can walk back from tgt.
                    while ( ( arc = parent2 [1][wi] ) != null ) { w = arc.opposite ( w ); wi = w.index (); parent [wi] = arc; }
                    return mn;
                }
                // Undirected: out-arcs, then in-arcs.  Directed: side 0 out-arcs, side 1 in-arcs.
                boolean inArcs = false;
                Edge arc;
                if ( ! dir ) {
                    arc = n.firstOut ();
                    // A node with no out-arcs starts directly on its in-arcs. Otherwise the switch
                    // to in-arcs happens once the out-arc list runs out.
                    if ( arc == null ) { arc = n.firstIn (); inArcs = true; }
                } else if ( side == 0 ) {
                    arc = n.firstOut ();
                } else {
                    arc = n.firstIn (); inArcs = true;
                }
                while ( arc != null ) {
                    int ai = arc.index (); Node2 w = arc.opposite ( n ); int wi = w.index ();
                    double d = dist2 [side][ni] + arcCost [ai];
                    // The starting node of each side has a null parent2 entry but must never be
                    // re-added, so the ends[side] test keeps it out of the frontier.
                    if ( parent2 [side][wi] == null && w != ends [side] ) {
                        dist2 [side][wi] = d; q [side].add ( w, d );
                    } else if ( d < dist2 [side][wi] ) {
                        q [side].decrease ( w, d ); dist2 [side][wi] = d;
                    } else {
                        // No improvement: advance to the next arc.
                        arc = inArcs ? arc.nextIn () : arc.nextOut ();
                        // This is the same out-to-in switch as below. It is repeated because the
                        // no-improvement branch skips to the next arc with continue.
                        if ( arc == null && ! dir && ! inArcs ) { arc = n.firstIn (); inArcs = true; }
                        continue;
                    }
                    parent2 [side][wi] = arc;
                    // Meeting costs are recorded at relaxation time, so mn may drop below the
                    // value that will finally be accepted. The poll test then waits for a node
                    // whose sum matches it.
                    if ( ( w == ends [1 - side] || parent2 [1 - side][wi] != null ) && ( first || ( dist2 [0][wi] + dist2 [1][wi] ) < mn ) ) {
                        first = false; mn = dist2 [0][wi] + dist2 [1][wi];
                    }
                    arc = inArcs ? arc.nextIn () : arc.nextOut ();
                    if ( arc == null && ! dir && ! inArcs ) { arc = n.firstIn (); inArcs = true; }
                }
        }   }
        // When no meeting node is found, tgt keeps no predecessor, so callers that walk back from
        // tgt get an empty path.
        parent [tgt.index ()] = null;
        return Double.POSITIVE_INFINITY;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 5 — Bellman-Ford  (SPFA + negative-cycle detection)
    // ──────────────────────────────────────────────────────────────────────────
    // Bellman-Ford relaxes all arcs V times, yielding O(V·E) total time.
    // This implementation uses the SPFA ("Shortest Path Faster Algorithm")
    // heuristic: only arcs whose origin was just relaxed are re-queued, so the
    // running time is O(V·E) in the worst case.
    //
    // A pass sentinel (null pushed to the queue) is used to count passes:
    // when n passes complete and the queue is still non-empty, a negative
    // cycle must exist → return false.
    // ═════════════════════════════════════════════════════════════════════════

    /** Bellman-Ford (SPFA) shortest distances. Returns false if a negative cycle exists. */
    public static boolean bellmanFordDistances (Graph g, Node2 src, boolean dir,
                                                   double[] arcCost, double[] dist)
    {
        return bellmanFordTree ( g, src, dir, arcCost, dist, new Edge[g.nodeCount ()] );
    }

    /**
     * @return true if the queue drained within nodeCount() passes; false if a
     *         negative cycle is reachable from src.
     */
    public static boolean bellmanFordTree (Graph g, Node2 src, boolean dir,
                                             double[] arcCost,
                                             double[] dist, Edge[] parent)
    {
        // ═══════════════════════════════════════════════════════════════
        // BELLMAN-FORD ALGORITHM (Shortest Path Faster Algorithm variant)
        // ═══════════════════════════════════════════════════════════════
        //
        // DESCRIPTION:
        //   Iterative relaxation algorithm for computing shortest paths from a
        //   single source in O(V·E) time, which handles negative edge weights.
        //   Uses a queue-based approach (SPFA) with sentinel-based pass counting
        //   for detecting negative cycles.
        //
        // INPUT PARAMETERS:
        //   g       : graph structure
        //   src     : starting node for single-source shortest paths
        //   dir     : true if edges are directed (only out-arcs relaxed)
        //             false if edges are undirected (both in- and out-arcs relaxed)
        //   arcCost : edge weights indexed by arc.index()
        //   dist    : output array for distances from source, initialized to ∞
        //   parent  : output predecessor array for path reconstruction
        //
        // OPERATION:
        //   1. Initialize all distances to ∞, source to 0
        //   2. Queue-based relaxation (SPFA); a node is queued at most once at a time
        //   3. Pass counting via sentinel (null nodes) to detect negative cycles
        //   4. For each node dequeued (unless it's a sentinel):
        //      - Relax all outgoing edges: if dist[from] + weight < dist[to], update
        //      - For undirected graphs, also relax in-edges
        //   5. If the queue empties within V passes, return true
        //   6. Otherwise a negative cycle is reachable; return false
        // ═══════════════════════════════════════════════════════════════

        int nv = g.nodeCount ();
        // The loop ends once nv passes have completed without the queue draining, and that case is
        // reported as a negative cycle.
        int pm = 0;   ///< pass counter; incremented at each pass boundary
        // The capacity covers all nodes plus a single null sentinel.
        MinHeap queue = new MinHeap (nv + 1); // Bellman-Ford work queue; +1 for the sentinel
        boolean[] inQueue = new boolean[nv]; // inQueue[i]: true if node i is currently enqueued

        // Initialize all distances to ∞, clear all parent pointers.
        for ( int i = 0; i < nv; i ++ ) { parent [i] = null; dist[i] = Double.POSITIVE_INFINITY; }
        dist [src.index ()] = 0.0; // Source has distance 0 from itself.
        queue.push ( src ); inQueue [src.index ()] = true; // Enqueue source node.
        // A null entry separates passes. Because inQueue allows each node at most once, the queue
        // never holds more than nv nodes plus one sentinel, which matches the heap size.
        queue.push (null); // Sentinel: pass boundary marker for negative cycle detection.

        // Queue-based relaxation loop: dequeue nodes and relax their outgoing edges.
        // Sentinel (null) marks the end of one pass; increments pm and adds new sentinel.
        // After nv passes, if queue still non-empty → negative cycle reachable.
        while ( pm < nv ) {
            Node2 n = (Node2) queue.pop ();
            if ( n == null ) { // Sentinel detected: end of a pass.
                ++ pm;
                // If a pass ends and nothing new was queued, every distance is final.
                if ( queue.isEmpty () ) return true; // No more nodes to process → convergence.
                queue.push (null); // Add another sentinel for the next pass.
                continue;
            }
            int ni = n.index ();
            inQueue [ni] = false; // Clear the "currently in queue" flag.
            double dn = dist [ni];
            // --- OUT-ARCS RELAXATION (always performed) ---
            for ( Edge arc = n.firstOut (); arc != null; arc = arc.nextOut () ) {
                Node2 w = arc.target ();
                int wi = w.index ();
                double dw = dn + arcCost [arc.index ()];
                // Accept if: (undiscovered and not source) OR (new distance is better)
                if ( ! ( parent [wi] == null && w != src ) && ! ( dw < dist [wi] ) ) continue;
                dist [wi] = dw; parent [wi] = arc;
                // A node that is already queued has its distance updated in place. It is not
                // pushed again, so the queue stays within its capacity.
                if ( ! inQueue [wi] ) { queue.push ( w ); inQueue [wi] = true; }
            }
            // --- IN-ARCS RELAXATION (only for undirected graphs) ---
            if ( dir ) continue;  // Skip in-arc relaxation for directed graphs
            for ( Edge arc = n.firstIn (); arc != null; arc = arc.nextIn () ) {
                Node2 w = arc.source ();
                int wi = w.index ();
                double dw = dn + arcCost [arc.index ()];
                // Accept if: (undiscovered and not source) OR (new distance is better)
                if ( ! ( parent [wi] == null && w != src ) && ! ( dw < dist [wi] ) ) continue;
                dist [wi] = dw; parent [wi] = arc;
                if ( ! inQueue [wi] ) { queue.push ( w ); inQueue [wi] = true; }
            }
        }

        // --- NEGATIVE-CYCLE HANDLING (passes exhausted) ---
        if ( parent [src.index ()] != null ) return false;  // Source has predecessor → negative cycle present.
        // rc is filled by markReachableFrom, following arcs while taking the ie flags into
        // account.
        boolean[] rc = new boolean[g.nodeCount ()];  // rc[]: filled by GraphPartitions.markReachableFrom
        boolean[] rs = new boolean[g.nodeCount ()];  // rs[]: visited by markReachableTree
        boolean[] ie = new boolean[g.edgeCount ()];  // ie[arc] = true for off-tree arcs only
        // Mark arcs not in the shortest-path tree.
        for (EdgeIterator eic = g.edges (); eic.hasCurrent (); eic.advance () ) { Edge arc = eic.current (); if ( arc == parent [arc.target ().index ()] ) continue; ie [arc.index ()] = true; }
        if ( ! dir ) {  // For undirected: also check reverse parent pointers.
            // In undirected mode a tree arc can be the predecessor of its source, so those arcs
            // are also examined against the source's parent entry.
            for (EdgeIterator eic = g.edges (); eic.hasCurrent (); eic.advance () ) { Edge arc = eic.current (); if ( arc == parent [arc.source ().index ()] ) continue; ie [arc.index ()] = true; }
        }
        GraphPartitions.markReachableFrom (g, src, dir, ie, rc);
        // From every node still queued, walk the nodes reachable from it and
        // point parent[] of nodes flagged in rc[] at the arc used to reach them.
        for ( ElementCursor nc = g.nodes (); nc.hasCurrent (); nc.advance () ) {
            Node2 n = nc.getElement ();
            int ni = n.index ();
            // Nodes still queued when the passes ran out are where the search was still changing.
            // Each is walked once; rs stops a second walk from covering nodes already visited.
            if ( inQueue [ni] && ! rs [ni] ) markReachableTree (g, n, dir, rc, rs, parent);
        }
        return false;  // Passes exhausted: a negative cycle is reachable.
    }

    /** Bellman-Ford with arc costs from a getter and map output. */
    public static boolean bellmanFordValues (Graph g, Node2 src, boolean dir,
                                               ValueGetter h,
                                               MapAccessor distMap,
                                               MapAccessor parentMap)
    {
        double[] arcCost  = arcCostValues ( g, h );
        double[] dist    = newVertexArray ( g );
        Edge   [] parent  = newArcArray ( g );
        boolean ok = bellmanFordTree ( g, src, dir, arcCost, dist, parent );
        storeVertexCosts ( g, dist,   distMap );
        storeArcs       ( g, parent, parentMap );
        return ok;
    }

    /** Depth-first walk from n; sets parent[] of unvisited nodes flagged in rc[]. */
    private static void markReachableTree (Graph g, Node2 n, boolean dir,
                                             boolean[] rc, boolean[] rs,
                                             Edge[] parent)
    {
        rs [n.index ()] = true;
        for ( Edge arc = n.firstOut (); arc != null; arc = arc.nextOut () ) {
            Node2 w = arc.target (); int wi = w.index ();
            if ( rs [wi] ) continue;
            // Only nodes flagged in rc get their parent overwritten. Unflagged nodes are still
            // traversed so that flagged nodes beyond them can be reached.
            if ( rc [wi] ) parent [wi] = arc;
            // The walk is recursive, so its depth grows with the length of the reachable chain.
            markReachableTree (g, w, dir, rc, rs, parent);
        }
        if ( ! dir ) {
            for ( Edge arc = n.firstIn (); arc != null; arc = arc.nextIn () ) {
                Node2 w = arc.source (); int wi = w.index ();
                if ( rs [wi] ) continue;
                if ( rc [wi] ) parent [wi] = arc;
                markReachableTree (g, w, dir, rc, rs, parent);
            }
        }
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 7 — Algorithm dispatcher  (SHORTEST_TREE with algo selector)
    // ──────────────────────────────────────────────────────────────────────────
    // Automatically selects the fastest applicable algorithm:
    //   - If directed=true and the graph is a DAG → dagTree()       O(V+E)
    //   - If all arc costs are non-negative        → dijkstraTree()   O((V+E) log V)
    //   - Otherwise                                → bellmanFordTree() O(V·E)
    // The caller can force a specific algorithm by invoking it directly.
    // ═════════════════════════════════════════════════════════════════════════

    /** Auto-selected shortest distances from src; see {@link #shortestTree}. */
    public static boolean shortestDistances (Graph g, Node2 src, boolean dir,
                                               double[] arcCost, double[] dist)
    {
        return shortestTree ( g, src, dir, arcCost, dist, new Edge[g.nodeCount ()] );
    }

    /**
     * Automatic algorithm selector: dispatches to the fastest correct algorithm
     * given the graph's directionality and arc weights.
     *
     * <p><b>Selection cascade:</b>
     * <ol>
     *   <li>If {@code dir == true} (directed graph) and {@code g} is acyclic →
     *       {@link #dagTree} (DP in topological order, O(V+E), handles any sign).</li>
     *   <li>If all arcs have non-negative cost → {@link #dijkstraTree}
     *       (O((V+E) log V)).</li>
     *   <li>Otherwise → {@link #bellmanFordTree} (SPFA variant, O(V·E),
     *       negative-cycle detection).</li>
     * </ol>
     *
     * @return false only if the Bellman-Ford fallback detects a negative cycle.
     */
    public static boolean shortestTree (Graph g, Node2 src, boolean dir,
                                          double[] arcCost, double[] dist,
                                          Edge[] parent)
    {
        // dagTree returns false on a cycle before writing anything. For an undirected call it is
        // skipped, because each edge can be followed both ways and so always forms a 2-cycle.
        if ( dir && dagTree ( g, src, arcCost, dist, parent ) ) return true;
        boolean allPos = true;
        // A cost of exactly 0 still counts as non-negative, so Dijkstra is selected.
        for (EdgeIterator eic = g.edges (); eic.hasCurrent (); eic.advance () ) { if ( arcCost [eic.current ().index ()] < 0 ) { allPos = false; break; } }
        if ( allPos ) { dijkstraTree (g, src, dir, arcCost, dist, parent); return true; }
        return bellmanFordTree (g, src, dir, arcCost, dist, parent);
    }

    /** Auto-select algorithm with arc costs from a getter and map output. */
    public static boolean shortestValues (Graph g, Node2 src, boolean dir,
                                            ValueGetter h,
                                            MapAccessor distMap,
                                            MapAccessor parentMap)
    {
        double[] arcCost  = arcCostValues ( g, h );
        double[] dist    = newVertexArray ( g );
        Edge   [] parent  = newArcArray ( g );
        boolean ok = shortestTree ( g, src, dir, arcCost, dist, parent );
        storeVertexCosts ( g, dist,   distMap );
        storeArcs       ( g, parent, parentMap );
        return ok;
    }

    // ═════════════════════════════════════════════════════════════════════════
    // ──────────────────────────────────────────────────────────────────────────
    //  SECTION 8 — Internal map ↔ array bridge helpers
    // ──────────────────────────────────────────────────────────────────────────
    // These private helpers let the map-based public overloads delegate to the
    // double[]-based core algorithms without duplicating logic.
    //
    // • arcCostValues:    ValueGetter (keyed by Edge) → double[] (indexed 0..edgeCount-1)
    // • vertexCostValues: ValueGetter (keyed by Node2) → double[] (indexed 0..nodeCount-1)
    // • storeVertexCosts: double[] → MapAccessor distances (setDouble per node)
    // • storeArcs:        Edge[]   → MapAccessor predecessors (setObject per node)
    // ═════════════════════════════════════════════════════════════════════════

    /** Extracts arc costs into double[] indexed by arc.index(). */
    private static double[] arcCostValues (Graph g, ValueGetter h)
    {
        double[] ac = new double[g.edgeCount ()];
        // Each arc's cost is stored at its own index, so indices must lie below edgeCount.
        for (EdgeIterator eic = g.edges (); eic.hasCurrent (); eic.advance () ) { Edge arc = eic.current (); ac [arc.index ()] = h.getDouble ( arc ); }
        return ac;
    }

    /** Extracts vertex costs into double[] indexed by node.index(). */
    private static double[] vertexCostValues (Graph g, ValueGetter h)
    {
        double[] vc = new double[g.nodeCount ()];
        for ( ElementCursor nc = g.nodes (); nc.hasCurrent (); nc.advance () )
            { Node2 n = nc.getElement (); vc [n.index ()] = h.getDouble ( n ); }
        return vc;
    }

    /** Creates a double[] of size nodeCount. */
    private static double[] newVertexArray (Graph g) { return new double[g.nodeCount ()]; }

    /** Creates a Edge[] of size nodeCount (predecessor indexed by node.index()). */
    private static Edge[] newArcArray (Graph g) { return new Edge[g.nodeCount ()]; }

    /**
     * Stores distances dist[] into distMap (setDouble per node).
     */
    private static void storeVertexCosts (Graph g, double[] dist,
                                             MapAccessor distMap)
    {
        for ( ElementCursor nc = g.nodes (); nc.hasCurrent (); nc.advance () ) { Node2 n = nc.getElement ();  distMap.setDouble ( n, dist [n.index ()] ); }
    }

    /** Stores parent[] into a MapAccessor map (setObject per node). */
    private static void storeArcs (Graph g, Edge[] parent, MapAccessor mm)
    {
        // A null predecessor is stored as-is for the source and for unreachable nodes.
        for ( ElementCursor nc = g.nodes (); nc.hasCurrent (); nc.advance () ) { Node2 n = nc.getElement ();  mm.setObject ( n, parent [n.index ()] ); }
    }
}
