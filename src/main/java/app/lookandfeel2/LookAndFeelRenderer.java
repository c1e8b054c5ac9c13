/*
 * List cell renderer that shows each Integer value as the manager's look-and-feel name for that id
 * and renders any other value unchanged.
 */
package app.lookandfeel2;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.lookandfeel.LookAndFeelManager;

class LookAndFeelRenderer extends DefaultListCellRenderer {
	final LookAndFeelComboBox combo;

	LookAndFeelRenderer(LookAndFeelComboBox lookandfeelcombobox) {
		super();
		this.combo = lookandfeelcombobox;
	}

	@Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The instanceof test also lets a null value, as for an empty selection, pass through
		// untouched.
		if (value instanceof Integer) {
			value = LookAndFeelManager.getInstance().getLookAndFeelName(((Integer) value).intValue());
		}
		
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
