/*
 * Checks an svn project out into a local directory, or updates an existing working copy there, and
 * reports the outcome as a NamedItem. checkout first rejects a missing URL when no revision is
 * given, then inspects the data folder. A working copy of the same repository is kept, one of
 * another repository is deleted after the user confirms, and a missing folder is created.
 * Depending on that choice and on whether a revision is given, one of four client calls fills the
 * folder. The project file is then copied into the target, and the working revision is recorded.
 */
package app.svn2;

import java.io.File;
import java.io.FileFilter;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.vcs.model.NamedItem;
import app.vcs.model.RemoteItem;

public class ProjectCheckout {
	private final SvnVcs context;
	private SvnHelper svn;

	public ProjectCheckout(SvnVcs context) {
        this.context = context;
		// The client is fetched once here, so a client the context hands out later is not used by
		// this instance.
		svn = this.context.getClient();
	}

	public NamedItem checkout(SvnProject p, String directory, int lastRevisionNumber) {
		NamedItem lTruth = new NamedItem();
		Logger.debug("----- checkout project to path ----- " + directory);

		RemoteItem io = p;
		SvnLocation lUrl = p.getLocation();
		int last = lastRevisionNumber;
		String lProjectName = io.getDisplayName();
		String lProjectUrl = lUrl.getParentUrl();
		// A revision below 1 means no specific revision, and only then is the URL checked for
		// existence.
		if (last < 1 && !context.isRepositoryPath(lUrl.getFullUrl())) {
            lTruth.setErrorMessage("URL does not exist. " + lUrl.getFullUrl());
            return lTruth;
		}
		boolean lDownloadRemote = false;
        boolean lKeepLocal = false;
		//target
        File lTargetDir = new File(directory);
		File lDataFolder = context.getWorkingDir(lTargetDir);
		String projectName = io.getDisplayName();
		File lDestinationFile = context.getVppFile(lTargetDir, projectName);

		if (!lDataFolder.exists()) {
			lDataFolder.mkdirs();
		}else {

			//existing working copy
			File lSvnDataFolder = new File(lDataFolder, ".svn");
			// A folder without .svn leaves both flags false, so the code goes on to a fresh
			// checkout into the existing folder.
			if (lSvnDataFolder.exists()) {
                // A null URL from getRepositoryUrl fails the comparison below and is handled like
                // a different repository.
                String lRepo = getRepositoryUrl(lDataFolder.getAbsolutePath());
                //same repository: update the existing working copy
                if (lUrl.getParentUrl().equals(lRepo)) {
                    lKeepLocal = true;
                } else {
                    lDownloadRemote = true;
                }
            }

            //delete the Complete contents and checkout again
			if (lDownloadRemote) {
                LanguageManager lman = LanguageManager.getInstance();

                // Any answer other than Yes aborts and returns an unsuccessful result.
                if (JOptionPane.YES_OPTION != Dialogs.confirm(SwingUtilities.getRoot(this.context.getPanel()),
                        "\"" + lProjectName + "\" " +
                                lman.translate("exists and will be deleted. Proceed?"),
                        lman.translate("Confirm Overwrite"),
                        JOptionPane.YES_NO_OPTION)) {
                    // Any answer but Yes returns without setting success or an error message.
                    return lTruth;
                }

                File lSvnData = lSvnDataFolder;
				File lVppFile = lDestinationFile;
				File lMmhFile = context.getMmhFile(lTargetDir, projectName);
				File lDifFile = context.getDifFile(lTargetDir, projectName);
				File lGcFile = context.getFileWithSuffix(lTargetDir, lProjectName, "gc");

				//delete .svn and the project files
                File[] lFiles = new File[]{lSvnData, lVppFile, lMmhFile, lDifFile, lGcFile};
				// Deletion stops at the first file that still exists afterwards; it is reported
				// and the method returns without success, while files already deleted stay
				// deleted.
				for (File lFile : lFiles) {
					FileUtils.deleteRecursively(lFile, (FileFilter) null);
					if (lFile.exists()) {
						Logger.error("cannot del lFile : " + lFile);
                        Dialogs.error(SwingUtilities.getRoot(this.context.getPanel()),
                                lman.translate("Cannot delete") + " \"" + lFile + "\"",
                                lman.translate("Error"),
                                JOptionPane.ERROR_MESSAGE);
						return lTruth;
					}
				}
			}
		}

        //decide whether to use update or checkout

        String lBranchName = lDataFolder.getAbsolutePath();
        boolean lHaveSourceProject = false;

		// Four cases: a kept working copy or a fresh folder, each with a revision (last >= 1,
		// passed on) or without one.
		if (lKeepLocal) {
            // For a kept working copy, a false result here returns at once without success.
            boolean lExists = svn.isNumeric(lDestinationFile.getAbsolutePath());
            if (!lExists) {
                return lTruth;
            }
            if (last >= 1) {
                lHaveSourceProject = svn.hasPrefixLength(lBranchName, last);
            } else {
                lHaveSourceProject = svn.isQuoted(lBranchName);
            }
		} else {
			if (last >= 1) {
				lHaveSourceProject = svn.indexOfFrom(lProjectUrl, lBranchName, last);
			} else {
				lHaveSourceProject = svn.endsWithText(lProjectUrl, lBranchName);
			}
		}

		File lVpp = null;
        if (lHaveSourceProject) {
            lVpp = context.getVppFile(lTargetDir, lProjectName);
            // The copy is skipped when isSameFile reports the project file and the target as the
            // same.
            if (!FileUtils.isSameFile(lVpp, lTargetDir)) {
                FileUtils.copyFile(lVpp, lTargetDir);
            }
		}

		// Success is set only when both the project file and the target directory exist; the index
		// is the working revision of the project file.
		if (lVpp != null && lVpp.exists() && lTargetDir.exists()) {
            int lRev = context.getWorkingRevision(lVpp.getAbsolutePath());
            lTruth.setIndex(lRev);
            lTruth.setSuccess(true);
			// A failure reading the project setting is only logged, and the result stays
			// successful without a path.
			try {
                lTruth.setPath(context.getContext().getProject().getSalt());
            } catch (Exception ex) {
				Logger.info(ex);
			}
		}
		return lTruth;
	}

	/**
	 * @return the repository url of the working copy folder, or null
	 */
	private String getRepositoryUrl(String folder) {
		// A null from the client gives null, which checkout treats as a different repository.
		final String lStatus = svn.trimValue(folder);
		if (lStatus != null) {
            SvnXmlParser lParser = new SvnXmlParser();
            return lParser.parseUrl(lStatus);
		}
		return null;
	}

}
