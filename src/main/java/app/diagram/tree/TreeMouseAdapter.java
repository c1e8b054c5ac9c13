/*
 * Mouse handling for the tree. It records every press and release with MouseEventTracker and shows
 * the tree's popup menu at the click point on a popup trigger when popups are enabled. It sends
 * left-button multi-clicks to handleDoubleClick. The popup check is made on both press and release
 * because platforms differ in which event carries the trigger.
 */
package app.diagram.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.config.AppSettings;
import resources.MouseEventTracker;

class TreeMouseAdapter extends MouseAdapter {
    final EvneRen owner;

    TreeMouseAdapter(EvneRen d) {
        this.owner = d;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    	MouseEventTracker.recordRelease(e);
        if (e.isPopupTrigger() && owner.isPopupEnabled())
            owner.showPopupMenu(e.getPoint());
    }

    @Override
    public void mousePressed(MouseEvent e) {
    	MouseEventTracker.recordPress(e);
        if (e.isPopupTrigger() && owner.isPopupEnabled()) {
            owner.showPopupMenu(e.getPoint());
        }
        else if(e.getClickCount()>1) {
        	// A multi-click press that is not a popup trigger marks click suppression at that
        	// point.
        	owner.markClickSuppression(e.getPoint());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    	if(AppSettings.getInstance().isSdeVpActive() ) {
    		// In SDE VP mode a double click is ignored when modifier bit 0x800 is set; both
    		// branches then require a click count above one and button 1.
    		if((e.getModifiers() & 0x800) ==0) {
    			if (e.getClickCount()>1 && ((e.getModifiers() & MouseEvent.BUTTON1_MASK)!=0))
    				owner.handleDoubleClick(e.getPoint());
    		}
    	} else {
    		if (e.getClickCount()>1 && ((e.getModifiers() & MouseEvent.BUTTON1_MASK)!=0)) 
    			owner.handleDoubleClick(e.getPoint());
    	}
    }
}
