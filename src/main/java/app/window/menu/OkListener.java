/*
 * OK button handler: stores the list's selected window item in the dialog, null when nothing is
 * selected, then closes it.
 */
package app.window.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkListener implements ActionListener {
	final WindowList list;
	final WindowChooserDialog dialog;

	OkListener(WindowChooserDialog owner, WindowList list ){
		this.dialog=owner;
		this.list=list;
	}
	public void actionPerformed(ActionEvent e) {
		dialog.selected=list.getSelectedWindowItem();
		dialog.dispose();
	}
}
