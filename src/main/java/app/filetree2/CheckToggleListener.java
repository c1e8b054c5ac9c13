/*
 * Toggles a file node's check state when a mouse press lands in the check box area at the left of
 * its row. It then repaints the whole tree so that states cascaded to parents or children show.
 */
package app.filetree2;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.tree.TreePath;

class CheckToggleListener extends MouseAdapter {

	final ChangeTree tree;

	CheckToggleListener(ChangeTree tree) {
		super();
		this.tree = tree;
	}

	public void mousePressed(MouseEvent e) {
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path != null) {
			Object obj = path.getLastPathComponent();
			// The root is a RootNode2, so presses on its row never toggle anything.
			if (obj instanceof FileNode3) {
				FileNode3 node = (FileNode3) obj;
				
				Rectangle r = tree.getPathBounds(path);
				
				// The hit area spans from the row's left edge over the renderer's check box width;
				// presses on the icon or the text do not toggle.
				double cx = r.getX() + tree.renderer.getCheckWidth();
				
				if (cx > e.getX()) {
					ChangeNode node2 = node.loadChildren();
					node2.setChecked(!node2.isChecked());
					
					tree.repaint();
				}
			}
		}
	}
}
