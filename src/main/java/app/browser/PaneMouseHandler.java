/*
 * Mouse listener that BrowserPane attaches to each item view. Presses always go to the press
 * handler and update the selection. Popup triggers, which platforms raise on press or on release,
 * select the view and show its popup. A left double-click notifies the pane's listener for folder
 * items and calls showInFolder for file entries.
 */
package app.browser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PaneMouseHandler extends MouseAdapter {

	final BrowserPane pane;

	PaneMouseHandler(BrowserPane _pane) {
		this.pane = _pane;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		this.pane.pressHandler.onPress(e);
		this.pane.selectOnPress(e);
		if (e.isPopupTrigger())
			this.pane.dispatchMouse(e);
	}


	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger()) {
			this.pane.selectOnPress(e);
			this.pane.dispatchMouse(e);
		}
		this.pane.pressHandler.onRelease(e);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (SwingUtilities.isLeftMouseButton(e)
				&& e.getClickCount() == 2) {
			Object source = e.getSource();
			if (source instanceof FolderItemPanel) {
				this.pane.notifyItemChanged(((FolderItemPanel)source).getFile());
			}
			else if (source instanceof FileEntryView) {
				((FileEntryView)source).showInFolder();
			}	
		}
	}	
}
