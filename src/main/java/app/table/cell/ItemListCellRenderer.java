/*
 * Renders combo box list entries: string entries are converted to display text through the owning
 * editor and translated, then the default list rendering applies; other values pass through
 * unchanged.
 */
package app.table.cell;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

/**
 * Renderer used for list items in a combo box.
 */
class ItemListCellRenderer extends DefaultListCellRenderer {

	final DiagramListCellEditor owner;

	ItemListCellRenderer(DiagramListCellEditor owner) {
		this.owner = owner;
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus) {
			
		// translate string labels before display
		if (value instanceof String) {
			String label = (String)value;
			// Conversion runs before translation, so the translator sees the display text.
			value = LanguageManager.getInstance().translate(owner.localize(label));
		}

		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
