/*
 * Commits a project after an update has been applied. When the project is already merged, it is
 * saved straight into a temporary working file. Otherwise a base archive is opened, from the last
 * update file, a checksum-verified local backup or a server export, and the changed model elements
 * are merged into it. Next the method writes a new revision into project/.project, the
 * file-history hashes, a .dif, a hash of the destination and an .mmh, and possibly a .gc
 * checkpoint. checkServerNewer then checks whether the server has moved ahead before the files go
 * to SyncProvider.commit. The MergeCommitController built on the first archive is shared with the
 * .mmh step and with checkServerNewer.
 */
package app.teamwork;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import app.archive.PatchUtil;
import app.archive.ProjectArchive;
import app.solsatia.ProjectActions;
import app.checkin.ChangeEntry;
import app.checkin.serial.CommitContext;
import app.checkin.MergeCommitController;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkConstants;
import app.commit.ModelMerger;
import app.diff.FileDiffApplier;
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
import vcs.sync.RevisionResolver;
import vcs.sync.SyncProvider;

/**
 * 负责处理更新后的提交：从服务器或本地取得项目文件进行合并、
 * 生成差量文件与mmh文件，并向服务器发送
 */

public class CommitAfterUpdateHandler implements TeamworkConstants {
    /**
     * Returns null when no changed elements can be found or the version info cannot be built. When
     * a step fails, it returns a result that holds only a commit message. When the server is
     * newer, it returns a result marked merged that carries a new file. Otherwise it returns the
     * provider's result with the new revision set on it.
     */
    public CommitUpdateResult commitProject(SyncProvider aSyncProvider, String aMessage, Project2 project,
            CommitContext aContext, RevisionItem2 aRevisionItem, String vppPath) {
        Logger.debug(" --- CommitProjectAfterUpdateProject --- ");
        String lProjectId = null;
        DiagramElementSet lProjectElements = null;
        ProjectUpdateResult lUpdateResult = aContext.getSession();
        // A merged context skips the element lookup and the stream opening below, so
        // lProjectElements and lArchiveInputStream stay null on that path.
        boolean lMerged = aContext.isMerged();

        if (!lMerged) {
            if (lUpdateResult != null) {
                lProjectElements = lUpdateResult.getProject();
            }

            // When the update session carries no element set, the context's own model is used
            // instead.
            if (lProjectElements == null) {
                lProjectElements = aContext.getModel();
            }

            if (lProjectElements == null) {
                Logger.error("no modifiedModels");
                return null;
            }
        }

        InputStream lArchiveInputStream = null;
        // One-element arrays act as out parameters: exportFile inside openProjectStream may put
        // server error text in slot 0, and that text is used as the commit message below.
        String[] lErrorMessages = { null };
        if (!lMerged) {
            // The backup location derived from vppPath is offered as the local base candidate, and
            // it is used only when no update result exists.
            lArchiveInputStream = openProjectStream(project, aSyncProvider, lUpdateResult, aRevisionItem, lErrorMessages, ProjectActions.backupFile(
                    new File(vppPath)).getAbsolutePath());
            if (lArchiveInputStream == null) {
                Logger.error("cannot get project");

                CommitUpdateResult lResult = new CommitUpdateResult();
                if (lErrorMessages[0] != null) {
                    lResult.setCommitMessage(lErrorMessages[0]);
                } else {
                    lResult.setCommitMessage("Cannot connect server.");
                }

                return lResult;
            }
        }

        // The temp directory holds the working copy named "Project", which is deleted on every
        // exit path from here that reaches a cleanup step.
        File lTempDir = FileUtils.createTempDirectory("tw_commit");
        File lWorkingProjectFile = null;
        // If the copy fails it is logged and the commit stops with an error result.
        try {
            lWorkingProjectFile = new File(lTempDir, "Project");
            lWorkingProjectFile.deleteOnExit();
            if (lMerged) {
                project.saveTo(lWorkingProjectFile);
            } else {
                FileUtils.copyToFile(lArchiveInputStream, lWorkingProjectFile);
            }
        } catch (Exception e) {
            Logger.log(e);
            releaseCommitInput(lArchiveInputStream, null);
            deleteFiles(lWorkingProjectFile, lTempDir);
            CommitUpdateResult lResult = new CommitUpdateResult();
            lResult.setCommitMessage("Cannot commit. Create project error.");
            return lResult;
        }

        // The name of vppPath drives the names of the .dif, .mmh and .gc files, and the last four
        // characters are cut off; for example "model.vpp" gives "model.dif".
        File lInputFile = new File(vppPath);
        ProjectArchive lSourceArchive = new ProjectArchive();
        // Both the merge and the later .project and history writes go into this archive over the
        // working copy.
        lSourceArchive.open(lWorkingProjectFile);
        ArchiveWriter lSourceWrite = new ArchiveModelSource(lSourceArchive);
        MergeCommitController lSourceContext = new MergeCommitController(lSourceWrite);
        if (!lMerged) {
            // 排序，注意model的顺序
            new RelationshipChecker().sortElements(lProjectElements);
            // Merging runs after the sort above, and model files are then copied from the live
            // project's archive into the working archive.
            new ModelMerger().mergeModel(lProjectElements, lSourceContext);
            new ModelMerger().copyModelFiles(lProjectElements, project.getArchive(), lSourceArchive);
        }

        // update .project file
        ProjectInfo lProjectInfo = project.getProjectInfo();
        String[] lProjectMessage = { aMessage };
        int[] lRevision = { 0 };
        // The provider chooses the new revision from the item and the update result, and that
        // number is also stamped into the in-memory project info.
        lRevision[0] = aSyncProvider.nextRevision(aRevisionItem, lUpdateResult);
        lProjectInfo.setVersion(lRevision[0]);
        VersionInfo lTeamworkInfoStruct = null;
        try {
            // The definition is read back from the working archive and rebuilt with the new
            // revision, the current time and the message, then written to project/.project.
            ModelDefinition definition = ModelCopier.createDefinition(lSourceWrite);
            lTeamworkInfoStruct = ModelCopier.createVersionInfo(definition);
            lTeamworkInfoStruct.setRevision(lRevision[0]);
            lTeamworkInfoStruct.setDateTime(ProjectActions.nowMillis());
            // A null message leaves whatever comment the definition already held.
            if (lProjectMessage[0] != null) {
                lTeamworkInfoStruct.setComment(lProjectMessage[0]);
            }

            ModelWriter.write(lTeamworkInfoStruct, definition);
            lSourceWrite.writeEntry(definition, "project/.project");
        } catch (IOException e) {
            Logger.log(e);
            lTeamworkInfoStruct = null;
        } catch (ModelException e) {
            Logger.log(e);
            lTeamworkInfoStruct = null;
        }

        // Null here means building or writing the version info threw, and the commit stops
        // because the project id and timestamp below come from this struct.
        if (lTeamworkInfoStruct == null) {
            Logger.error("teamworkInfoStruct == null ");
            releaseCommitInput(lArchiveInputStream, lSourceArchive);
            return null;
        }
        // The model-history entry is removed before the hashes are taken, so writeFileHistory does
        // not list it; the hashes fill lSourceVersion, which goes to writeMmh.
        lSourceArchive.deletePath("project/.modelModificationHistories");
        HashMap lSourceVersion = new HashMap();
        UpdateConfirmer.writeFileHistory(lSourceArchive, lSourceVersion);

        // generate dif file
        File lDestinationFile = FileUtils.siblingTempFile(lInputFile);
        lDestinationFile.deleteOnExit();
        String lDifName = lInputFile.getName().substring(0, lInputFile.getName().length() - 4) + ".dif";
        File lDifFile = new File(lInputFile.getParent(), lDifName);
        try {
            new PatchUtil().applyPatchToRepository(lSourceArchive, lDestinationFile, lDifFile);
        } catch (Throwable e) {
            Logger.log(e);
            releaseCommitInput(lArchiveInputStream, lSourceArchive);
            deleteFiles(lDestinationFile, lDifFile, lWorkingProjectFile, lTempDir);
            CommitUpdateResult lResult = new CommitUpdateResult();
            lResult.setCommitMessage("Cannot commit. write vpp error.");
            return lResult;
        }

        // generate commi file
        String lMmhName = lInputFile.getName().substring(0, lInputFile.getName().length() - 4) + ".mmh";
        // The .mmh is a temp file next to the input, built from the same four-character stripped
        // base name.
        File lMmhFile = FileUtils.siblingTempFile(new File(lInputFile.getParent(), lMmhName));

        String lHashValue = null;
        try {
            lHashValue = Checksums.hashFile(lDestinationFile);
        } catch (IOException e1) {
            Logger.log(e1);
            releaseCommitInput(lArchiveInputStream, lSourceArchive);
            deleteFiles(lDestinationFile, lDifFile, lWorkingProjectFile, lTempDir);
            CommitUpdateResult lResult = new CommitUpdateResult();
            lResult.setCommitMessage("Cannot commit. Get hash error.");
            return lResult;
        }

        lProjectId = lTeamworkInfoStruct.getProjectId();
        long lDateTime = lTeamworkInfoStruct.getDateTime();
        // The .mmh and the server commit use the context's message, while aMessage went only into
        // project/.project.
        String lComment = aContext.getMessage();

        // A second archive over the same working file serves as the target side of the comparison
        // in writeMmh.
        ProjectArchive lTargetArchive = new ProjectArchive();
        lTargetArchive.open(lWorkingProjectFile);
        StringBuffer lHistoryBuffer = null;

        try {
            ArchiveModelSource lTargetWrite = new ArchiveModelSource(lTargetArchive);
            MergeCommitController lTargetContext = new MergeCommitController(lTargetWrite);
            ChangeEntry[] lAllLinks = null;
            if (!lMerged) {
                // Links are passed only on the unmerged path; a merged commit hands writeMmh null.
                lAllLinks = lProjectElements.getLinks();
            }

            ProjectComparator.writeMmh(lHashValue, lProjectId, lDateTime, lComment, lSourceContext, lTargetContext, lAllLinks, lSourceVersion, lSourceWrite,
                    lTargetWrite, lRevision[0], lMmhFile, null, null);
        } catch (FileNotFoundException e) {
            Logger.log(e);
            CommitUpdateResult lResult = new CommitUpdateResult();
            lResult.setCommitMessage("Cannot commit. Create mmh error.");
            return lResult;
        } finally {
            try {
                if (lArchiveInputStream != null) {
                    lArchiveInputStream.close();
                }
            } catch (IOException e1) {
                Logger.log(e1);
            }

            lTargetArchive.dispose();
            lSourceArchive.dispose();

            if (aContext.isCommitted()) {
                project.close();
            }
        }

        // checkpoint file
        File lSequenceFile = null;
        try {
            // lHistoryBuffer is never assigned here, so the provider always receives null history
            // and decides from the revision alone.
            if (aSyncProvider.isCheckpoint(lRevision[0], lHistoryBuffer != null ? lHistoryBuffer.toString() : null)) {
                // For example "model.vpp" yields "model.gc" beside the input file.
                String lSequenceName = lInputFile.getName().substring(0, lInputFile.getName().length() - 4) + "." + "gc";
                lSequenceFile = new File(lInputFile.getParent(), lSequenceName);
                File lTempSequenceFile = FileUtils.siblingTempFile(lDestinationFile);
                FileDiffApplier.apply(lDestinationFile, lTempSequenceFile, lSequenceFile);
                lTempSequenceFile.delete();
            }
        } catch (Exception e) {
            // A checkpoint failure is only logged, and the commit goes on without a .gc file.
            Logger.log(e);
        }

        // A checkpoint file that was never created is dropped, so commit receives null.
        if (lSequenceFile != null && !lSequenceFile.exists()) {
            lSequenceFile = null;
        }

        CommitUpdateResult lCommitResult;

        try {
            // The base revision compared with the server comes from the update result when there
            // is one, and otherwise from the revision item.
            boolean lHasRevisionFromUpdate = lUpdateResult != null;

            int vppRevision;
            if (lHasRevisionFromUpdate) {
                vppRevision = lUpdateResult.getVppRevision();
            } else {
                vppRevision = aRevisionItem.getRevisionNumber();
            }
            // A non-null file means the server was ahead, so a merged result is returned instead
            // of committing; the finally block still deletes the temp files but not this returned
            // file.
            File mergedFile = checkServerNewer(aSyncProvider, aRevisionItem, vppPath, vppRevision, lDestinationFile, lSourceContext);
            if (mergedFile != null) {
                CommitUpdateResult lResult = new CommitUpdateResult();
                lResult.setMerged(true);
                lResult.setFile(mergedFile);

                return lResult;
            }

            // The commit sends the .mmh, the input path, the destination file, the .dif, the
            // optional .gc and the merged flag.
            lCommitResult = aSyncProvider.commit(lMmhFile, lInputFile, lDestinationFile, aRevisionItem, lComment, lRevision[0], lDifFile, lSequenceFile, lMerged);

            if (lCommitResult == null) {
                Logger.error("Cannot Send Files To Server");

                CommitUpdateResult lResult = new CommitUpdateResult();
                lResult.setCommitMessage("Cannot commit. Server response invalid.");
                return lResult;
            }
        } finally {
            // Every exit after the checkpoint step, including the merged return and the
            // null-response return, removes the working copy, .mmh, .dif, .gc, temp directory and
            // destination file.
            if (lWorkingProjectFile != null) {
                lWorkingProjectFile.delete();
            }
            lMmhFile.delete();
            lDifFile.delete();
            if (lSequenceFile != null) {
                lSequenceFile.delete();
            }
            lTempDir.delete();
            lDestinationFile.delete();
        }

        // The new version reported is the revision chosen by nextRevision above.
        lCommitResult.setNewVersion(lRevision[0]);
        return lCommitResult;
    }

