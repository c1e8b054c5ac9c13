/*
 * Renders list cells with the default Swing label, but replaces a NameMatcher value with its key
 * before the default rendering runs, so the cell shows the key; any other value is drawn
 * unchanged.
 */
package app.branch;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.vcs.model.NameMatcher;

class BranchCellRenderer2 extends DefaultListCellRenderer {

	final TeamworkPanel owner;

	BranchCellRenderer2(TeamworkPanel panel) {
		owner = panel;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		if (value instanceof NameMatcher) {
			value = ((NameMatcher) value).getKey();
		}
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
