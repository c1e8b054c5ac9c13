/*
 * Callbacks that a column list panel handler supplies: element acceptance, drop permission, reset
 * and selection changes.
 */
package app.grid2;

import app.model.ModelElement3;

interface NodeHandler {
    
    public boolean accepts(ModelElement3 el);
    
    public boolean allowsDrop(ModelElement3 el);
    
    public void reset();
    
    public void onSelect(ModelElement3 el);
    
    public void onDeselect(ModelElement3 el);
}
