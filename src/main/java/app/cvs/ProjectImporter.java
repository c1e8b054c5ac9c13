/*
 * Imports a local .vpp project into a CVS repository and sets up a working copy for it.
 * importProject first requires that the selected file is the only entry in its folder, is named
 * after the project, and comes with a non-blank repository path. It then runs client calls in
 * order: mergeDiff with a new temp directory, checkout into the working directory, copying the
 * project in, removeFile and resolveTag. Tagging through addAllFiles and commitFilesForce follows,
 * and finally the provider is notified that the repository changed. The temp directory is deleted
 * on every exit from the try.
 */
package app.cvs;

import java.io.File;

import app.util.Logger;
import app.tree5.FileUtils;
import app.vcs.model.ItemConstants;
import app.vcs.model.ItemRef;

/**
 * Import .vpp
 */
public class ProjectImporter {
    private final CvsProvider context;

    /**
     * Constructor with context
     */
    public ProjectImporter(CvsProvider aContext) {
        context = aContext;
    }

    /**
     * Import project
     */
    public ItemRef importProject(ItemConstants aData, File selectedFiles) {
        File lProjectFile = selectedFiles;
        ItemRef lResponse = new ItemRef();

        // The cast requires the data's parent to be a ConnectedItem; its connection is the target
        // repository.
        ConnectedItem lRoot = (ConnectedItem) aData.getParent();
        String lRelativePath = aData.getUrl();
        String lProjectName = aData.getPath();
        String lBranchName = aData.getBranch();

        File lParentFolder = lProjectFile.getParentFile();

        String[] lFilesOnFolder = lParentFolder.list();

        // The folder must hold exactly one entry. A null listing (not a directory or unreadable)
        // or any other count returns null with no message.
        if ((lFilesOnFolder == null) ||
            (lFilesOnFolder.length != 1)
        ) {
            Logger.error(" lParentFolder wrong : " + lParentFolder); //$NON-NLS-1$
            return null;
        }

        if (!lProjectFile.getName().equals(lProjectName + ".vpp")) { //$NON-NLS-1$
            Logger.error(" lProjectName wrong : " + lProjectFile); //$NON-NLS-1$
            return null;
        } else {
            // A blank repository path is the only check here that returns a response carrying a
            // message.
            if ((lRelativePath == null) ||
                lRelativePath.trim().equals("") //$NON-NLS-1$
            ) {
                Logger.error("cannot import file under repository root , aRelativePath " + lRelativePath);
                lResponse.setErrorMessage("Cannot import file under repository root.");
                return lResponse;
            }

            // A fixed user name and a first-revision tag built without a branch are passed to the
            // initial mergeDiff call.
            String lUserName = "vptw"; //$NON-NLS-1$
            String lTag2 = CvsTagNames.buildTag(null, 1);

            CvsRoot lRepository = lRoot.getConnection();

            File lProjectTempDir = FileUtils.createTempDirectory("vptw_cvs_import"); //$NON-NLS-1$

            try {
                CvsClient lClient = context.getClient();

                boolean lSuccess = lClient.mergeDiff(
                        lRepository, lProjectTempDir.getAbsolutePath(), lRelativePath, lBranchName, lUserName, lTag2
                );

                // An import failure is only logged; the checkout below decides whether to
                // continue.
                if (!lSuccess) {
                    Logger.error("import dir fail");
                }

                File lCheckoutDir = context.getWorkingDir(lProjectFile);
                lCheckoutDir.mkdirs();
                lSuccess = lClient.checkout(lRepository, lRelativePath, lCheckoutDir);

                if (!lSuccess) {
                    Logger.error("check out fail");
                    return null;
                }

                // The project is copied to where the provider places the .vpp in the working copy,
                // a location derived from the selected file.
                File lExportedAssetFile = context.getVppFile(lProjectFile, lProjectName);

                FileUtils.copyFile(lProjectFile, lExportedAssetFile);

                lSuccess = lClient.removeFile(lRepository, lExportedAssetFile);

                if (!lSuccess) {
                    Logger.error("add file fail");
                    return null;
                }

                // A non-null result from resolveTag is treated as failure.
                if (lClient.resolveTag(lCheckoutDir.getAbsolutePath(), lBranchName) != null) {
                    Logger.error("commit fail");
                    return null;
                }

                // Each tag name found in the copied file's revision listing is passed to
                // exportFile before the first-revision tag is applied.
                addAllFiles(lRepository, lExportedAssetFile);

                lSuccess = lClient.commitFilesForce(lRepository, new File[] { lExportedAssetFile }, lTag2, false);

                // A failure of this final tagging is only logged; the import still reports
                // success.
                if (!lSuccess) {
                    Logger.error("add tag fail");
                }

                // notify that the repository changed
                context.onRemoteChanged(lRepository);

                lResponse.setSuccess(true);

                ModuleLocation lAssetLocation = new ModuleLocation(
                        lRepository,
                        lRelativePath,
                        lProjectName + ".vpp"
                );

                lResponse.setItem(new BranchItem(lAssetLocation));
            } catch (Exception lExcep) {
                // An exception returns the response without success or a message; finally still
                // deletes the temp directory.
                Logger.log(lExcep);

                return lResponse;
            } finally {
                FileUtils.deleteRecursively(lProjectTempDir, null);
            }
        }

        return lResponse;
    }

    /**
     * Add all files
     */
    private void addAllFiles(CvsRoot aRepository, File aToCommit) {
        // Lists the file's revisions by absolute path, extracts known tag names with
        // CvsOutputParser and calls exportFile once per name; the results of those calls are not
        // checked.
        CvsClient lClient = context.getClient();

        String[] lEntryContainer = lClient.listRevisions(aRepository, aToCommit.getAbsolutePath(), false);

        CvsOutputParser lParser = new CvsOutputParser();

        String[] lKnownTags = lParser.getKnownTagNames(lEntryContainer);

        for (String curTag : lKnownTags) {
            lClient.exportFile(aRepository, aToCommit, curTag);
        }
    }
}
