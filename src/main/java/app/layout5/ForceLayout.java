/*
 * Lays out a graph one component at a time and collapses each component into its first node. run
 * hides every node, brings back one component's edges at a time, lays them out as a tree, stores
 * the component's bounding box against its first node, and then removes every other node.
 * moveNodes must come after run: it reinserts the components, shifts each one into the place its
 * first node now occupies, and turns it toward its neighbours in other components. The positions
 * map and the two arrays are shared by index between the two calls and released at the end of
 * moveNodes.
 */
package app.layout5;

import java.awt.Rectangle;

import graph.analysis.Shapes;
import geometry.Point2;
import geometry.Size;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.graph.ElementCursor;
import app.graph.ElementList;
import app.graph.MapAccessor;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.util.GraphMarker;
import app.tree.TreeLayout;

class ForceLayout {
    GraphAdapter graph;
    /**
     * Maps each component's first node to a Rectangle holding the component's bounding-box corner
     * and that node's original width and height.
     */
    MapAccessor  positions;
    EdgeList     components[];
    /**
     * nodes[i] and components[i] are used together by index as the nodes and the edges of one
     * component.
     */
    ElementList  nodes[];
    boolean      running = false;

    ForceLayout(GraphAdapter g) {
        graph = g;
    }

    void run() {
        positions = graph.createNodeMap();
        GraphMarker mark = new GraphMarker(graph);
        nodes = Shapes.nodeComponents(graph);
        components = Shapes.edgeComponents(graph, nodes);
        TreeLayout tin = new TreeLayout();
        if (nodes.length == 1 && nodes[0].size() == graph
             .nodeCount())
            tin.setAngle(360);
        else
            tin.setAngle(360);
        // The marker's hideAll leaves the nodes: each node is hidden with its edges, so that the
        // graph holds one component at a time.
        for (Node2 n : graph.getNodeArray())
            mark.hide(n);
        // lay out each component on its own and give its first node the component's bounds
        for (int i = 0; i < components.length; i++) {
            normalizeEdges(components[i].edges());
            tin.doLayout(graph);
            Node2 n = nodes[i].firstNode();
            Size size = graph.getSize(n);
            Rectangle r = graph.getBoundingBox();
            // The first node takes the component's full size, while the stored rectangle keeps the
            // box corner but the node's own size, so moveNodes can restore it.
            graph.setSize(n, r.getWidth(), r.getHeight());
            r.setSize((int)size.getWidth(), (int)size.getHeight());
            positions.set(n, r);
            graph.clear();
        }
        mark.unhideAll();
        // keep only the first node of every component
        for (int i = 0; i < nodes.length; i++) {
            ElementCursor cursor = nodes[i].nodes();
            if (cursor.ok()) {
                cursor.node();
                cursor.next();
                while (cursor.ok()) {
                    graph.removeNode(cursor.node());
                    cursor.next();
                }
            }
        }
    }

    void moveNodes() {
        for (int i = 0; i < components.length; i++) {
            normalizeEdges(components[i].edges());
        }
        // Level i+1 marks membership in component i; 0 is left for nodes in no list, so any two
        // components differ.
        int level[] = new int[graph.nodeCount()];
        for (int i = 0; i < nodes.length; i++) {
            ElementCursor cursor = nodes[i].nodes();
            while (cursor.ok()) {
                level[cursor.node().index()] = i + 1;
                cursor.next();
            }
        }
        for (int i = 0; i < nodes.length; i++) {
            ElementList list = nodes[i];
            Node2 node1 = list.firstNode();
            Point2 pos = graph.getCenter(node1);
            Rectangle rect = (Rectangle)positions
                 .get(node1);
            Size size = graph.getSize(node1);
            // Turns the placed centre into a top-left corner. For example, centre (100,50) and
            // size 40x20 give (80,40); a stored corner of (10,5) then gives an offset of (70,35).
            double p1x = pos.getX() - size.getWidth() / 2;
            double p1y = pos.getY() - size.getHeight() / 2;
            double p2x = rect.getX();
            double p2y = rect.getY();
            double vx = p1x - p2x;
            double vy = p1y - p2y;
            graph.setSize(node1, rect.getWidth(), rect
                 .getHeight());
            // The first node sits at the origin, so the rotation below turns the component around
            // its own layout coordinates before the shift.
            graph.setCenter(node1, 0, 0);
            int lvl = level[node1.index()];
            double force_x = 0;
            double force_y = 0;
            // sum of unit vectors from neighbours in other components
            EdgeIterator iter = node1.edges();
            while (iter.ok()) {
                Node2 node2 = iter.edge().opposite(
                     node1);
                // Only edges leading to another component add a pull, each as a unit vector from
                // the neighbour toward this node.
                if (level[node2.index()] != lvl) {
                    double fx = pos.getX()
                         - graph.getCenterX(node2);
                    double fy = pos.getY()
                         - graph.getCenterY(node2);
                    double len = Math.sqrt(fx * fx
                         + fy * fy);
                    fx = fx / len;
                    fy = fy / len;
                    force_x += fx;
                    force_y += fy;
                }
                iter.next();
            }
            // With no outside neighbours the sum stays zero and the component is shifted without
            // being turned. A single neighbour straight to the left gives (1,0), which is no turn.
            if (force_x != 0 || force_y != 0) {
                double len = Math.sqrt(force_x
                     * force_x + force_y * force_y);
                force_x /= len;
                force_y /= len;
                rotateAround(list.nodes(), force_x,
                     force_y);
            }
            ElementCursor cursor = list.nodes();
            while (cursor.ok()) {
                Node2 node2 = cursor.node();
                graph.moveBy(node2, vx, vy);
                cursor.next();
            }
        }
        graph.disposeNodeMap(positions);
        components = null;
        nodes = null;
    }

    // rotates the nodes around the origin by the angle whose cosine is dx and sine is dy
    void rotateAround(ElementCursor cursor,
         double dx, double dy) {
        cursor.toFirst();
        while (cursor.ok()) {
            Node2 node = cursor.node();
            double x = graph.getCenterX(node);
            double y = graph.getCenterY(node);
            // Standard rotation. With (dx,dy)=(0,1), a node at (2,0) moves to (0,2).
            graph.setCenter(cursor.node(), x * dx - dy * y,
                 x * dy + dx * y);
            cursor.next();
        }
    }

    // puts the edges back into the graph together with their end nodes
    void normalizeEdges(EdgeIterator iter) {
        iter.toFirst();
        while (iter.ok()) {
            Edge e = iter.edge();
            // Checking before each reinsert lets edges that share end nodes, or that are already
            // present, pass without being inserted twice.
            if (!graph.containsNode(e.source()))
                graph.reinsertNode(e.source());
            if (!graph.containsNode(e.target()))
                graph.reinsertNode(e.target());
            if (!graph.containsEdge(e))
                graph.reinsertEdge(e);
            iter.next();
        }
    }
}
