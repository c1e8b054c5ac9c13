/*
 * Runnable for the Swing event thread that replaces the owner's procedure list model with a
 * ReorderableListModel over the built rows.
 */
package app.notification;

import java.util.ArrayList;

import app.ui.menu.ReorderableListModel;

class ProcedureListUpdate implements Runnable { 
	final ArrayList list;
final ProcedureListView owner;
	ProcedureListUpdate(ProcedureListView i, ArrayList l) {
		owner = i;
		list = l;
	}

	public void run() {
		owner.procedureList.setModel(new ReorderableListModel<Object>(list));
	}

}
