/*
 * Opens a popup just below the Adjust Read/Update button with four bulk actions. Each action is a
 * BulkPermissionListener bound to one column and one value, and the popup and its items are built
 * anew on every click.
 */
package app.connection;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.LanguageManager;

/**
 * Listens to adjust permission menu.
 */
class PermissionMenuListener implements ActionListener {
	
	/** Parent panel. */
	final MembersPanel owner;
	
	PermissionMenuListener(MembersPanel owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent e) {
		Component source = (Component)e.getSource();
		LanguageManager lm = LanguageManager.getInstance();
		
		JPopupMenu popup = new JPopupMenu();
		JMenuItem menuItem = null;
		
		menuItem = new JMenuItem(lm.translate("Check all Read"));
		menuItem.addActionListener(new BulkPermissionListener(owner, MembersTableModel.READ_COLUMN, true));
		popup.add(menuItem);
		
		menuItem = new JMenuItem(lm.translate("Check all Read & Update"));
		// Setting Update also sets Read through the model, which gives Read and Update together.
		menuItem.addActionListener(new BulkPermissionListener(owner, MembersTableModel.UPDATE_COLUMN, true));
		popup.add(menuItem);
		
		// Clearing Read is enough here, since the model clears Update with Read. On the current
		// user's row, where Read is locked, BulkPermissionListener clears Update alone.
		menuItem = new JMenuItem(lm.translate("Un-check all Read & Update"));
		menuItem.addActionListener(new BulkPermissionListener(owner, MembersTableModel.READ_COLUMN, false));
		popup.add(menuItem);
		
		menuItem = new JMenuItem(lm.translate("Un-check all Update"));
		menuItem.addActionListener(new BulkPermissionListener(owner, MembersTableModel.UPDATE_COLUMN, false));
		popup.add(menuItem);
		
	    popup.show(source, 0, source.getHeight());
	}
}
