/*
 * Lists the repository-side operations behind a handler. These cover looking up and opening
 * projects, committing, checking and finding versions, and loading check-in logs and hashes. They
 * also cover building and exporting revisions, merging, and path and command handling.
 * AbstractProjectHandler.getRevision forwards to getRevision here through getDelegate, and
 * AbstractVersionLog gives shared versions of loadCheckinLog, readCvsInfo and onVersionChanged.
 */
package app.solsatia;

import java.awt.Component;
import java.io.File;

import app.checkin.serial.ChangeInfo;
import app.checkin.serial.CheckUpdateInfo;
import app.checkin.serial.CheckinLog2;
import app.checkin.serial.CheckinLogResponse;
import app.checkin.serial.CommitContext;
import app.checkin.serial.CommitUpdateResult;
import app.checkin.serial.ExportOptions;
import app.checkin.serial.ExportRevisionsData;
import app.checkin.serial.ExportTask;
import app.checkin.serial.ItemInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.ResourceHolder;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;
import app.checkin.serial.ViewStateBase;
import app.checkout.ProjectBranchResolver;
import app.checkout.ProjectCheckout;
import app.checkout.ProjectStatus;
import app.project.Project2;

public interface ProjectServices {
    CheckUpdateInfo lookupLocation(RevisionItem2 projectInfo, String repositoryUrl);
    ProjectUpdateResult openConnection(Project2 archive, boolean shouldSync, RevisionItem2 projectInfo, String options, Component parent, boolean force);
    void refreshCvs(RevisionItem2 projectInfo, String hash);
    CommitUpdateResult createProjectInfo(Project2 archive, CommitContext context, RevisionItem2 projectInfo, String hash);
    ResourceHolder getProjectTree(Project2 archive, RevisionItem2 projectInfo);
    ChangeInfo createCheckout(ProjectUpdateResult info, Project2 archive, RevisionItem2 projectInfo);
    boolean checkVersion(RevisionItem2 projectInfo, int version, String hash);
    CheckinLogResponse findVersion(RevisionItem2 projectInfo, String hash);
    /**
     * The AbstractVersionLog version returns an empty log when the stored files are missing and
     * null when reading fails.
     */
    CheckinLog2 loadCheckinLog(RevisionItem2 projectInfo, int version, boolean includeTests, boolean includeStatechart, boolean includeProperties, boolean includeDomains, boolean includeRequirements, boolean includeUseCases);
    /**
     * The AbstractVersionLog version returns null for revisions below 1 or when no archive is
     * found.
     */
    String readCvsInfo(RevisionItem2 projectInfo);
    /**
     * Takes a revision item and its time, unlike ProjectBuilder.buildProject, which works from a
     * modifications archive and a VersionFileResolver.
     */
    ExportTask buildProject(RevisionItem2 projectInfo, long time, int version, int flags);
    boolean checkVersionFile(RevisionItem2 projectInfo, int version, File baseFile);
    /**
     * Does nothing in AbstractVersionLog unless a subclass overrides it.
     */
    void onVersionChanged(int oldVersion, RevisionItem2 newVersion);
    ViewStateBase createDialog(Component parent, ProjectStatus projectInfo);
    ExportOptions processDialog(ViewStateBase dialog, RevisionItem2 projectInfo);
    ItemInfo mergeProjects(Project2 sourceArchive, Project2 targetArchive, SyncRequest updateResult, RevisionItem2 projectInfo, String hash);
    void setPath(RevisionItem2 projectInfo, String basePath);
    String getUrl(ProjectStatus info);
    String getLocalPath(ProjectStatus info);
    String getRemotePath(ProjectStatus info);
    ProjectBranchResolver getConfig();
    boolean executeCommand(ProjectCheckout checkout, Component parent, String commandName, RevisionItem2 projectInfo, int options, String[] changeIds, int[] changeTypes, boolean[] changeSelection);
    ExportRevisionsData getRevision(File workDir, RevisionItem2 projectInfo, int[] requestedRevisions);
}
