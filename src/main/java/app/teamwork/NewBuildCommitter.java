/*
 * Commits a project file as a new build. It opens the file, runs a locked update with a version
 * struct flagged as commit-after-update, and stops on any update error. It then saves a sibling
 * temp copy and rewrites its project/.project with the next version. From that copy it produces
 * the .dif, hash, file history and .mmh and hands them to the provider. The archive, the temp
 * output directory and the temp copy are released in a finally block.
 */
package app.teamwork;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;

import app.archive.PatchUtil;
import app.archive.ProjectArchive;
import app.solsatia.ProjectActions;
import app.checkin.MergeCommitController;
import app.checkin.ProjectComparator;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ProjectVersionInfo;
import app.checkin.serial.RevisionItem2;
import app.tree5.FileUtils;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.model.ModelDefinition;
import app.codesync5.ModelException;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.project.Project2;
import app.project.ProjectInfo;
import app.project.VersionInfo;
import app.util.Checksums;
import app.util.Logger;
import vcs.sync.SyncProvider;
import vcs.sync.VersionedProject;

public class NewBuildCommitter {

    /**
     * Returns a result with a message when opening, updating, saving, reading the archive or
     * writing the definition fails. The same happens when the provider returns null. Any other
     * exception inside the main try returns null. On success, it returns the provider's result
     * with the new version set.
     */
    public CommitUpdateResult commitNewBuild(
            VersionedProject versionedProject,
            SyncProvider syncProvider,
            RevisionItem2 aRevisionItem,
            File aProjectFile,
            String aMessage) {

        CommitUpdateResult lReturnStruct = new CommitUpdateResult();

        File lProjectFile = aProjectFile;
        Project2 lProject = new Project2();
        if (!lProject.open(lProjectFile, false, null)) {
            Logger.error("CommitProjectForNewBuild can not Open project ");
            lReturnStruct.setCommitMessage("Open project fail.");
            return lReturnStruct;
        }
        ProjectInfo lProjectInfo = lProject.getProjectInfo();

        ProjectVersionInfo lProjectVersionStruct = new ProjectVersionInfo();
        lProjectVersionStruct.setProjectId(lProjectInfo.getProjectId());
        lProjectVersionStruct.setProjectName(lProjectInfo.getProjectName());
        lProjectVersionStruct.setVersion(lProjectInfo.getVersion());
        lProjectVersionStruct.setDateTime(lProjectInfo.getDateTime());
        // The struct copies id, name, version and time from the opened project's info.
        lProjectVersionStruct.setCommitAfterUpdate(true);

        // The comment field carries the project file's absolute path, while the message is passed
        // separately to updateLocked.
        lProjectVersionStruct.setComment(lProjectFile.getAbsolutePath());
        ProjectUpdateResult lResultStuct =
                versionedProject.updateLocked(lProjectVersionStruct, aMessage);

        // A null update result skips the error check and the commit proceeds.
        if (lResultStuct != null) {
            String lErrorMessage = lResultStuct.getErrorMessage();
            // 如果有错就不允许提交
            if (lErrorMessage != null && !lErrorMessage.trim().equals("")) {
                Logger.error("update project has error , lErrorMessage : " + lErrorMessage);
                lReturnStruct.setCommitMessage(lErrorMessage);
                return lReturnStruct;
            }
        }

        // This saved copy, not aProjectFile, is what is hashed, patched and sent as the
        // destination.
        File lVppDotTempFile = FileUtils.siblingTempFile(aProjectFile);
        if (!lProject.saveTo(lVppDotTempFile)) {
            Logger.error("CommitProjectForNewBuild can not save project ");
            lReturnStruct.setCommitMessage("Save project fail.");
            return lReturnStruct;
        }

        int[] lProjectVersion = new int[1];
        // The new build is one past the project's current version, so version 4 commits as 5.
        lProjectVersion[0] = lProjectInfo.getVersion() + 1;

        ProjectArchive lTargetArchive = new ProjectArchive();
        // A copy that cannot be opened is disposed here, since the finally block below is not
        // reached yet.
        if (!lTargetArchive.open(lVppDotTempFile)) {
            lTargetArchive.dispose();
            Logger.error("read fs fail. lVppDotTempFile " + lVppDotTempFile);
            lReturnStruct.setCommitMessage("Wrong project File.");
            return lReturnStruct;
        }

        // The .dif and .mmh are created in this directory, and the finally block deletes it
        // recursively.
        File lOutputDir = FileUtils.createTempDirectory("vptw_CPFNB");
        try {
            ArchiveWriter lSourceWrite = new ArchiveModelSource(lTargetArchive);
            MergeCommitController lSourceContext = new MergeCommitController(lSourceWrite);
            // project definition
            VersionInfo lTeamworkInfoStruct = null;
            try {
                ModelDefinition definition = ModelCopier.createDefinition(lSourceWrite);
                lTeamworkInfoStruct = ModelCopier.createVersionInfo(definition);
                lTeamworkInfoStruct.setRevision(lProjectVersion[0]);
                lTeamworkInfoStruct.setDateTime(ProjectActions.nowMillis());

                // With a null message, the definition's existing comment is kept.
                if (aMessage != null) {
                    lTeamworkInfoStruct.setComment(aMessage);
                }

                ModelWriter.write(lTeamworkInfoStruct, definition);
                lSourceWrite.writeEntry(definition, "project/.project");
            } catch (IOException e) {
                Logger.log(e);
                lReturnStruct.setCommitMessage("Write project definition fail.");
                return lReturnStruct;
            } catch (ModelException e) {
                Logger.log(e);
                lReturnStruct.setCommitMessage("Write project definition fail.");
                return lReturnStruct;
            }

            // generate dif file
            String lDifName = lProjectFile.getName().substring(0, lProjectFile.getName().length() - 4)
                    + ".dif";
            File lDifFile = new File(lOutputDir, lDifName);
            new PatchUtil().applyPatchToRepository(lTargetArchive, lVppDotTempFile, lDifFile);

            // generate commi file
            String lMmhName = lProjectFile.getName().substring(0, lProjectFile.getName().length()
                    - 4)
                    + ".mmh";
            File lMmhFile = new File(lOutputDir, lMmhName);
            String aHashValue = null;
            try {
                // A hashing failure is only logged, and the null hash is still passed to writeMmh.
                aHashValue = Checksums.hashFile(lVppDotTempFile);
            } catch (IOException e1) {
                Logger.log(e1);
            }

            HashMap lSourceVersion = new HashMap();
            UpdateConfirmer.writeFileHistory(lTargetArchive, lSourceVersion);
            String aLog = null;
            // Both the source and target sides of the comparison are the same context and writer,
            // with null links and a null log.
            ProjectComparator.writeMmh(aHashValue, lTeamworkInfoStruct.getProjectId(),
                    lTeamworkInfoStruct.getDateTime(), aLog, lSourceContext, lSourceContext, null,
                    lSourceVersion, lSourceWrite, lSourceWrite, lProjectVersion[0], lMmhFile);

            CommitUpdateResult aResultStruct =
                    syncProvider.commit(lMmhFile, aProjectFile, lVppDotTempFile, aRevisionItem, aLog, lProjectVersion[0], lDifFile, null, false);

            if (aResultStruct == null) {
                Logger.error("Cannot Send Files To Server");

                CommitUpdateResult lResult = new CommitUpdateResult();
                lResult.setCommitMessage("Cannot commit. Server response invalid.");
                return lResult;
            }

            aResultStruct.setNewVersion(lProjectVersion[0]);
            return aResultStruct;

        } catch (Exception e) {
            // The exception is logged; after the finally block runs, the method returns null.
            Logger.log(e);
        } finally {
            lTargetArchive.dispose();
            FileUtils.deleteRecursively(lOutputDir, (FileFilter) null);

            lVppDotTempFile.delete();
        }
        return null;
    }

}
