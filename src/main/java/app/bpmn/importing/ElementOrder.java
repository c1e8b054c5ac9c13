package app.bpmn.importing;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.diagram.DiagramElement;

public class ElementOrder implements Comparator {

    private ElementKinds elementKinds = new ElementKinds();
    private List<String> categoryOrder = new ArrayList<String>();

    public ElementOrder() {
        // categories of the elements in the order in which they are placed inside the process node
        categoryOrder.add("auditing");
        categoryOrder.add("monitoring");
        categoryOrder.add("property");
        categoryOrder.add("laneSet");
        categoryOrder.add("flowElement");
        categoryOrder.add("artifact");
        categoryOrder.add("resourceRole");
        categoryOrder.add("corrleationSubscription");
        categoryOrder.add("supports");
        categoryOrder.add("UNKNOWN");
    }

    public int compareElements( DiagramElement first, DiagramElement second ) {
        // first we have to find the element kind of each part
        String kind1 = kindOf( first );
        String kind2 = kindOf( second );

        // Difference of list indices; both are small non-negative indices, so the subtraction
        // cannot overflow.
        return categoryOrder.indexOf( kind1 ) - categoryOrder.indexOf( kind2 );
    }

    private String kindOf( DiagramElement node ) {
        // look up the kind by the shape type
        String type = node.getShapeType();
        String kind = elementKinds.flowKindOf( type );
        if ( kind != null ) {
            return kind;
        } else {
            return "UNKNOWN";
        }
    }

    public int compare( Object obj1, Object obj2 ) {
        return this.compareElements( (DiagramElement)obj1, (DiagramElement)obj2 );
    }

}
