/*
 * When the mouse leaves the list while a row is selected by hover, clears that hover and releases
 * the owner's lock. With no selection it does nothing.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListExitAdapter extends MouseAdapter {

	final SelritiaPanel owner;        final TooltipList list;

        ListExitAdapter(TooltipList list, SelritiaPanel owner) {
	            this.list = list; this.owner=owner;
	        }
	        @Override public void mouseExited(MouseEvent e) {
	            if(list.getSelectedIndex() >= 0) {
	                list.clearHover();
	                list.owner.releaseLock();
	            }
	        }
	    }
