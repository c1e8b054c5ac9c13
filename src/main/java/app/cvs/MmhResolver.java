/*
 * Supplies the .mmh hash file of a project revision to ProjectHashReader. getHashFile builds the
 * repository path from the item's directory and display name. It builds a tag from the item's
 * subtitle and revision number with CvsTagNames.buildTag, then exports that single file into the
 * temp directory. It returns the expected file there on success and null when the export fails.
 */
package app.cvs;

import java.io.File;

import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import app.commit.ProjectHashReader;

/**
 * Resolve .mmh
 */
public class MmhResolver extends ProjectHashReader {
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public MmhResolver(CvsProvider aContext) {
        context = aContext;
    }

    @Override
    protected File getHashFile(RemoteItem aRoot, File aTempDir) {
        // The cast requires a BranchItem.
        BranchItem lTag = (BranchItem) aRoot;

        ModuleLocation lVersionLocation = lTag.getInfo();
        CvsRoot lRepository = lVersionLocation.getRepository();

        String lProjectName = lTag.getDisplayName();
        String lFileName = PathUtils.join(lVersionLocation.getDirectory(), lProjectName + ".mmh");

        String lSubbranch = lTag.getSubtitle();
        int lVersion = lTag.getRevisionNumber();

        String lTag2 = CvsTagNames.buildTag(lSubbranch, lVersion);

        CvsClient lClient = context.getClient();

        boolean lSuccess = lClient.exportFiles(lRepository, new String[] { lFileName }, aTempDir, lTag2);

        if (lSuccess) {
            return new File(aTempDir, lProjectName + ".mmh");
        } else {
            return null;
        }
    }
}
