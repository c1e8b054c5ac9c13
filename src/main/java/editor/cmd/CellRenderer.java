package editor.cmd;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.project.IconProvider;

/**
 * Draws a row of the completion popup: its name with the icon of its type; the row under the
 * mouse is highlighted, and a row that cannot be chosen is greyed.
 */
class CellRenderer extends DefaultListCellRenderer {

	private static final Color HOVER = new Color(229, 243, 255);

	final CompletionPopup popup;

	CellRenderer(CompletionPopup popup) {
		this.popup = popup;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected,
			boolean focused) {
		super.getListCellRendererComponent(list, value, index, selected, focused);
		CompletionItem item = (CompletionItem) value;
		setText(item.getName());
		setIcon(item.getIdentifier() == null ? null : IconProvider.getInstance().getIcon(item.getIdentifier()));
		if (!item.isSelectable()) {
			setForeground(Color.GRAY);
		} else if (!selected && index == popup.getHoverIndex()) {
			setBackground(HOVER);
		}
		return this;
	}
}
