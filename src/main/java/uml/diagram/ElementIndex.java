package uml.diagram;

import v.model.Association2;
import app2.view.DiagramElementWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds an index of diagram elements
 */
public class ElementIndex {

    /**
     * Created lazily on the first add, so it stays null while the index is empty.
     */
    private Collection items;
    
    //constructor
    ElementIndex() {
    }

    /**
     * Adds the specified element to this index
     */
    public void add( DiagramElementWrapper value ) {
        if ( items == null ) {
            items = new ArrayList();
        }
        items.add(value);
    }

    /**
     * Finds the element whose association starts or ends at the element with the given id
     */ 
    public DiagramElementWrapper findByEndpointId( String id ) {
        if ( items != null ) {
            for (Iterator it = items.iterator(); it.hasNext();) {
                DiagramElementWrapper elem = (DiagramElementWrapper)it.next();
                Association2 assoc = (Association2)elem.getModel();
                if ( assoc.getFrom().getId().equals(id) || assoc.getTo().getId().equals(id) ) {
                    return elem;
                }
            }
            return null;
        } else {
            return null;
        }
    }
}
