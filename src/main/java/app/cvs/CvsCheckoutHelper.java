/*
 * Checks a CVS project out into the folder that holds its project file and reports the revision
 * the working copy is at. checkoutProject clears the old working files, asking first when the
 * folder belongs to a different repository path. It then calls one of the CvsClient checkout
 * methods and fills the returned NamedItem from getLocalVersion. isSameProject and
 * readLocalVersion both run a client listing and let CvsOutputParser pick out the needed value.
 */
package app.cvs;

import java.io.File;
import java.io.FileFilter;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.tree5.FileUtils;
import app.i18n.LanguageManager;
import app.vcs.model.NamedItem;
import app.dialog.Dialogs;
import app.util.Logger;

public class CvsCheckoutHelper {
	/**
	 * Package-visible so CvsDirFilter can ask the provider which files are checked out.
	 */
	final CvsProvider projectManager;

	/**
	 * Taken from the provider once in the constructor; every later client call goes through this
	 * reference.
	 */
	private CvsClient client;

	public CvsCheckoutHelper(CvsProvider aProjectManager) {
		this.projectManager = aProjectManager;
		client = this.projectManager.getClient();
	}

	public NamedItem checkoutProject(BranchItem aItem, String aSubdir, int aVersion) {
		// Stays blank, not marked checked out, when the user declines the overwrite or the
		// checkout leaves no project file and CVS folder behind.
		NamedItem lResult = new NamedItem();
		Logger.debug("----- checkout project to path ----- " + aSubdir);
		int lVersion = aVersion;
		BranchItem lInfo = aItem;
		ModuleLocation lLocation = lInfo.getInfo();
	  	CvsRoot lRoot = lLocation.getRepository();
	  	String lRp = lLocation.getDirectory();
		String lBranchName = lInfo.getSubtitle();
		int lType = lInfo.getRevision();
		File lChosenDir = new File(aSubdir);
		String lProjectName = lInfo.getDisplayName();
		File lVpp = this.projectManager.getVppFile(lChosenDir, lProjectName);
		File lMmh = this.projectManager.getMmhFile(lChosenDir, lProjectName);
		File lDif = this.projectManager.getDifFile(lChosenDir, lProjectName);
		File lGc = this.projectManager.getFileWithExt(lChosenDir, lProjectName, "gc");
		File lTmp = lVpp.getParentFile();
		File lCvs = new File(lTmp, "CVS");
		// There is no prompt when the folder has no CVS admin directory, or when its project file
		// already maps to the same repository path.
		if (lCvs.exists()) {
			if (!isSameProject(lRoot, lRp, lVpp.getAbsolutePath())) {
				LanguageManager lI18n = LanguageManager.getInstance();
				if (JOptionPane.YES_OPTION != Dialogs.showConfirmDialog(
						SwingUtilities.getRoot(this.projectManager.getOwnerComponent()),
						"\"" + lProjectName + "\" " + lI18n.translate(
							"exists and will be deleted. Proceed?"),
						lI18n.translate("Confirm Overwrite"),
						JOptionPane.YES_NO_OPTION)) {
					return lResult;
				}
			}
		}
		//delete all files
		FileUtils.deleteChildren(lTmp, new CvsDirFilter(this));
		lChosenDir.delete();
		lVpp.delete();
		lMmh.delete();
		lDif.delete();
		lGc.delete();
		FileUtils.deleteRecursively(lCvs, (FileFilter)null);

		lTmp.mkdirs();
		// A version below 1 fetches the newest state of the branch or trunk; 1 and above fetches
		// that numbered revision, with a null branch meaning the trunk.
		if (lVersion < 1) {
			if (lBranchName != null) {
				client.checkoutBranch(lRoot, lRp, lTmp, lBranchName);
			} else {
				client.checkout(lRoot, lRp, lTmp);
			}
		} else {
			if (lBranchName != null) {
				client.checkoutVersion(lRoot, lRp, lTmp, lBranchName, lVersion);
			} else {
				client.checkoutVersion(lRoot, lRp, lTmp, null, lVersion);
			}
		}
		if (lVpp.exists() && lCvs.exists()) {
			if (!FileUtils.isSameFile(lVpp, lChosenDir)) {
				FileUtils.copyFile(lVpp, lChosenDir);
			}
			int lIndex = 0;
			if (lBranchName != null) {
				// Type 2 branch items report index 1; all others read the index from the working
				// copy's CVS data.
				if (lType == 2) {
					lIndex = 1;
				} else {
					lIndex = getLocalVersion(lRoot, lVpp.getPath(), lBranchName);
				}
			} else {
				lIndex = getLocalVersion(lRoot, lVpp.getPath(), lBranchName);
			}
			lResult.setIndex(lIndex);
			lResult.setCheckedOut(true);
			lResult.setPath(aItem.getKind());
		}
		return lResult;
	}

	public boolean isSameProject(CvsRoot aRoot, String aRp, String aVppPath) {
		String[] lResults = this.client.listRevisions(aRoot, aVppPath, true);
		CvsOutputParser lParser = new CvsOutputParser();
		String lCvsPath = lParser.getRcsFilePath(lResults);
		if (lCvsPath != null) {
			// Example: repository /cvsroot, relative path proj and project file A.vpp give
			// /cvsroot/proj/A.vpp, which must equal the parsed RCS path exactly.
			return (aRoot.getRepositoryPath() + "/" + aRp + "/" + new File(aVppPath).getName()).equals(lCvsPath);
		}
		return false;
	}

	public int getLocalVersion(CvsRoot aRoot, String aProjectPath, String aBranchName) {
		CvsVersionHolder lWorkingInfo = readLocalVersion(aProjectPath, aBranchName);
		if (lWorkingInfo != null) {
			return lWorkingInfo.getValue();
		}
		// 0 when the parser finds no working info for the branch.
		return 0;
	}

	public CvsVersionHolder readLocalVersion(String aProjectPath, String aBranchName) {
		String[] lResults = this.client.listRepositoryModules(aProjectPath, true);
		CvsOutputParser lParser = new CvsOutputParser();
		return lParser.getWorkingInfo(lResults, aBranchName);
	}
}