    /**
     * Asks the resolver for the server revision and acts only when it is strictly greater than
     * vppRevision. For example, with server 7 and local 5, it copies commitFile to a new temp
     * file, puts revision 5 into project/.project and rewrites the model history from
     * lTargetContext. Returns that file, or null when the server is not newer or any step throws.
     */
    static File checkServerNewer(
            RevisionResolver resolver,
            RevisionItem2 lProjectRevisionItem,
            String vppPath,
            int vppRevision,
            File commitFile, MergeCommitController lTargetContext) {
        int lVersion = vppRevision;
        int lVersionServer = resolver.resolveRevision(lProjectRevisionItem, vppPath);
        Logger.log("check CommitFailServerHasNewerVersion " + lVersionServer + " " + lVersion);

        if (lVersionServer > lVersion) {
            ProjectArchive archive = new ProjectArchive();
            try {
                File lTempFileForMerged = File.createTempFile("vp_tw_cfshnv", ".vpp");
                lTempFileForMerged.deleteOnExit();

                archive.open(commitFile);
                ArchiveModelSource lSourceWrite = new ArchiveModelSource(archive);

                // teamwork info
                ModelDefinition definition = ModelCopier.createDefinition(lSourceWrite);
                VersionInfo lTeamworkInfoStruct = ModelCopier.createVersionInfo(definition);
                // The rewritten header carries the local base revision, not the revision chosen
                // for this commit.
                lTeamworkInfoStruct.setRevision(lVersion);
                ModelWriter.write(lTeamworkInfoStruct, definition);
                lSourceWrite.writeEntry(definition, "project/.project");

                UpdateConfirmer.writeModelHistory(archive, lTargetContext);

                // The result goes to a separate temp file, and the archive is disposed in the
                // finally block whether or not this succeeds.
                archive.save(lTempFileForMerged);

                return lTempFileForMerged;
            } catch (Exception e) {
                Logger.log(e);
            } finally {
                archive.dispose();
            }
        }

        return null;
    }

