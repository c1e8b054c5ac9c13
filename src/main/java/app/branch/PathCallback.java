/*
 * Folder-creation steps used by RepositoryNodeActions.createProjectNode. validate creates the
 * entered name under the stored folder, using salt as the location root.
 */
package app.branch;

import app.util.PathUtils;

class PathCallback implements RemoteFolderSource {
    final String salt;
    final String folder;

    final RepositoryNodeActions actions;

    PathCallback(RepositoryNodeActions actions, String salt, String folder) {
        this.actions = actions;
        this.salt = salt;
        this.folder = folder;
    }

    public String validate(String text, String message) {
        // Unlike BranchCreateCallback, this does not create the parent folder first.
        return actions.browser.createProject(salt, folder, text, message);
    }

    public String buildUrl(String text) {
        // Joins the entered name onto the folder to give the URL the new folder would have.
        return PathUtils.join(folder, text);
    }
}
