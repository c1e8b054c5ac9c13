package app.grid2;

import app.model.ModelElement3;

/**
 * An item filter that accepts all model elements.
 */

class AcceptAllFilter2 implements ItemFilter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new filter that accepts all elements.
     */
    AcceptAllFilter2(ProcedureCanvas canvas) {
        // The canvas is kept but never read; acceptance does not depend on it.
        editor = canvas;
    }
    
    /**
     * @see ItemFilter#accept(ModelElement3)
     */
    public boolean accept(ModelElement3 m) {
        // Every element passes, so nothing gets filtered out.
        return true;
    }
    
}
