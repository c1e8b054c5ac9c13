/*
 * Renders filter combo entries translated. The update-mode entry "All Update and Conflict" is
 * displayed as the translated "All"; every other entry uses its toString text as the translation
 * key.
 */
package app.conflict;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.i18n.LanguageManager;

class FilterCellRenderer extends DefaultListCellRenderer {

	final FilterPanel owner;
	FilterCellRenderer(FilterPanel filterPanel) {
		owner = filterPanel;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		String text;
		if (FilterPanel.ALL_UPDATE_AND_CONFLICT.equals(value)) {
			text = FilterPanel.ALL_FILTER;
		} else {
			text = value.toString();
		}
		return super.getListCellRendererComponent(list, LanguageManager.getInstance().translate(text), index, isSelected, cellHasFocus);
	}

}
