package app.dependents;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

/**
   An object of this class represents a search for a diagram or element.
*/
public class ElementLookup {
    private final Diagram2 owner;
    /**
     * The array is stored as given, not copied, so outside changes affect lookups.
     */
    private final DiagramElement elements[];

    /**
       Creates a new look up.
       @param owner the diagram containing the elements.
       @param elements a list of elements within the diagram.
    */
    public ElementLookup(Diagram2 owner, DiagramElement elements[]) {
        this.owner = owner;
        this.elements = elements;
    }

    /**
       Retrieves the owning diagram.
       @return the owning diagram.
    */
    public Diagram2 getOwner() {
        return owner;
    }

    /**
       Retrieves the elements attribute.
       @return the elements array.
    */
    public DiagramElement[] getElements() {
        return elements;
    }

    /**
       Finds a diagram element.
       @param elem the element to find.
       @return the diagram element if located; otherwise <code>null</code>.
    */
    public DiagramElement findElement(ModelElement3 elem) {
        // Returns null for a null element, with no search made.
        DiagramElement result = null;
        if (elem != null) {
            // The given elements are searched before the owning diagram.
            result = findDirectElement(elem);
            if (result == null)
                result = owner.findElement(elem);
        }
        return result;
    }

    /*
       Search a diagram element.
    */
    private DiagramElement findDirectElement(ModelElement3 elem) {
        DiagramElement ret = null;
        if (elements != null && elements.length > 0) {
            for (int i = 0, size = elements.length; ret == null && i < size;
                 ++i) {
                DiagramElement cur = elements[i];
                // Matches by identity rather than equals, and takes the first hit; a null array
                // entry would throw here.
                if (elem == cur.getModelElement())
                    ret = cur;
            }
        }
        return ret;
    }
}
