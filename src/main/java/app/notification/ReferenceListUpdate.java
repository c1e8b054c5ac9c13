/*
 * Runnable for the Swing event thread that installs the loaded reference items as a
 * ReorderableListModel on the view reached through the loader.
 */
package app.notification;

import java.util.ArrayList;

import app.ui.menu.ReorderableListModel;

class ReferenceListUpdate implements Runnable { 
	final ArrayList list;
final ReferenceLoader owner;
	ReferenceListUpdate(ReferenceLoader i, ArrayList l) {
		owner = i;
		list = l;
	}

	public void run() {
		owner.owner.referenceList.setModel(new ReorderableListModel<Object>(list));
	}

}
