/*
 * Draws server combo entries, showing each ScmPanel by its getName text and any other value as
 * DefaultListCellRenderer would.
 */
package client.login;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ServerCellRenderer extends DefaultListCellRenderer {
	final LoginDialog owner;
	final ServerComboBox combo;

	ServerCellRenderer(ServerComboBox combo, LoginDialog owner) {
		super();
		this.combo = combo;
		this.owner = owner;
	}
	public Component getListCellRendererComponent(
										JList list,
										Object value,
										int index,
										boolean isSelected,
										boolean cellHasFocus) {
		// Other values, null included, go through unchanged.
		if (value instanceof ScmPanel) {
			value = ((ScmPanel)value).getName();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
