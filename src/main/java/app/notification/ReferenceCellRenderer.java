/*
 * Reference list cell renderer that makes its rendering component non-opaque before delegating to
 * BaseNodeLabeler.configure, so the list's transparent background shows through each cell.
 */
package app.notification;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

class ReferenceCellRenderer extends app.tree.BaseNodeLabeler {

	final ReferenceListView owner;
	ReferenceCellRenderer(ReferenceListView l) {
		owner = l;
	}
	@Override
	protected void configure(boolean isSelected, boolean cellHasFocus, Color red, Color green, Component cellRenderer, JLabel label) {
		getComponent().setOpaque(false);
		super.configure(isSelected, cellHasFocus, red, green, cellRenderer, label);
	}
}
