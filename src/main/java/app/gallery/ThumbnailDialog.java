package app.gallery;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * A dialog that shows a gallery; in list view its tabs may not be dragged as a whole.
 */
public class ThumbnailDialog extends JDialog {
	private final boolean listView;

	public ThumbnailDialog(Frame owner, ThumbnailPanel gallery, boolean listView) {
		super(owner);
		this.listView = listView;
		getContentPane().add(gallery, BorderLayout.CENTER);
	}

	public boolean isListView() {
		return listView;
	}
}
