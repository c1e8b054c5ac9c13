/*
 * Reloads the list's current folder through the inherited ReloadAction and, on success, has the
 * list restore the previously selected key.
 */
package app.browser;

import app.bug.FileRepository;
import app.filebrowser.ReloadAction;

class RefreshAction extends ReloadAction {
    final FileListBase owner;

    RefreshAction(FileListBase owner) {
        this.owner = owner;
    }

    @Override
    protected void onSuccess() {
        owner.reselectAfterChange();
    }

    @Override
    protected FileRepository getLocation() {
        return owner.getCurrentFolder();
    }
}
