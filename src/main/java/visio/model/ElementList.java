/*
 * Wraps an ordered, growable list of ModelElement2 items so that the whole list can sit in the
 * model as one element.
 */
package visio.model;

import java.util.ArrayList;
import java.util.List;

/*
 * Used for containing sub-elements for a Shape.
 */
public class ElementList extends ModelElement2  {
    
    private List<ModelElement2> elements = new ArrayList<ModelElement2>();

    public ElementList() {
    }

    public void addElement(ModelElement2 element) {
        this.elements.add(element);
    }
    
    public List<ModelElement2> getElements() {
        // Returns the live list, so changes made by the caller show up here.
        return this.elements; 
    }
    
    
}
