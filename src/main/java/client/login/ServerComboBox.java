/*
 * A combo box backed by the given ScmPanel array in array order, drawn by ServerCellRenderer.
 */
package client.login;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class ServerComboBox extends JComboBox {
	private final ScmPanel[] types;
	final LoginDialog owner;

	public ServerComboBox(LoginDialog owner, ScmPanel[] types) {
		super();
		this.owner = owner;
		this.types = types;
		setModel(new DefaultComboBoxModel(this.types));
		setRenderer(new ServerCellRenderer(this, owner));
	}

	public ScmPanel getSelectedType() {
		// The cast assumes each item is an ScmPanel; it returns null when nothing is selected.
		return (ScmPanel)getSelectedItem();
	}

	public void setSelectedType(ScmPanel type) {
		setSelectedItem(type);
	}
}
