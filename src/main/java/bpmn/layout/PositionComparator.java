/*
 * Orders lane nodes along one axis of a layout graph so that PoolLaneLayout can line them up
 * inside a pool.
 */
package bpmn.layout;

import java.util.Comparator;

import app.graph.Node2;
import app.layout4.DefaultGraphAdapter;

class PositionComparator implements Comparator {
    final boolean useX;
    final DefaultGraphAdapter graph;
    final PoolLaneLayout owner;

    PositionComparator(PoolLaneLayout pli, boolean useX, DefaultGraphAdapter graph) {
        this.owner = pli;
        this.useX = useX;
        this.graph = graph;
    }

    /**
     * Compares x positions when useX is set and y positions otherwise, through Double.compareTo,
     * so equal coordinates give 0.
     */
    public int compare(Object a0, Object a1) {
        Node2 node0 = (Node2) a0;
        Node2 node1 = (Node2) a1;
        if (useX)
            return new Double(graph.getNodeX(node0)).compareTo(
                    new Double(graph.getNodeX(node1)));
        else
            return new Double(graph.getNodeY(node0)).compareTo(
                    new Double(graph.getNodeY(node1)));
    }
}
