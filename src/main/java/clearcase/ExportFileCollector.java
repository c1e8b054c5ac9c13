/*
 * Exports selected revisions of one element into a folder as four parallel arrays for the .vpp,
 * .mmh, .dif and .gc parts. The .vpp part is exported for every revision. The other parts are
 * exported only for revisions above 1, and the .gc revision is looked up separately. Failures are
 * logged per revision and do not stop the loop.
 */
package clearcase;

import app.checkin.serial.ExportRevisionsData;
import app.commit.VersionedFileMover;
import app.util.Logger;
import app.vcs.model.RemoteItem;
import java.io.File;

public class ExportFileCollector extends VersionedFileMover {

    private final ClearCaseVcs context;

    public ExportFileCollector(final ClearCaseVcs context) {
        this.context = context;
    }

    public ExportRevisionsData collectFiles(final File outFolder, final RemoteItem remote, final int[] rvs) {

        ClearCaseElement cce = (ClearCaseElement) remote;
        String filePath = cce.getBaseName();
        String projName = cce.getElementPath();
        // Drops the last three characters of the element path and appends gc. For example,
        // proj/a.vpp gives proj/a.gc.
        String gcBase = projName.subSequence(0, projName.length() - 3) + "gc";

        String vp = context.getViewDirectoryPath(cce);
        String branch = cce.getVersion();

        int qty = rvs.length;
        File[] vpps = new File[qty];
        File[] mmhs = new File[qty];
        File[] difs = new File[qty];
        File[] gcs = new File[qty];

        CleartoolRunner runner = context.getViewSettings();

        for (int index = 0; index < qty; index++) {

            int revision = rvs[index];

            File fvpp = new File(outFolder, buildVersionedName(filePath, "vpp", revision));
            File fmmh = new File(outFolder, buildVersionedName(filePath, "mmh", revision));
            File fdif = new File(outFolder, buildVersionedName(filePath, "dif", revision));
            File fgc = new File(outFolder, buildVersionedName(filePath, "gc", revision));

            reportExportError(context.exportVersion(cce, fvpp, null, "vpp", revision), revision);

            // Revision 1 exports only the .vpp part.
            if (revision > 1) {
                reportExportError(context.exportVersion(cce, fmmh, null, "mmh", revision), revision);
                reportExportError(context.exportVersion(cce, fdif, null, "dif", revision), revision);

                // The .gc part has its own revision number, looked up for this revision. A result
                // of zero or below skips the .gc export.
                int gcRevision = runner.latestGcVersion(vp, projName, gcBase, branch, revision);
                if (gcRevision > 0) {
                    reportExportError(context.exportVersion(cce, fgc, null, "gc", gcRevision), revision);
                }
            }

            // All four files are recorded at this index even when their export was skipped or
            // failed.
            vpps[index] = fvpp;
            mmhs[index] = fmmh;
            difs[index] = fdif;
            gcs[index] = fgc;
        }

        ExportRevisionsData projectFiles = new ExportRevisionsData();
        projectFiles.setVppsFiles(vpps);
        projectFiles.setMmhFiles(mmhs);
        projectFiles.setDifFiles(difs);
        projectFiles.setGcFiles(gcs);

        return projectFiles;
    }

    private void reportExportError(ExportResult result, int revision) {
        if (result.getError() != null) {
            Logger.warn("Export failed, revsion: " + revision);
        }
    }
}
