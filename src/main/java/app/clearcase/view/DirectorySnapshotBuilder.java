/*
 * Builds a hidden BranchInfo that lists the files of a view directory named by the provider's root
 * item. If the first entry's view name is null or blank, the selection is returned without setDone
 * being called. Otherwise the branch path comes from root item 4, and the directory under it is
 * listed with PatFileFilter.
 */
package app.clearcase.view;

import java.io.File;

import app.location.BranchInfo;
import app.location.BranchRef;
import app.model8.FileSelection;
import app.sync2.PatFileFilter;

public class DirectorySnapshotBuilder {

    private final ClearCaseProvider context;

    public DirectorySnapshotBuilder(ClearCaseProvider provider) {
        this.context = provider;
    }

    public FileSelection buildSnapshot() {
        BranchInfo selection = new BranchInfo();
        selection.setHidden(true);
        String url = context.getRootItem().getFirst(true).getViewName();
        if (url != null && !"".equals(url.trim())) {
            String dir = ((BranchRef) context.getRootItem().getItemAt(4)).getBranch();
            VersionControl server = context.getSession();
            // The version check runs only when access passes. Without access, the directory is
            // still listed. A failed check returns the selection carrying only its message.
            if (server.checkAccess(dir, url, null, -1, null)) {
                OperationResult result = server.checkVersion(dir, url, true, null);
                if (!result.isOk()) {
                    return fillResult(selection, result);
                }
            }

            selection.setBranchPath(dir);
            selection.setBranchUrl(url);
            File directory = new File(dir, url);
            selection.setFiles(directory.listFiles(new PatFileFilter()));
            selection.setDone(true);
        }
        return selection;
    }

    private FileSelection fillResult(BranchInfo selection, OperationResult result) {
        selection.setMessage(result.getMessage());
        return selection;
    }

}
