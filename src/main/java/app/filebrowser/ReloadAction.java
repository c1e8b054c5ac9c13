/*
 * Refreshes the repository tree through `FileOperations` with a `DefaultMessageHandler`, then
 * calls `onSuccess`. When operations are disabled or no repository is given, nothing runs.
 */
package app.filebrowser;

import app.bug.FileRepository;
import app.sync2.FileOperations;

public abstract class ReloadAction {

    public void execute() {
        if (!isAvailable()) {
            return;
        }

        FileRepository location = getLocation();
        if (location != null) {
            FileOperations ops = new FileOperations(location);
            ops.refreshTree(new DefaultMessageHandler());
            onSuccess();
        }
    }

    protected abstract FileRepository getLocation();

    protected abstract void onSuccess();

    private static boolean isAvailable() {
        return FileOperations.isEnabled();
    }

}
