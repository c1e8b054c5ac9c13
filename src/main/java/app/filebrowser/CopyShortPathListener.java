/*
 * Copies project-relative "short" paths of the selected nodes to the clipboard, one per line in
 * natural order. A path inside the project folder becomes the project name, a colon and the rest
 * of the path. Any other path, or one that fails to resolve, is copied as the raw node path.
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
import app.project.Project2;
import app.util.Logger;

/** Copy short path to clipboard. */
class CopyShortPathListener implements ActionListener {
    final FileContextMenu menu;

	CopyShortPathListener(FileContextMenu menu) {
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
					Project2 project = menu.getProject();
					// The project folder is the canonical parent of the project file and is
					// resolved again for each node.
					String projectDir = project.getProjectFile().getParentFile().getCanonicalPath();
					String filePath = new File(node.getPath()).getCanonicalPath();
					// Paths outside the project folder fall back to the raw node path. The prefix
					// test requires a separator after the project folder, so a sibling folder whose
					// name starts with the project folder's name does not match.
					if (filePath.equals(projectDir) || filePath.startsWith(projectDir.endsWith(File.separator) ? projectDir : projectDir + File.separator)) {
						// For a project folder /p named Demo, /p/files/a.txt becomes
						// "/files/a.txt" here, then "a.txt" below, then "Demo:a.txt". The folder
						// itself becomes "Demo:".
						filePath = filePath.substring(projectDir.length());
						if (filePath.startsWith("/files/")) {
							filePath = filePath.substring("/files/".length());
						}
						filePath = project.getName() + ":" + filePath;
					
						path = filePath;
					}
					else {
						path = node.getPath();
					}
				}
				catch (Exception e1) {
					// The error is logged and the raw path is used, so the node still gets a line.
					path = node.getPath();
					Logger.logError(e1);
				}
				paths.add(path);
			}
			
			if (paths.size() > 1) {
				Collections.sort(paths, new NaturalOrderComparator());
			}
			StringBuffer str = new StringBuffer();
			for(Iterator i = paths.iterator(); i.hasNext();) {
				String path = (String) i.next();
				if(str.length() > 0) {
					str.append(System.getProperty("line.separator"));
				}
				str.append(path);
			}

			StringSelection data = new StringSelection(str.toString());
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(data, null);				
		}
	}
}
