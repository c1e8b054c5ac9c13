/*
 * Checks out chosen revisions of a project into a destination folder and passes each one to
 * archiveVersion, collecting the results into a FileSelection2. Each version's .vpp is fetched by
 * its key. For every version other than 1, the .mmh, .dif and .gc files on the branch are fetched
 * too. The four result arrays are index-aligned with the requested versions.
 */
package app.cvs2;

import java.io.File;

import v.merge.BranchItem;
import v.merge.VersionSpec;
import app.sync2.FileArchiver;
import app.model8.FileSelection2;
import app.util.Logger;
import teamwork.ui.ProjectItem;
import app.db.SlashPathUtils;

public class VersionExporter extends FileArchiver {

    private final CvsProvider client;

    public VersionExporter(final CvsProvider lClient) {
        this.client = lClient;
    }

    public FileSelection2 exportVersions(final File lDestination,
            final ProjectItem aItem,
            final int[] lVersions) {
        // The item must be a BranchItem; any other ProjectItem fails with a ClassCastException.
        BranchItem lItem = (BranchItem) aItem;
        VersionSpec lSpec = lItem.getSpec();
        CvsRoot lRoot = lSpec.getRepository();
        String lBranch = lSpec.getBranchName();
        String lKey = lSpec.getKey();
        String lCategory = lItem.getCategory();
        String lName = lItem.getName17();
        int lCount = lVersions.length;
        File[] lVppBackup = new File[lCount];
        File[] lMmhLike = new File[lCount];
        File[] lDifFiles = new File[lCount];
        File[] lGcFiles = new File[lCount];
        int lVersion;
        // Checkout failures are only logged, so archiveVersion still runs for a version whose
        // checkout failed.
        for (int i = 0; i < lCount; i++) {
            lVersion = lVersions[i];
            if (!this.client.checkoutTo(lRoot, lKey, lDestination, lCategory, lVersion)) {
                Logger.error("export vpp fail , Version: " + lVersion);
            }
            // Version 1 has only its .vpp checked out, yet all four archiveVersion calls below
            // still run for it.
            if (lVersion != 1) {
                String lMmhPath = SlashPathUtils.join(lBranch, lName + ".mmh");
                if (!this.client.checkoutTo(lRoot, lMmhPath, lDestination, lCategory, lVersion)) {
                    Logger.error("export mmh fail , Version: " + lVersion);
                }
                String lDifPath = SlashPathUtils.join(lBranch, lName + ".dif");
                // Unlike the .mmh checkout, the results of the .dif and .gc checkouts are not
                // checked.
                this.client.checkoutTo(lRoot, lDifPath, lDestination, lCategory, lVersion);
                String lGcPath = SlashPathUtils.join(lBranch, lName + "." + "gc");
                this.client.checkoutTo(lRoot, lGcPath, lDestination, lCategory, lVersion);
            }
            File lVppFile = archiveVersion(lDestination, lName, "vpp", lVersion, true);
            File lMmhLikeFile = archiveVersion(lDestination, lName, "mmh", lVersion, true);
            File lDifFile = archiveVersion(lDestination, lName, "dif", lVersion, true);
            File lGcFile = archiveVersion(lDestination, lName, "gc", lVersion, true);
            lVppBackup[i] = lVppFile;
            lMmhLike[i] = lMmhLikeFile;
            lDifFiles[i] = lDifFile;
            lGcFiles[i] = lGcFile;
        }
        // Slot i of each array belongs to lVersions[i]: with versions {1, 4}, index 1 holds the
        // revision-4 files. The .vpp results become backups, .mmh targets, .dif sources and .gc
        // extras.
        FileSelection2 lSelection = new FileSelection2();
        lSelection.setBackups(lVppBackup);
        lSelection.setTargets(lMmhLike);
        lSelection.setSources(lDifFiles);
        lSelection.setExtras(lGcFiles);
        return lSelection;
    }

}
