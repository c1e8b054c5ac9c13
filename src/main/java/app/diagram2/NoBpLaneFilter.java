package app.diagram2;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElement4;
import model.property.ElementFilter;

/**
 * Accepts elements whose meta model element has no BPLane child.
 */
final class NoBpLaneFilter implements ElementFilter {
    
    /* 
     * Returns true if the meta model element of the provided element
     * has no BPLane children.
     */
    public boolean accept(ModelElement4 element) {
        
        boolean hasBpLane = false;
        ModelElement3 me = element.getMetaModelElement();
        
        if (me.hasChildren()) {
            Iterator iter = 
                me.childProxyIterator("BPLane");
                        
            if (iter != null && iter.hasNext()) {
                hasBpLane = true;
            }
        }
        return !hasBpLane;
    }
    
}
