/*
 * Creates a branch for a project stored in CVS by one of two routes chosen by the option index.
 * createBranch reads the branch name, repository, module directory, project name and local path
 * from the item and options. It calls createBranchTagOnly when the index is 1 and
 * createBranchWithCopy otherwise, then turns the returned string into a ProjectHolder: null means
 * success and any string, even an empty one, means failure. Both routes gather the same file set:
 * the .vpp file, plus the .mmh file and then the .dif file when they exist. Both refuse a .dif
 * that has no .mmh beside it.
 */
package app.cvs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.archive.ProjectArchive;
import app.util.Logger;
import app.model.ModelDefinition;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.tree5.FileUtils;
import app.util.PathUtils;
import app.vcs.model.BranchAction;
import app.vcs.model.BranchOptions;
import app.vcs.model.ProjectHolder;
import app.project.VersionInfo;
import app.project.VersionReader;

/**
 * CreateBranch  분기 할 때 해당 파일을 모두 찾아서 태깅한다.
 */
public class BranchCreator {
    /**
     * Supplies file locations, branch listings and the CVS client to every method here; it is set
     * once in the constructor.
     */
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public BranchCreator(CvsProvider aContext) {
        context = aContext;
    }

    /**
     * Create new branch with name
     */
    public ProjectHolder createBranch(BranchItem anItem, BranchAction aValue) {
        ProjectHolder lResult = new ProjectHolder();

        // The cast assumes callers pass a BranchOptions; any other BranchAction raises
        // ClassCastException here.
        BranchOptions lAction = (BranchOptions) aValue;

        String lBranchName = lAction.getName();

        // An index of 1 selects the tag-only route below; any other value, including 0, selects
        // the copy route.
        int lBranchesOnVersion = lAction.getIndex();

        ModuleLocation lVersionAsset = anItem.getInfo();

        CvsRoot lRepository = lVersionAsset.getRepository();

        String lModuleName = lVersionAsset.getDirectory();

        String lProjectName = anItem.getDisplayName();

        String lLocalPath = anItem.getLocalPath();

        String lErrorMessage;
        int lCreatedRevision;

        // The revision kind recorded on a returned item follows the route: VERSION_BRANCH (2) for
        // tag-only and VERSION_LATEST (1) for copy.
        if (lBranchesOnVersion == 1) {
            lErrorMessage = createBranchTagOnly(lBranchName, lRepository, lModuleName, lProjectName, lLocalPath);
            lCreatedRevision = RevisionKind.VERSION_BRANCH;
        } else {
            lErrorMessage = createBranchWithCopy(lBranchName, lRepository, lModuleName, lProjectName, lLocalPath);
            lCreatedRevision = RevisionKind.VERSION_LATEST;
        }

        // Only a null message counts as success; the empty string returned by some failure paths
        // still lands in the else branch.
        if (lErrorMessage == null) {
            lResult.setSuccess(true);

            // The literal "Do nothing" action suppresses the new entry, so the holder reports
            // success without an item to show.
            if (!"Do nothing".equals(aValue.getAction())) { //$NON-NLS-1$
                // The new item shares the original's ModuleLocation and differs only in branch
                // name and revision kind.
                BranchItem lNewBranch = new BranchItem(lVersionAsset);
                lNewBranch.setBranchName(lBranchName);
                lNewBranch.setRevision(lCreatedRevision);
                lResult.setEntry(lNewBranch);
            }
        } else {
            lResult.setErrorMessage(lErrorMessage);
        }

        return lResult;
    }

