package app.grid2;

import app.model.ModelElement3;

/**
 * An implementation of the <code>ItemFilter</code> interface that accepts all
 * model elements.
 */

class PassThroughFilter implements ItemFilter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new filter that accepts all elements.
     */
    PassThroughFilter(ProcedureCanvas canvas) {
        // The canvas is kept but never read.
        editor = canvas;
    }
    
    /**
     * <p>
     * Formal realization of the interface <code>ItemFilter</code>.
     * </p>
     * 
     * @see ItemFilter#accept(ModelElement3)
     */
    public boolean accept(ModelElement3 m) {
        // Always true, so every element passes.
        return true;
    }
    
}
