package app.shapestyle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.JPopupMenu;

/**
 * A double click on a style edits it; the popup trigger chooses the style under the mouse and shows
 * the popup there.
 */
class ListMouseListener extends MouseAdapter {

	final StyleManagerPanel owner;
	final JList list;
	final JPopupMenu popup;

	ListMouseListener(StyleManagerPanel owner, JList list, JPopupMenu popup) {
		this.owner = owner;
		this.list = list;
		this.popup = popup;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2 && list.getSelectedValue() != null) {
			owner.editStyle(false);
		}
	}

	@Override
	public void mousePressed(MouseEvent event) {
		showPopup(event);
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		showPopup(event);
	}

	private void showPopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			int index = list.locationToIndex(event.getPoint());
			if (index >= 0) {
				list.setSelectedIndex(index);
			}
			popup.show(list, event.getX(), event.getY());
		}
	}
}