    /**
     * Create new branch from original.
     */
    public String createBranchWithCopy(String aBranch, CvsRoot aRepository, String aModuleName, String aProjectName, String aLocalPath) {
        // Blank or whitespace-only names are rejected before any file system or CVS access.
        if (aBranch == null || aBranch.trim().equals("")) { //$NON-NLS-1$
            return "Empty branch name.";
        }

        File lCommittedProject = new File(aLocalPath);
        File lProjectFile = context.getVppFile(lCommittedProject, aProjectName);

        if (!lProjectFile.exists()) {
            Logger.error("Vpp File not exist: " + lProjectFile); //$NON-NLS-1$
            return "File not exist: " + lProjectFile; //$NON-NLS-1$
        }

        // Failures while listing branches are only logged, so creation then continues without the
        // duplicate check.
        try {
            String[] lAllBranches = context.getBranches(aRepository, PathUtils.join(aModuleName, lProjectFile.getName()));

            // An exact, case-sensitive match against a branch already on the .vpp file stops
            // creation.
            if (lAllBranches != null) {
                for (String lBranch : lAllBranches) {
                    if (aBranch.equals(lBranch)) {
                        return "Branch '" + aBranch + "' already exist.";
                    }
                }
            }
        } catch (Exception lExcep) {
            Logger.log(lExcep);
        }

        List<File> lHashFiles = new ArrayList<File>();
        lHashFiles.add(lProjectFile);

        // File set rule: .vpp always, .mmh if it exists, and .dif only together with .mmh. For
        // example, .vpp and .dif without .mmh returns an error, while a lone .vpp is tagged by
        // itself.
        File lHashFile = context.getMmhFile(lCommittedProject, aProjectName);
        File lDiffFile = context.getDifFile(lCommittedProject, aProjectName);
        if (lHashFile.exists()) {
            lHashFiles.add(lHashFile);
            if (lDiffFile.exists()) {
                lHashFiles.add(lDiffFile);
            }
        } else {
            if (lDiffFile.exists()) {
                Logger.error("no mmh has dif , invaild , mmh  : "+lHashFile+", dif : "+lDiffFile); //$NON-NLS-1$//$NON-NLS-2$
                return "File not exist: " + lHashFile; //$NON-NLS-1$
            }
        }

        File[] lFiles = lHashFiles.toArray(new File[lHashFiles.size()]);

        CvsClient lClient = context.getClient();

        // The branch tag is applied to the whole file set first; if that fails, nothing else is
        // attempted and no temporary files exist yet.
        if (!lClient.addFilesTo(aBranch, aRepository, lFiles)) {
            Logger.error("set Branch Tag fail");
            return "Set branch tag fail.";
        }

        File lToCommit = null;
        File lInsideTempDir = null;
        ProjectArchive lAsset = null;
        File lNewTempFile = null;
        try {
            // When the local project's version is not 1, the branch gets a copy of the project
            // reset to version 1; a project already at version 1 is tagged directly.
            if (VersionReader.read(lCommittedProject).getVersion() != 1) { 

                //insert new branch
                lInsideTempDir = FileUtils.createTempDirectory("vptw_cvs_cb"); //$NON-NLS-1$

                // A failed checkout leaves lToCommit null, which ends in the empty-string failure
                // below.
                if (lClient.checkoutBranch(aRepository, aModuleName, lInsideTempDir, aBranch)) {

                    File lTempAsset = new File(lInsideTempDir, aProjectName + ".vpp"); //$NON-NLS-1$
                    // The model is read from a temporary copy, so the checked-out .vpp is replaced
                    // only by the save below.
                    lNewTempFile = File.createTempFile("vptwcvscb", "vpp"); //$NON-NLS-1$        //$NON-NLS-2$

                    FileUtils.copyFile(lTempAsset, lNewTempFile);

                    lAsset = new ProjectArchive();
                    if (lAsset.openFile(lNewTempFile, false)) {
                        ArchiveWriter lSource = new ArchiveModelSource(lAsset);
                        // The model is copied from the archive and its version info set to 1. It
                        // is then written back into the model and stored as project/.project
                        // before the archive is saved over the checked-out .vpp.
                        ModelDefinition lModel = ModelCopier.copy(lSource);

                        VersionInfo lVersion = ModelCopier.versionInfoOf(lModel);
                        lVersion.setVersion(1);

                        ModelWriter.write(lVersion, lModel);
                        lSource.write(lModel, "project/.project"); //$NON-NLS-1$

                        lAsset.save(lTempAsset);

                        // Only a successful addFile makes the rewritten .vpp the file to tag;
                        // otherwise the method falls through to the empty-string failure.
                        if (lClient.addFile(lTempAsset, "")) {
                            lToCommit = lTempAsset;
                        } else {
                            Logger.error("cannnot commit");
                        }
                    }
                }
            } else {            
                lToCommit = lProjectFile;
            }

            if (lToCommit != null) {
                // The first-version tag is built from the branch name and revision 1, so the
                // branch starts its own numbering at 1.
                String lFirstTag = CvsTagNames.buildBranchTag(aBranch, 1);

                if (!context.checkoutFile(aRepository, lToCommit, lFirstTag)) {
                    Logger.error(" set first version tag fail");
                    return "Set tag fail.";
                }
            } else {
                Logger.error("cvs cannot set tag ");
                // An empty string rather than null, so createBranch treats this as a failure that
                // carries no text.
                return "";
            }
        } catch (Exception lExcep) {
            Logger.log(lExcep);

            return "";
        } finally {
            if (lAsset != null) {
                lAsset.dispose();
            }

            if (lNewTempFile != null) {
                lNewTempFile.delete();
            }

            if (lInsideTempDir != null) {
                FileUtils.deleteRecursively(lInsideTempDir, null);
            }
        }

        // null signals success to createBranch.
        return null;
    }

    /**
     * Create new branch with aBranch as branch name.
     */
    public String createBranchTagOnly(String aBranch, CvsRoot aRepository, String aModuleName, String aProjectName, String aLocalPath) {
        // Uses the same file-set rules as createBranchWithCopy, but the name is passed through
        // without a blank check or an existing-branch lookup.
        File lCommittedProject = new File(aLocalPath);
        File lProjectFile = context.getVppFile(lCommittedProject, aProjectName);
        if (!lProjectFile.exists()) {
            Logger.error("Vpp File not exist: " + lProjectFile); //$NON-NLS-1$
            return "File not exist: " + lProjectFile; //$NON-NLS-1$
        }

        List<File> lHashFiles = new ArrayList<File>();
        lHashFiles.add(lProjectFile);

        File lHashFile = context.getMmhFile(lCommittedProject, aProjectName);
        File lDiffFile = context.getDifFile(lCommittedProject, aProjectName);
        if (lHashFile.exists()) {
            lHashFiles.add(lHashFile);
            if (lDiffFile.exists()) {
                lHashFiles.add(lDiffFile);
            }
        } else {
            if (lDiffFile.exists()) {
                Logger.error("no mmh has dif , invaild , mmh  : "+lHashFile+", dif : "+lDiffFile); //$NON-NLS-1$//$NON-NLS-2$
                // Returns an empty string rather than a message, which createBranch still reads as
                // failure.
                return "";
            }
        }

        File[] lFiles = lHashFiles.toArray(new File[lHashFiles.size()]);

        // A single commitFilesForce call with the branch name and the final flag true does the
        // whole job; its boolean becomes null or the failure message.
        boolean lSuccess = context.getClient().commitFilesForce(aRepository, lFiles, aBranch, true);

        return lSuccess ? null : "Fail to set tag."; //$NON-NLS-1$
    }
}
