/*
 * Tree selection model that ignores a single-path selection when that path is already selected, so
 * reselecting a row changes nothing. The raw methods reach the inherited setters without that
 * check. containsAllPaths tells whether each given path's last component is, by identity, the last
 * component of some selected path.
 */
package app.filebrowser;

import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class NoDuplicateSelectionModel extends DefaultTreeSelectionModel {

    @Override
    public void setSelectionPath(TreePath path) {
        if (!isPathSelected(path))
            super.setSelectionPath(path);
    }

    protected void setSelectionPathRaw(TreePath path) {
        super.setSelectionPath(path);
    }

    protected void setSelectionPathsRaw(TreePath[] paths) {
        super.setSelectionPaths(paths);
    }

    protected boolean containsAllPaths(TreePath[] paths) {
        boolean contains = true;
        TreePath[] currentPaths = getSelectionPaths();
        if (currentPaths != null) {
            for (int i = 0; i < paths.length; i++) {
                boolean found = false;
                for (int j = 0; j < currentPaths.length; j++) {
                    if (paths[i].getLastPathComponent() == currentPaths[j].getLastPathComponent()) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    contains = false;
                    break;
                }
            }
        } else {
            // With nothing selected, the answer is false, even for an empty array.
            contains = false;
        }
        return contains;
    }
}
