/*
 * Produces a node order in two passes that treat the graph's edges as undirected. assignDfs
 * numbers nodes depth-first from the first node, records tree edges in parentEdges and records in
 * lowEdges the edge that last lowered each node's low value. computeOrder then starts from the
 * first node and one neighbour and repeatedly takes a node off stack and appends it to the result.
 * For each incident edge not yet used, it walks a path of unvisited nodes along lowEdges or
 * parentEdges and moves that path onto stack. All maps are created on each call and disposed
 * before returning.
 */
package graph.analysis;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeMap;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.Graph;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.util.Bootstrap;

class TreeOrdering {

    Graph graph;

    MapAccessor visited;

    MapAccessor infos;

    MapAccessor parentEdges;

    MapAccessor lowEdges;

    MapAccessor order;

    EdgeMap backEdges;

    public TreeOrdering(Graph g) {
        graph = g;
    }

    public ElementList computeOrder() {
        ElementList post = new ElementList();
        ElementList stack = new ElementList();
        visited = graph.newNodeMap();
        infos = graph.newNodeMap();
        parentEdges = graph.newNodeMap();
        lowEdges = graph.newNodeMap();
        order = graph.newNodeMap();
        backEdges = graph.newEdgeMap();

        // The first non-loop incident edge picks the second start node. That edge is stored as
        // root's parent edge and marked used, so the main loop never walks it.
        Node2 root = graph.firstNode();
        Node2 other = null;
        Edge last = null;
        EdgeIterator ei = root.incidentEdges();
        while (ei.hasNext()) {
            last = ei.current();
            if (!last.isLoop()) {
                other = last.opposite(root);
                break;
            }
            ei.advance();
        }
        parentEdges.setObject(root, last);

        ElementCursor nc = graph.nodes();
        while (nc.hasNext()) {
            // Every node needs a DfsInfo before the search starts, because assignDfs treats index
            // 0 as not yet visited.
            infos.setObject(nc.getElement(), new DfsInfo(this));
            nc.advance();
        }

        assignDfs(root, (DfsInfo) infos.getObject(root), 1);
        Bootstrap.log((Object) "dfs done");

        visited.setBoolean(other, true);
        visited.setBoolean(root, true);
        backEdges.setBoolean(last, true);

        stack.push(root);
        stack.push(other);
        int count = 1;
        ElementList path = new ElementList();
        while (!stack.isEmpty()) {
            root = stack.removeFirstElement();
            post.addLast(root);
            order.setObject(root, new Integer(count++));

            EdgeIterator out = root.incidentEdges();
            while (out.hasNext()) {
                Edge e = out.current();
                if (!backEdges.getBoolean(e)) {
                    backEdges.setBoolean(e, true);
                    Node2 dst = e.opposite(root);
                    if (root != dst) {
                        path.clear();
                        // Over dst's own tree edge the walk follows low edges. Over any other edge
                        // it follows tree edges upward, and only when dst was numbered after root.
                        if (parentEdges.getObject(dst) == e) {
                            collectPath(dst, path, lowEdges);
                        } else {
                            int i2 = ((DfsInfo) infos.getObject(dst)).index;
                            if (((DfsInfo) infos.getObject(root)).index < i2) {
                                collectPath(dst, path, parentEdges);
                            }
                        }
                        while (!path.isEmpty()) {
                            stack.push(path.pop());
                        }
                    }
                }
                out.advance();
            }
        }

        Bootstrap.log((Object) "and done...");
        graph.disposeMap(visited);
        graph.disposeMap(infos);
        graph.disposeMap(parentEdges);
        graph.disposeMap(lowEdges);
        graph.disposeMap(order);
        graph.disposeMap(backEdges);

        return post;
    }

    /**
     * Gives v the next number and returns the number after the last one used in its subtree. The
     * low value is the minimum of v's index, its children's low values and the indices of already
     * numbered neighbours, and lowEdges remembers the edge behind each decrease.
     */
    private int assignDfs(Node2 v, DfsInfo info, int count) {
        info.index = count++;
        info.lowLink = info.index;
        EdgeIterator ei = v.incidentEdges();
        while (ei.hasNext()) {
            Edge e = ei.current();
            Node2 dst = e.opposite(v);
            DfsInfo dni = (DfsInfo) infos.getObject(dst);
            if (dni.index == 0) {
                parentEdges.setObject(dst, e);
                count = assignDfs(dst, dni, count);
                if (dni.lowLink < info.lowLink) {
                    info.lowLink = dni.lowLink;
                    lowEdges.setObject(v, e);
                }
            } else if (dni.index < info.lowLink) {
                info.lowLink = dni.index;
                lowEdges.setObject(v, e);
            }
            ei.advance();
        }

        return count;
    }

    // Follows predMap from node until an already visited node, marking nodes and edges on the way.
    private void collectPath(Node2 node, ElementList path, MapAccessor predMap) {
        Node2 curr = node;
        while (!visited.getBoolean(curr)) {
            Edge e = (Edge) predMap.getObject(curr);
            path.push(curr);
            visited.setBoolean(curr, true);
            backEdges.setBoolean(e, true);
            curr = e.opposite(curr);
        }
    }
}
