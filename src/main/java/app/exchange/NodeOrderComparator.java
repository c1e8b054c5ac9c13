package app.exchange;

import java.util.Comparator;

import app.containers.DiagramContainer;
import app.view.DiagramNode;

/**
 * A comparator for ordering Diagram Nodes such that containers come after
 * all other diagram nodes.
 */
class NodeOrderComparator implements Comparator {

    public NodeOrderComparator() {
    }

    /**
     * Compares two diagram nodes: containers are greater than other nodes,
     * nodes of the same kind are equal.
     *
     * @param o1 the first diagram node to be compared.
     * @param o2 the second diagram node to be compared.
     * @return 1 if only o1 is a container, -1 if only o2 is one, else 0.
     */
    public int compareNodes(DiagramNode o1, DiagramNode o2) {
        boolean c1 = ((Object) o1 instanceof DiagramContainer);
        boolean c2 = ((Object) o2 instanceof DiagramContainer);

        // Equal kinds compare as 0, so with a stable sort such as Arrays.sort on objects, nodes
        // keep their relative order and only containers move to the end.
        if (c1 == c2) return 0;
        return (c1 ? 1 : -1);
    }

    /**
     * @throws ClassCastException if o1 or o2 is not a DiagramNode
     */
    public int compare(Object o1, Object o2) {
        // Throws on any element that is not a DiagramNode, including within a sorted array.
        return compareNodes((DiagramNode) o1, (DiagramNode) o2);
    }
}
