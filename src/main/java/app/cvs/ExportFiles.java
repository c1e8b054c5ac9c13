/*
 * Checks out selected revisions of a project's files into a temporary directory and returns them
 * grouped by type. For each requested version, exportVersions checks out the .vpp file, and for
 * versions other than 1 also the .mmh, .dif and .gc files on the same branch. It then renames all
 * four through the inherited renameVersioned. The four result arrays are parallel: index i in each
 * holds that type's file for aVersions[i].
 */
package app.cvs;

import java.io.File;

import app.checkin.serial.ExportRevisionsData;
import app.util.Logger;
import app.util.PathUtils;
import app.vcs.model.RemoteItem;
import app.commit.VersionedFileMover;

/**
 * Export versioned files
 * <pre>
 * Export all necessary versioned files from selected assets.
 * </pre>
 */
public class ExportFiles extends VersionedFileMover {
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public ExportFiles(CvsProvider aContext) {
        context = aContext;
    }

    /**
     * Export versions
     */
    public ExportRevisionsData exportVersions(File aTempDir, RemoteItem aRoot,
        int[] aVersions) {
        // The cast requires a BranchItem root.
        BranchItem lItem = (BranchItem) aRoot;
        ModuleLocation lItemLocation = lItem.getInfo();

        CvsRoot lRepository = lItemLocation.getRepository();
        String lDirectory = lItemLocation.getDirectory();
        String lFileName = lItemLocation.getFullPath();

        // The subtitle supplies the branch passed to every checkout.
        String lBranch = lItem.getSubtitle();
        String lProjectName = lItem.getDisplayName();

        // An empty aVersions yields four empty arrays and no CVS calls.
        int lVersionCount = aVersions.length;

        File[] lAssetVersions = new File[lVersionCount];
        File[] lHashVersions = new File[lVersionCount];
        File[] lDiffVersions = new File[lVersionCount];
        File[] lGCVersions = new File[lVersionCount];

        for (int i = 0; i < lVersionCount; i++) {
            int lVersion = aVersions[i];

            // A failure is only logged; the loop still renames and records files for that version.
            boolean lSuccess = context.checkoutRevision(lRepository, lFileName, aTempDir, lBranch, lVersion);

            if (!lSuccess) {
                Logger.error("export vpp fail , Version: "+lVersion);
            }

            //version 1 has no HashFile
            if (lVersion != 1) {
                String lHashFileName = PathUtils.join(lDirectory, lProjectName + ".mmh");

                lSuccess = context.checkoutRevision(lRepository, lHashFileName, aTempDir, lBranch, lVersion);
                if (!lSuccess) {
                    Logger.error("export mmh fail , Version: "+lVersion);
                }

                String lDiffFileName = PathUtils.join(lDirectory, lProjectName + ".dif");

                // Results of the .dif and .gc checkouts are ignored, so neither is logged when it
                // fails.
                context.checkoutRevision(lRepository, lDiffFileName, aTempDir, lBranch, lVersion);

                String lBondFileName = PathUtils.join(lDirectory, lProjectName + ".gc");

                context.checkoutRevision(lRepository, lBondFileName, aTempDir, lBranch, lVersion);
            }

            // Renaming runs for all four types even when a checkout failed or was skipped, as for
            // version 1's .mmh, .dif and .gc. What is stored then is whatever renameVersioned
            // returns.
            File lTempAssetFile = renameVersioned(aTempDir, lProjectName, "vpp", lVersion, true);
            File lTempHashFile = renameVersioned(aTempDir, lProjectName, "mmh", lVersion, true);
            File lTempDiffFile = renameVersioned(aTempDir, lProjectName, "dif", lVersion, true);
            File lTempGCFile = renameVersioned(aTempDir, lProjectName, "gc", lVersion, true);

            lAssetVersions[i] = lTempAssetFile;
            lHashVersions[i] = lTempHashFile;
            lDiffVersions[i] = lTempDiffFile;
            lGCVersions[i] = lTempGCFile;
        }

        ExportRevisionsData lResponse = new ExportRevisionsData();

        lResponse.setVppsFiles(lAssetVersions);
        lResponse.setMmhFiles(lHashVersions);
        lResponse.setDifFiles(lDiffVersions);
        lResponse.setGcFiles(lGCVersions);

        return lResponse;
    }
}
