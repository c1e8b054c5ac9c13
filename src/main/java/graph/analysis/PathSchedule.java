package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.graph.ValueGetter;

/**
 * Methods for scheduling through path-finding through a diagram
 */
public class PathSchedule {

    /**
     * Solve a scheduling problem using integer-labled nodes and length functions.
     *
     * @param f the graph of constraints
     * @param ws the node labeling to update
     * @param l the node length function
     * @param x the node value function
     * @return the makespan obtained
     */
    public static int solve(Graph f, MapAccessor ws, ValueGetter l, ValueGetter x) {
        // Delegates with no arc filter, no reference node and incremental mode off.
        return solveWith(f, ws, l, x, null, null, false);
    }

    /**
     * Solve the same problem using integer-labled nodes and length
     * function.
     *
     * @param f the graph of constraints
     * @param ws the node labeling to update
     * @param l the node length function
     * @param x the node value function
     * @param con the arcs to take into account
     * @param v0 the reference node for timing
     * @param incremental true, if incremental scheduling should be used
     * @return the makespan obtained
     */
    public static int solveWith(Graph f, MapAccessor ws, ValueGetter l, ValueGetter x, EdgeMap con, Node2 v0, boolean incremental) {
        return new NetworkSimplex().solveWithBounds(f, ws, l, x, con, v0, incremental);
    }


    /**
     * Solve the same problem using arc lengths. The start times in wn
     * are read and updated.
     *
     * @param f the graph of constraints
     * @param wn the node labeling containing the start time of nodes
     * @param ld a map containing the length of arcs
     * @return the makespan obtained
     */

    public static int solveFromArcs(Graph f, MapAccessor wn, EdgeMap ld) {
        TightTreeBuilder m = new TightTreeBuilder();

        // Indexed by node index and sized by node count. Start times are copied in here, updated
        // by computeRange and then written back.
        int[] wi = new int[f.nodeCount()];
        ElementCursor cursor = f.nodes();
        while (cursor.isValid()) {
            Node2 Q = cursor.getElement();
            wi[Q.index()] = wn.getInt(Q);
            cursor.next();
        }

        // Indexed by edge index, so edge indices must be below edgeCount.
        int[] len = new int[f.edgeCount()];
        for (EdgeIterator Arc = f.edges(); Arc.isValid(); Arc.next()) {
            Edge arc = Arc.edge();
            len[arc.index()] = ld.getInt(arc);
        }

        // computeRange updates wi in place, and its return value is passed through as the
        // makespan.
        int t = m.computeRange(f, wi, len);
        cursor = f.nodes();
        while (cursor.isValid()) {
            Node2 e = cursor.getElement();
            // Every node is written back, so wn holds the updated times.
            wn.setInt(e, wi[e.index()]);
            cursor.next();
        }
        return t;
    }

    /**
     * Index-based variant: wi holds node values by node index,
     * len holds arc lengths by edge index.
     */
    public static int solveIndexed(Graph f, int wi[], int len[]) {
        TightTreeBuilder m = new TightTreeBuilder();
        // Same as solveFromArcs but without map copies: the caller's wi array is updated in place.
        return m.computeRange(f, wi, len);
    }
}
