/*
 * Adjusts integer node ranks while growing a tree of tight edges, meaning edges whose rank
 * difference equals their length, then shifts the ranks to start at 0 and returns their span.
 * Starting from the first node, absorbTightNodes grows the tree over tight edges. When it stalls,
 * expandTree finds the smallest positive slack to a node outside the tree, shifts every active
 * tree node by that amount and feeds the newly tight nodes back in. Retired nodes miss later
 * shifts, so those shifts are recorded in order and applied at the end.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.ListNode;
import app.graph.Node2;
import app.util.MinHeap;
import java.util.ArrayList;
import java.util.List;

class TightTreeBuilder {
    private ElementList nodeList;
    /**
     * Handle of each node in nodeList. A non-null entry means the node has joined the tree, and it
     * stays non-null after the node is retired.
     */
    private ListNode[] nodeSets;
    /**
     * Retired nodes and Integer rank shifts, in the order they happened.
     */
    private List order;
    /**
     * count is the number of retired nodes, so nodeList.size() + count is the tree size.
     */
    private int currentRound, count;
    private int[] rank;
    private int[] length;
    /**
     * Round in which each node was last added to frontier by expandTree, so a tied node is added
     * only once per candidate slack.
     */
    private int[] stamp;
    private MinHeap frontier;
    private static final boolean DEBUG = false;

    public TightTreeBuilder() {
    }

    public int computeRange(Graph g, int[] prio, int[] len) {
        nodeSets = new ListNode[g.nodeCount()];
        nodeList = new ElementList();
        // rank is the same array as prio, so the caller's array is updated in place.
        rank = prio;
        length = len;
        stamp = new int[g.nodeCount()];
        currentRound = 0;
        frontier = new MinHeap(nodeSets.length);
        order = new ArrayList(g.nodeCount() * 2);
        count = 0;

        Node2 seed = g.firstNode();
        int si = seed.index();
        frontier.insert(seed);
        nodeSets[si] = nodeList.addNode(seed);

        while (!frontier.isEmpty()) {
            absorbTightNodes();
            // Expanding stops once every node is either in the tree or retired.
            if (nodeList.size() + count < g.nodeCount()) {
                expandTree();
            }
        }

        // Replay the recorded shifts backwards to get each node's final rank.
        int delta = 0;
        int i = order.size() - 1;
        while (i >= 0) {
            Object o = order.get(i);
            if (o instanceof Integer) {
                delta += ((Integer) o).intValue();
            } else {
                Node2 n = (Node2) o;
                // A retired node gets every shift recorded after it, which are the shifts applied
                // to the active list after the node left.
                rank[n.index()] = rank[n.index()] + delta;
            }
            i--;
        }

        int minRank = Integer.MAX_VALUE;
        // maxRank starts at the smallest int so the span holds only the actual ranks.
        int maxRank = Integer.MIN_VALUE;
        int j = rank.length - 1;
        while (j >= 0) {
            minRank = Math.min(minRank, rank[j]);
            maxRank = Math.max(maxRank, rank[j]);
            j--;
        }

        // Normalising makes the smallest rank 0, and the return value is max - min + 1; for
        // example, ranks from 2 to 5 become 0 to 3 and 4 is returned.
        i = prio.length - 1;
        while (i >= 0) {
            prio[i] -= minRank;
            i--;
        }

        nodeSets = null;
        nodeList = null;
        order = null;
        length = null;
        frontier = null;
        rank = null;
        return maxRank - minRank + 1;
    }

    // Finds the minimal slack edge leaving the tree and shifts the tree's ranks by it.
    private void expandTree() {
        currentRound++;
        int slack = Integer.MAX_VALUE;
        // Records which side the current minimum came from: true for an in-edge from an outside
        // tail, false for an out-edge to an outside head. Only ties on that side join frontier.
        boolean scanIn = true;
        for (ListNode entry = nodeList.head(); entry != null; entry = entry.next()) {
            Node2 n = (Node2) entry.value();
            int degree = 0;
            Edge e = n.firstInEdge();
            while (e != null) {
                Node2 src = e.tail();
                if (nodeSets[src.index()] == null) {
                    degree = 1;
                    int diff = rank[n.index()] - rank[src.index()] - length[e.index()];
                    if (diff > 0) {
                        if (diff < slack) {
                            slack = diff;
                            frontier.clear();
                            // A smaller slack empties frontier and bumps the round, so stamps set
                            // for the larger value no longer block nodes.
                            currentRound++;
                            frontier.add(src);
                            stamp[src.index()] = currentRound;
                            scanIn = true;
                        } else if (scanIn) {
                            if (diff == slack) {
                                if (stamp[src.index()] < currentRound) {
                                    frontier.add(src);
                                    stamp[src.index()] = currentRound;
                                }
                            }
                        }
                    }
                }
                e = e.nextInEdge();
            }

            e = n.firstOutEdge();
            while (e != null) {
                Node2 dst = e.head();
                if (nodeSets[dst.index()] == null) {
                    degree = 1;
                    int diff = rank[dst.index()] - rank[n.index()] - length[e.index()];
                    if (diff > 0) {
                        if (diff < slack) {
                            slack = diff;
                            frontier.clear();
                            currentRound++;
                            frontier.add(dst);
                            stamp[dst.index()] = currentRound;
                            scanIn = false;
                        } else if (!scanIn) {
                            if (diff == slack) {
                                if (stamp[dst.index()] < currentRound) {
                                    frontier.add(dst);
                                    stamp[dst.index()] = currentRound;
                                }
                            }
                        }
                    }
                }
                e = e.nextOutEdge();
            }

            // A node with no outside neighbour is retired before this round's shift is recorded,
            // so the final replay still applies that shift to it.
            if (degree == 0) {
                order.add(n);
                count++;
                nodeList.removeNode(nodeSets[n.index()]);
            }
        }

        // The sign makes the chosen edges tight. An in-edge with rank[n]=5, rank[src]=1 and length
        // 2 has slack 2, and lowering the tree by 2 gives 3-1-2=0.
        int delta = scanIn ? -slack : slack;
        order.add(new Integer(delta));
        for (ListNode entry = nodeList.head(); entry != null; entry = entry.next()) {
            Node2 n2 = (Node2) entry.value();
            rank[n2.index()] = rank[n2.index()] + delta;
        }
        // Moves each frontier node into the tree and re-adds it so that absorbTightNodes scans its
        // edges next.
        int i2 = frontier.size();
        while (i2 > 0) {
            Node2 n = (Node2) frontier.poll();
            nodeSets[n.index()] = nodeList.addNode(n);
            frontier.add(n);
            i2--;
        }
    }

    private void absorbTightNodes() {
        // Drains frontier, pulling in each outside neighbour joined by an edge whose slack is
        // exactly 0. A node that still has an outside neighbour with nonzero slack stays active.
        while (!frontier.isEmpty()) {
            Node2 n = (Node2) frontier.poll();
            int nradius = rank[n.index()];
            int degree = 0;
            Edge e = n.firstOutEdge();
            while (e != null) {
                Node2 dst = e.head();
                if (nodeSets[dst.index()] == null) {
                    if (rank[dst.index()] - nradius - length[e.index()] == 0) {
                        frontier.add(dst);
                        nodeSets[dst.index()] = nodeList.addNode(dst);
                    } else {
                        degree = 1;
                    }
                }
                e = e.nextOutEdge();
            }

            e = n.firstInEdge();
            while (e != null) {
                Node2 src = e.tail();
                if (nodeSets[src.index()] == null) {
                    if (nradius - rank[src.index()] - length[e.index()] == 0) {
                        frontier.add(src);
                        nodeSets[src.index()] = nodeList.addNode(src);
                    } else {
                        degree = 1;
                    }
                }
                e = e.nextInEdge();
            }
            if (degree == 0) {
                order.add(n);
                count++;
                nodeList.removeNode(nodeSets[n.index()]);
            }
        }
    }

    /**
     * Clears membership, then counts the nodes reachable from the first node over tight edges and
     * reports on stderr when that count is not every node.
     */
    private void checkTree(Graph g) {
        int i = nodeSets.length - 1;
        while (i >= 0) {
            nodeSets[i] = null;
            i--;
        }

        int missing = g.nodeCount() - countTightSubtree(g.firstNode());
        if (missing != 0) {
            System.err.println("TightTree Check failed! ");
        }
    }

    /**
     * Counts depth-first along out-edges and in-edges whose slack is 0, using nodeSets so that
     * each node is visited once.
     */
    private int countTightSubtree(Node2 n) {
        nodeSets[n.index()] = nodeList.addNode(n);
        int count = 1;
        EdgeIterator eit = n.outEdges();
        while (eit.hasNext()) {
            Edge e = eit.current();
            Node2 opp = e.opposite(n);
            if (nodeSets[opp.index()] == null) {
                if (rank[opp.index()] - rank[n.index()] - length[e.index()] == 0) {
                    count += countTightSubtree(opp);
                }
            }
            eit.advance();
        }

        eit = n.inEdges();
        while (eit.hasNext()) {
            Edge e = eit.current();
            Node2 opp = e.opposite(n);
            if (nodeSets[opp.index()] == null) {
                if (rank[n.index()] - rank[opp.index()] - length[e.index()] == 0) {
                    count += countTightSubtree(opp);
                }
            }
            eit.advance();
        }

        return count;
    }
}
