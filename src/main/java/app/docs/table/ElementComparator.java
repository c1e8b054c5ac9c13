/*
 * Orders diagram elements so that connectors come before all other elements, with connectors tied
 * among themselves, and sorts the rest by ascending getOrder value.
 */
package app.docs.table;

import java.util.Comparator;

import app.diagram.Connector;
import app.diagram.DiagramElement;

class ElementComparator implements Comparator {
    final DiagramPage owner;

    ElementComparator(DiagramPage diagramPage) {
        super();
        owner = diagramPage;
    }

    public int compareElements(DiagramElement de1, DiagramElement de2) {
        if( de1 instanceof Connector && de2 instanceof Connector ) return 0;
        if( de2 instanceof Connector ) return 1;
        if( de1 instanceof Connector ) return -1;
        // Non-connectors compare by the difference of their orders: orders 3 and 5 give -2, so the
        // order-3 element sorts first.
        return de1.getOrder() - de2.getOrder();
    }

    public int compare(Object obj1, Object obj2) {
        return compareElements((DiagramElement) obj1, (DiagramElement)  obj2);
    }
}