    /**
     * Closes the stream, logging any IOException, then disposes the archive; either argument may
     * be null.
     */
    private static void releaseCommitInput(InputStream aStream, ProjectArchive aArchive) {
        try {
            if (aStream != null) {
                aStream.close();
            }
        } catch (IOException e) {
            Logger.log(e);
        }
        if (aArchive != null) {
            aArchive.dispose();
        }
    }

    /**
     * Null entries are skipped, and a failed delete is silently ignored.
     */
    private static void deleteFiles(File... aFiles) {
        for (File lFile : aFiles) {
            if (lFile != null) {
                lFile.delete();
            }
        }
    }

    /**
     * 打开项目文件
     */
    private InputStream openProjectStream(
            Project2 aProject, SyncProvider aSyncProvider, ProjectUpdateResult aUpdateResult,
            RevisionItem2 aRevisionItem, String[] aErrorMessages, String projectVppPath) {
        // Without an update result, it tries the local backup: the backup is copied to a temp file
        // and returned only when the provider has a diff file and verifyChecksum passes. With an
        // update result, it tries the last vpp file. If neither applies, it falls back to
        // exportFile, which may fill aErrorMessages[0].
        if (aUpdateResult == null) {
            try {
                if (projectVppPath != null) {
                    File lProjectVppFile = new File(projectVppPath);
                    if (lProjectVppFile.exists()) {
                        File lDifFile = aSyncProvider.getDiffFile(aRevisionItem);
                        if (lDifFile != null) {
                            File lTempVppFile = File.createTempFile("vptw_lspf", "");
                            FileUtils.copyFile(lProjectVppFile, lTempVppFile);
                            lTempVppFile.deleteOnExit();

                            if (new PatchUtil().verifyChecksum(lTempVppFile, lDifFile)) {
                                return new FileInputStream(lTempVppFile);
                            }
                            // A copy that fails the checksum is deleted, and control falls through
                            // to the server export.
                            lTempVppFile.delete();
                        }
                    }
                }
            } catch (Exception e) {
                Logger.log(e);
            }
        } else {
            File lLastVppFile = aUpdateResult.getLastVppFile();
            if (lLastVppFile != null) {
                try {
                    return new FileInputStream(lLastVppFile);
                } catch (FileNotFoundException e) {
                    Logger.log(e);
                }
            }
        }

        return aSyncProvider.exportFile(aRevisionItem, aErrorMessages);
    }
}
