/*
 * Builds an ExportTask holding a project's element state at a requested revision. It first
 * compares the given modifications archive against the snapshot one version earlier. For a
 * revision beyond the archive's own, it then replays each later modifications archive on top in
 * turn. Files are located through the VersionFileResolver, and failures inside the main block are
 * added to the task as error results rather than thrown.
 */
package app.solsatia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import app.archive.ProjectArchive;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ResultItem;
import app.files.ModificationsArchive;
import app.util.Logger;

public class ProjectBuilder {
    public static ExportTask buildProject(String projectId, long timestamp, ModificationsArchive archive, int revision, VersionFileResolver currentVersion) {
        ExportTask exportData = new ExportTask();
        exportData.setLimit(-1);
        exportData.setOffset(-1);

        int teamworkVersion = archive.getTeamworkVersion();
        // One-element out-parameter shared by the resolver calls; its first slot is what goes into
        // the error results.
        String[] errorMessage = new String[1];

        File baseVersionFile = currentVersion.getVersionFile(projectId, timestamp, currentVersion.previousVersion(teamworkVersion), errorMessage);
        // Without a base snapshot nothing can be compared, so only the error is returned.
        if (baseVersionFile == null) {
            exportData.addResult(new ResultItem(2, "Error", errorMessage[0]));
            return exportData;
        }

        exportData.setInputFile(currentVersion.getVersionFile(projectId, timestamp, revision, errorMessage));

        try {
            exportData.setLabel(projectId);
            String projectName = currentVersion.getProjectPath(projectId, errorMessage);
            if (projectName == null) {
                exportData.addResult(new ResultItem(2, errorMessage[0], null));
                return exportData;
            }

            exportData.setTitle(projectName);
            File baseArchiveFile = baseVersionFile;
            ProjectArchive baseArchive = new ProjectArchive();
            // A base archive that fails to open is disposed here, because the finally below isn't
            // reached yet.
            if (!baseArchive.open(baseArchiveFile)) {
                baseArchive.dispose();
                exportData.addResult(new ResultItem(2, "Invalid Project File: " + baseArchiveFile, null));
                return exportData;
            }

            try {
                ProjectComparator comparator = new ProjectComparator();
                HashMap importedAttributes = new HashMap();
                HashMap exportedAttributes = new HashMap();

                DiagramElementSet currentState = comparator.compare(archive, teamworkVersion, baseArchive, importedAttributes, exportedAttributes, false, true, false, null);
                DiagramElementSet updatedState = currentState;

                // Replay happens only when the requested revision is later than the archive's
                // version. With a resolver that steps by one, archive version 3 and revision 5
                // apply version 4 over base 3 and version 5 over base 4, then stop at 6.
                if (revision > teamworkVersion) {
                    Collection modificationArchives = new ArrayList();

                    int baseVersion = teamworkVersion;
                    int nextVersion = currentVersion.nextVersion(teamworkVersion);
                    try {
                    // The loop also ends once nextVersion is 1 or below.
                    while (nextVersion <= revision && nextVersion > 1) {
                        File previousBaseFile = currentVersion.getVersionFile(projectId, timestamp, baseVersion, errorMessage);
                        ProjectArchive previousArchive = new ProjectArchive();
                        try {
                            previousArchive.open(previousBaseFile);

                            File modificationFile = currentVersion.getTempFile(projectId, timestamp, nextVersion, errorMessage);
                            ModificationsArchive modificationArchive = new ModificationsArchive(modificationFile);
                            // Each archive is kept before it is applied, so the ones already
                            // opened still reach the task if applying fails.
                            modificationArchives.add(modificationArchive);

                            comparator.applyModifications(updatedState, modificationArchive, null, previousArchive, importedAttributes, exportedAttributes, true, false, null);
                        } finally {
                            previousArchive.dispose();
                        }

                        baseVersion = nextVersion;
                        nextVersion = currentVersion.nextVersion(nextVersion);
                        // stop when the resolver no longer advances the version
                        if (baseVersion == nextVersion) {
                            Logger.logSevere("lLastVersion == lVersion , " + nextVersion);
                            break;
                        }
                    }
                    } finally {
                    // The collected archives aren't closed here but are handed to the task as its
                    // export items.
                    int modificationCount = modificationArchives.size();
                    if (modificationCount > 0) {
                        ModificationsArchive[] exportItems = new ModificationsArchive[modificationCount];
                        modificationArchives.toArray(exportItems);
                        exportData.setExportItems(exportItems);
                    }
                    }
                }

                exportData.setProject(updatedState);
            } finally {
                baseArchive.dispose();
            }
        } catch (Throwable e) {
            Logger.logError(e);
            exportData.addResult(new ResultItem(2, "Error", String.valueOf(e)));
        }

        return exportData;
    }
}
