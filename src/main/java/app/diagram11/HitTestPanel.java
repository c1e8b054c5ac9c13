package app.diagram11;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Hit testing panel class.
 * 
 * A point is inside this panel only when one of its child components contains it.
 */
class HitTestPanel extends JComponent
{
    // the parent
    final RibbonGlassFrame owner;
    
    // create a new hit testing panel
    HitTestPanel(RibbonGlassFrame owner) {
    	super();
    	
    	this.owner = owner;
    }
    
    /**
     * Method to support hit testing for this panel.
     * 
     * @see javax.swing.JComponent#contains(int, int)
     */
    @Override
    public boolean contains(int x, int y) {
        // repeat all children and see if anyone returns true
    	boolean returned = false;
    	
    	// Child bounds are in this panel's coordinates, so the point is shifted by each child's
    	// origin before testing.
    	int compCount = getComponentCount();
    	if(compCount > 0) {
    		Component comp = null;
    		// The loop stops at the first child that contains the point; a panel with no children
    		// contains nothing, so clicks pass through it.
    		for(int i=0; (i<compCount) && !returned; i++) {
    			comp = getComponent(i);
    			if(comp.contains(x - comp.getX(), y - comp.getY())) {
    				returned = true;
    			}
    		}
    	}
    	
        return returned;
    }
}
