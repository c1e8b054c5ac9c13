/*
 * Copies the canonical paths of the menu's selected nodes to the system clipboard. The paths are
 * sorted in natural order and there is one per line.
 */
package app.filebrowser;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.bug.FileNode;
import app.dialog5.NaturalOrderComparator;
import app.util.Logger;

/** Copy path to clipboard. */
class CopyPathListener implements ActionListener {
    final FileContextMenu menu;

	CopyPathListener(FileContextMenu menu) {
		this.menu = menu;
	}
	
	public void actionPerformed(ActionEvent e) {
		FileNode[] selection = menu.getSelection();
		if (selection != null && selection.length > 0) {
			ArrayList paths = new ArrayList();
			for (int i = 0; i < selection.length; i++) {
				FileNode node = selection[i];
				String path;
				try {
					// If resolving the canonical path throws, the error is logged and the raw node
					// path is used, so every node still yields a line.
					path = new File(node.getPath()).getCanonicalPath();
				}
				catch (Exception e1) {
					path = node.getPath();
					Logger.logError(e1);
				}
				paths.add(path);
			}
			
			if (paths.size() > 1) {
				// With several paths the order is natural, so for example "file2" sorts before
				// "file10".
				Collections.sort(paths, new NaturalOrderComparator());
			}
			StringBuffer str = new StringBuffer();
			for(Iterator i = paths.iterator(); i.hasNext();) {
				String path = (String) i.next();
				if(str.length() > 0) {
					// The platform line separator goes between entries only, so there is no
					// trailing newline.
					str.append(System.getProperty("line.separator"));
				}
				str.append(path);
			}

			StringSelection data = new StringSelection(str.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);				
		}
	}
}
