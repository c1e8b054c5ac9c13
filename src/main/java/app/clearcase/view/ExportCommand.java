/*
 * Exports chosen revisions of a project into a directory under versioned names. For each revision
 * it writes the .vpp and, from revision 2 on, the .mmh, .dif and, where one exists, the .gc
 * sibling. Each file is fetched through ClearCaseProvider.exportVersion, and a failure is only
 * logged. The four returned arrays are parallel, so index i of sources, targets, backups and
 * extras all refer to itemDescripts[i].
 */
package app.clearcase.view;

import java.io.File;

import app.location.RepoFile;
import app.model8.BaseItem;
import app.model8.FileSelection2;
import app.sync2.FileArchiver;
import teamwork.ui.ProjectItem;
import app.util.Logger;

public class ExportCommand extends FileArchiver {

    private final ClearCaseProvider provider;

    public ExportCommand(ClearCaseProvider provider) {
        this.provider = provider;
    }

    public FileSelection2 exportRevisions(final File dirDest, ProjectItem projItem,
                                          final int[] itemDescripts) {
        RepoFile vppItem = (RepoFile)projItem;
        String vpp = vppItem.getName();
        String vppFile = vppItem.getVppPath();
        // The .gc path swaps the three-letter extension, so "m/plan.vpp" becomes "m/plan.gc".
        String gcFile = vppFile.subSequence(0, vppFile.length()-3) + "gc";
        String workingDir = provider.getViewPath(vppItem);
        String tag = vppItem.getTag();

        int size = itemDescripts.length;
        File[] files = new File[size];
        File[] dest = new File[size];
        File[] dif = new File[size];
        File[] gcFiles = new File[size];

        VersionControl cleartool = provider.getSession();

        for (int i = 0; i < size; i++) {
            int revision = itemDescripts[i];
            File vppName = new File(dirDest, versionedName(vpp, "vpp", revision));
            File mmhName = new File(dirDest, versionedName(vpp, "mmh", revision));
            File difName = new File(dirDest, versionedName(vpp, "dif", revision));
            File gcName = new File(dirDest, versionedName(vpp, "gc", revision));


            BaseItem sources = provider.exportVersion(
                    vppItem, vppName, null, "vpp", revision
            );
            reportFailure(sources, revision);

            // Revision 1 exports only the .vpp, which matches copyVersion returning early for .mmh
            // and .dif at that revision.
            if (revision > 1) {
                BaseItem targets = provider.exportVersion(
                        vppItem, mmhName, null, "mmh", revision
                );
                reportFailure(targets, revision);

                BaseItem backups = provider.exportVersion(
                        vppItem, difName, null, "dif", revision
                );
                reportFailure(backups, revision);
                // The project revision is first mapped to a .gc revision; a result of 0 or less
                // skips the .gc export for this revision.
                int gcRevision = cleartool.findRevision(workingDir, vppFile, gcFile, tag, revision);
                if (gcRevision > 0) {
                    BaseItem extras = provider.exportVersion(
                            vppItem, gcName, null, "gc", gcRevision
                    );
                    reportFailure(extras, revision);
                }
            }
            // Paths are recorded even when a file was skipped or failed, so a listed file may not
            // exist.
            files[i] = vppName;
            dest[i] = mmhName;
            dif[i] = difName;
            gcFiles[i] = gcName;
        }

        FileSelection2 result = new FileSelection2();
        result.setSources(files);
        result.setTargets(dest);
        result.setBackups(dif);
        result.setExtras(gcFiles);
        return result;
    }

    /**
     * A non-null label marks a failure, because copyVersion sets the label only from the cleartool
     * error. Only the revision is logged.
     */
    private void reportFailure(BaseItem result, int revision) {
        String error = result.getLabel();
        if (error != null) {
            Logger.logWarning("Export failed, revsion: " + revision);
        }
    }

}
