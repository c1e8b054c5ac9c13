/*
 * Dialog callback for a new remote folder under one location and folder path. validate passes the
 * name to context.renameItem and refreshes the tree on success. buildUrl joins the location name,
 * the folder path and the name.
 */
package ui.midavex;

import app.branch.RemoteFolderSource;
import app.checkin.serial.NamedItem;
import app.util.PathUtils;

class RepositoryEditCallback implements RemoteFolderSource {
    final NamedItem location;
    final String folderPath;

    final RepositoryTree tree;
    
    RepositoryEditCallback(RepositoryTree tree, NamedItem location, String folderPath) {
        this.tree       = tree;
        this.location   = location;
        this.folderPath = folderPath;
    }

    public String validate(String name, String comment) {
        if ((name != null) && !name.trim().equals("")) {
            // A one-element array that renameItem can fill with an error message, which is
            // returned on failure. A null or blank name skips the call and yields null.
            String error[] = new String[] { null };

            if (!tree.context.renameItem(location, folderPath, name, error, comment)) {
                return error[0];
            }

            tree.refreshSelected();
        }

        return null;
    }

    public String buildUrl(String name) {
        String url = PathUtils.join(location.getName(), folderPath);

        return PathUtils.join(url, name);
    }
}
