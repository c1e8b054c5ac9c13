package app.grid2;

import app.model.ModelElement3;

/**
 * An empty implementation of the <code>ItemFilter</code> interface that
 * rejects all model elements.
 */

class RejectAllFilter implements ItemFilter {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a new filter that rejects all elements.
     */
    RejectAllFilter(ProcedureCanvas canvas) {
        // The canvas is kept but never read.
        editor = canvas;
    }
    
    /**
     * @see ItemFilter#accept(ModelElement3)
     */
    public boolean accept(ModelElement3 m) {
        // Every element is rejected, so a filter using this shows nothing.
        return false;
    }
    
}
