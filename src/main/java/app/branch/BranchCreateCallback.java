/*
 * Supplies the folder-creation steps for the dialog opened by
 * RepositoryNodeActions.createStructureFolder. validate first makes sure the parent path exists,
 * then creates the entered name under it.
 */
package app.branch;

import app.util.PathUtils;

class BranchCreateCallback implements RemoteFolderSource {
    final String path;
    final String name;
    final RepositoryNodeActions actions;

    BranchCreateCallback(RepositoryNodeActions actions, String path, String name) {
        this.actions = actions;
        this.path = path;
        this.name = name;
    }

    public String validate(String text, String message) {
        // The parent path is made first, so the new folder is created inside a folder that already
        // exists.
        actions.browser.ensureDirectory(path, message);
        return actions.browser.createProject(name, path, text, message);
    }

    public String buildUrl(String text) {
        return PathUtils.join(path, text);
    }
}
