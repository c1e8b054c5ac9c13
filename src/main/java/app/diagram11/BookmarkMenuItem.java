/*
 * Menu entry that opens one bookmark when clicked; the constructor registers the entry as its own
 * action listener.
 */
package app.diagram11;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

import app.dependents.ExplorerEvents;
import app.model.BookmarkEntry;

class BookmarkMenuItem extends JCommandMenuButton implements ActionListener {
	
	private final BookmarkEntry	bookmark;

	public BookmarkMenuItem(String text, ResizableIcon icon, BookmarkEntry bookmark) {
		super(text, icon);
		this.bookmark = bookmark;
		addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		// The item's root component is passed along so the presenter gets a parent for whatever it
		// opens.
		ExplorerEvents.getInstance().getPresenter().openBookmark(bookmark, SwingUtilities.getRoot(this));
	}
}
