/*
 * Keeps port nodes attached to their owning nodes through a layout run. Before the layout,
 * collectPorts links the owners of port-connected figures with temporary edges, records each
 * port's centre offset from its owner's top-left corner and marks the port nodes in a GraphMarker.
 * The executor then runs the layout. Afterwards applyPortOffsets removes the temporary edges and
 * puts each port back at its recorded offset from the owner's new position. links and portOffsets
 * carry this state from the first phase to the last.
 */
package port.link;

import java.awt.Point;
import java.util.HashMap;
import java.util.Vector;

import app.graphlayout.LayoutExecutor;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.model3.Port;
import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.ElementCursor;
import app.graph.Node2;
import app.graph.ValueGetter;
import app.layout4.GraphAdapter;
import app.util.GraphMarker;
import app.grouping.GroupingHelper;
import diagram.layout.LayoutBase;
import diagram.layout.LayoutChooser;

/*
 * Port links are added during layout.
 * After the layout phase, they are removed.
 */
public class PortLinkLayout extends LayoutBase {

    /**
     * Temporary edges created in collectPorts; applyPortOffsets removes each of them.
     */
    private Vector links;
    /**
     * Maps a port node to the Point offset of its centre from its parent node's x and y.
     */
    private HashMap portOffsets;
    private GraphMarker portRouter = null;

    public PortLinkLayout(Diagram2 d, Point position, String title) {
        super(d, position, title);
    }

    @Override
    public void applyCommand(LayoutExecutor top, GraphAdapter ga) {
        ValueGetter nvg = ga.getValueGetter(LayoutChooser.NODE_TYPE_KEY);
        ValueGetter evg = ga.getValueGetter(LayoutChooser.EDGE_TYPE_KEY);
        portRouter = new GraphMarker(ga);
        portOffsets = new HashMap();
        // Offsets must be read before top.execute moves the nodes, and portRouter.finish runs once
        // the layout is done.
        collectPorts(ga, nvg, evg, portRouter);
        top.execute(ga);
        portRouter.finish();
        applyPortOffsets(ga, nvg, evg);
    }

    private void collectPorts(GraphAdapter ga, ValueGetter nvg, ValueGetter evg, GraphMarker portRouter) {
        links = new Vector();
        GroupingHelper modelGraph = new GroupingHelper(ga);
        EdgeIterator ed = ga.getEdges();
        while (ed.hasNext()) {
            Edge e = ed.current();
            Port e2 = (Port) evg.getObject(e);
            if (e2 != null) {
                Container2 gs = (Container2) e2.getSource();
                // An endpoint that is a port is replaced by its parent figure, so the temporary
                // edge joins the nodes that own the ports.
                boolean isSourcePort = gs.getType().equals("Port");
                Container2 gt = (Container2) e2.getTarget();
                boolean isTargetPort = gt.getType().equals("Port");
                if ((isSourcePort || isTargetPort)) {
                    Node2 sn = null;
                    if (isSourcePort) // link is a port link
                    {
                        sn = findNodeFor(ga, nvg, (Container2) gs.getParent());
                    } else {
                        sn = findNodeFor(ga, nvg, gs);
                    }
                    Node2 tn = null;
                    if (isTargetPort) // link is a port link
                    {
                        tn = findNodeFor(ga, nvg, (Container2) gt.getParent());
                    } else {
                        tn = findNodeFor(ga, nvg, gt);
                    }
                    // No edge is added when either owner has no node or sn already has an edge to
                    // tn, so links that repeat the same pair add nothing.
                    if (sn != null && tn != null && sn.findEdgeTo(tn) == null) {
                        this.links.add(ga.createEdge(sn, tn));
                    }
                }
            }
            ed.advance();
        }
        ElementCursor es = ga.getNodes();
        while (es.hasCurrent()) {
            Node2 n1 = es.getElement();
            Container2 gc = (Container2) nvg.getObject(n1);
            if (gc != null && gc.getType().equals("Port")) {
                Node2 mappedNode = modelGraph.getParent(n1);
                if (mappedNode != null) {
                    // Example: a port centred at (130, 45) on a parent at (100, 20) stores the
                    // offset (30, 25).
                    int dx = (int) (ga.getNodeCenterX(n1) - ga.getNodeX(mappedNode));
                    int dy = (int) (ga.getNodeCenterY(n1) - ga.getNodeY(mappedNode));
                    portOffsets.put(n1, new Point(dx, dy));
                }
                // Every port node is marked, including one without a parent node.
                portRouter.mark(n1);
            }
            es.advance();
        }
    }

    /**
     * Linear scan comparing figures by identity; returns null when no node carries gc.
     */
    private Node2 findNodeFor(GraphAdapter ga, ValueGetter nvg, Container2 gc) {
        ElementCursor qq = ga.getNodes();
        while (qq.hasCurrent()) {
            Node2 n2 = qq.getElement();
            Container2 gc2 = (Container2) nvg.getObject(n2);
            if (gc2 == gc) {
                return n2;
            }
            qq.advance();
        }
        return null;
    }

    private void applyPortOffsets(GraphAdapter ga, ValueGetter nvg, ValueGetter evg) {
        GroupingHelper modelGraph = new GroupingHelper(ga);
        // The temporary edges go first, so only the diagram's own edges remain after the layout.
        for (Edge e : (Vector<Edge>) links) {
            ga.removeEdge(e);
        }
        ElementCursor cs = ga.getNodes();
        while (cs.hasCurrent()) {
            Node2 n = cs.getElement();
            Container2 gc = (Container2) nvg.getObject(n);
            Node2 mappedNode = modelGraph.getParent(n);
            Object o = portOffsets.get(n);
            if (mappedNode != null && o != null) {
                Point pt = (Point) o;
                int w = (int) ga.getNodeWidth(mappedNode);
                // The x offset is capped at the parent's width, while y is not capped. Example:
                // offset (30, 25) on a parent now at (400, 300) with width 20 gives the centre
                // (420, 325).
                if (pt.x > w) {
                    pt.x = w;
                }
                ga.setNodeCenter(n, ga.getNodeX(mappedNode) + pt.x, ga.getNodeY(mappedNode) + pt.y);
            }
            cs.advance();
        }
    }
}
