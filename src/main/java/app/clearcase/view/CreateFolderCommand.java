/*
 * Creates a directory in the view on disk and then registers it with cleartool as a directory
 * element. The view root is the UrlRevision's url, and the new directory is joined to its path;
 * for example, path "src" and name "gfx" give "src/gfx". The BaseItem's enabled flag mirrors
 * cleartool success.
 */
package app.clearcase.view;

import java.io.File;

import app.db.SlashPathUtils;
import app.location.UrlRevision;
import app.model8.BaseItem;

public class CreateFolderCommand {

    private final ClearCaseProvider provider;

    public CreateFolderCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public BaseItem createFolder(UrlRevision urlRevision, String dirName, String comment) {
        String viewDir = urlRevision.getUrl();
        String dirPath = SlashPathUtils.join(urlRevision.getPath(), dirName);

        File dir = new File(SlashPathUtils.join(viewDir, dirPath));
        // The directory is made locally before makeDirectory runs.
        dir.mkdirs();

        VersionControl cleartool = provider.getSession();

        OperationResult result = cleartool.makeDirectory(
                viewDir,
                dirPath,
                comment
        );

        BaseItem res = new BaseItem();
        res.setEnabled(result.isSuccess());
        // The label is set from getError whether or not the call succeeded.
        res.setLabel(result.getError());
        return res;
    }
}
