/*
 * A Runnable that refreshes the categories of the ProjectNode at the end of the event's tree path,
 * but only when the tree's project has no file.
 */
package app.diagram.tree;

import java.io.File;

import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreePath;

import app.config.AppSettings;
import app.project.Project2;

class FileSelectionUpdater implements Runnable {
    final TreeModelEvent e;
    final EvneRen tree;

    FileSelectionUpdater(EvneRen t, TreeModelEvent e) {
        this.tree = t;
        this.e = e;
    }

    public void run() {
        File selectedFile = null;
        Project2 doc = this.tree.treeModel.getProject();
        if (doc != null) {
        	// In VP mode the VP file is checked, otherwise the regular file.
        	selectedFile = AppSettings.getInstance().isVpActive() ? doc.getVpFile():doc.getFile();
        }
        // Runs when there is no project or the chosen file is null; a null event path does
        // nothing.
        if (selectedFile == null) {
            TreePath path = e.getTreePath();
            if (path != null) {
                Object o = path.getLastPathComponent();
                if (o instanceof ProjectNode)
                    this.tree.refreshCategories((ProjectNode) o);
            }
        }
    }
}
