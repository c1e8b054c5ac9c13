/*
 * Base node handler for a column list panel. It accepts every element, allows no drops and ignores
 * reset and selection callbacks; subclasses override the checks they need.
 */
package app.grid2;

import app.model.ModelElement3;

class DefaultNodeHandler implements NodeHandler {
    
    /**
     * The panel this handler belongs to.
     */
    final ColumnListPanel context;
    
    DefaultNodeHandler(ColumnListPanel panel) {
        context = panel;
    }
    
    /**
     * @see NodeHandler#accepts(ModelElement3)
     */
    public boolean accepts(ModelElement3 el) {
        // Returns true for any element, including null, because the argument is never read.
        return true;
    }
    
    /**
     * @see NodeHandler#allowsDrop(ModelElement3)
     */
    public boolean allowsDrop(ModelElement3 el) {
        return false;
    }
    
    /**
     * @see NodeHandler#reset()
     */
    public void reset() {}
    
    /**
     * @see NodeHandler#onSelect(ModelElement3)
     */
    public void onSelect(ModelElement3 el) {}
    
    /**
     * @see NodeHandler#onDeselect(ModelElement3)
     */
    public void onDeselect(ModelElement3 el) {}
    
}
