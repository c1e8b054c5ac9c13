/*
 * Renders each combo entry as the text that owner.labelFor returns for it, while the model keeps
 * the original objects that findSource later receives. labelFor must accept null, which Swing
 * passes when the combo has no selection.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ItemLabelRenderer extends DefaultListCellRenderer {
	final AbstractMergeDialog owner;
	ItemLabelRenderer( AbstractMergeDialog owner) {
		this.owner = owner;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		String text = owner.labelFor(value);
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
