/*
 * List whose tooltip is the owner of the project item under the mouse; the item is looked up
 * through the panel's project list.
 */
package teamwork.ui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

class TooltipList extends JList {


    final TeamworkPanel2 owner;

    TooltipList(TeamworkPanel2 owner, ListModel model) {
        super(model);
        this.owner = owner;
    }

 
    
    @Override
    public String getToolTipText(final MouseEvent e) {
    	String tip = null;
    	Point p = e.getPoint();
    	// locationToIndex gives -1 for an empty list and otherwise the nearest cell, so a pointer
    	// below the last row reports that row's owner.
    	int index = owner.projectList.locationToIndex(p);
    	if (index >= 0) {
    		ListModel model = owner.projectList.getModel();
    		Object item = model.getElementAt(index);
    		if (item instanceof ProjectItem) {
    			tip = ((ProjectItem)item).getOwner();
    		}
    	}
		// A null tip, returned for items that are not projects or for an empty list, means Swing
		// shows no tooltip.
		return tip;
    }
}
