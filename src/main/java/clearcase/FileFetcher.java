/*
 * Refreshes an element's local file from ClearCase. It exports the vpp version at the element's
 * revision number into a temporary file, copies that over the local path, and reports either
 * success or the error message.
 */
package clearcase;

import java.io.File;

import app.tree5.FileUtils;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import app.vcs.model.RootItem;

public class FileFetcher {

    private final ClearCaseVcs owner;

    public FileFetcher(ClearCaseVcs owner) {
        this.owner = owner;
    }

    public RootItem fetchFile(RemoteItem element) {
        RootItem rootItem = new RootItem();
        ClearCaseElement clearCaseElement = (ClearCaseElement) element;
        // Requires a local path; a null one throws before the try block is reached.
        File target = new File(clearCaseElement.getLocalPath());
        File tempFile = null;
        try {
            // The temp file is deleted at once so that only a real export can make it exist again;
            // the finally block removes it in every outcome.
            tempFile = File.createTempFile("vptwcc", "");
            tempFile.delete();
            ExportResult result = owner.exportFile(element, tempFile, null, "vpp", element.getRevisionNumber());
            if (result.getFile() != null) {
                FileUtils.copyFile(tempFile, target);
                rootItem.setSuccess(true);
            } else {
                rootItem.setMessage(result.getError());
            }
        } catch (Exception e) {
            Logger.error(e);
            rootItem.setMessage(e.getMessage());
            return rootItem;
        } finally {
            if (tempFile != null) {
                tempFile.delete();
            }
        }
        return rootItem;
    }
}
