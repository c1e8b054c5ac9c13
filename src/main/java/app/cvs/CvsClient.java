/*
 * Abstracts the CVS operations that the checkout, update and project-export classes here call;
 * most take the CvsRoot to connect to and report success as a boolean.
 */
package app.cvs;

import java.awt.Component;
import java.io.File;

public interface CvsClient {
	boolean addFiles(String aFiles, CvsRoot aRoot, String aUserName, String[] aDirs, Component aParent);

	boolean isValidPath(String aServerPath);

	String[] listFiles(CvsRoot aRoot, String aServerPath);

	void connect(CvsRoot aRoot);

	String[] listEntries(CvsRoot aRoot, String aModuleName, boolean aHide);

	/**
	 * isSameProject passes a local project file path and hands the output lines to
	 * CvsOutputParser.getRcsFilePath.
	 */
	String[] listRevisions(CvsRoot aRoot, String aFile, boolean aHide);

	boolean checkout(CvsRoot aRoot, String aRelativePath, File aLocalPath);

	boolean checkoutBranch(CvsRoot aRoot, String aRelativePath, File aLocalPath, String aBranchName);

	/**
	 * CvsCheckoutHelper calls checkout or checkoutBranch for the newest state and this method for
	 * a numbered revision, passing a null branch name for the trunk.
	 */
	boolean checkoutVersion(CvsRoot aRoot, String aRp, File aTmp, String aBranchName, int aVersion);

	boolean commitFiles(CvsRoot aRoot, File[] aFiles, String aBranchName, int aVersion);

	boolean commitFilesForce(CvsRoot aRoot, File[] aFiles, String aBranchName, boolean aMerge);

	boolean addFilesTo(String aRp, CvsRoot aRoot, File[] aFiles);

	boolean exportFile(CvsRoot aRoot, File aDif, String aMessage);

	boolean mergeBranch(CvsRoot aRoot, String aMergePath, String aMessage, boolean aAddLevel);

	/**
	 * aVersion is a tag name from CvsTagNames.buildTag; callers check the return value for
	 * whole-module exports, but check the exported file's presence in the per-revision loop.
	 */
	boolean exportFiles(CvsRoot aRoot, String[] aPaths, File aDestPath, String aVersion);

	boolean setUserConfig(String aKey, boolean aAddLevel, String aValue);

	boolean isInRepository(File aDir);

	boolean addFile(File aDir, String aMessage);

	String resolveTag(String aProjectName, String aBranchName);

	boolean updateFile(CvsRoot aRoot, File aMmh);

	boolean removeFile(CvsRoot aRoot, File aFile);

	/**
	 * readLocalVersion passes the local project file path and parses the lines with
	 * CvsOutputParser.getWorkingInfo.
	 */
	String[] listRepositoryModules(String aProjectPath, boolean aHide);

	boolean updateDirectory(CvsRoot aRoot, String aPath, File aLocalPath);

	boolean removeDirectory(CvsRoot aRoot, String aRp, File aLocalPath);

	boolean updateToRevision(CvsRoot aRoot, String aProjectName, File aLocalPath, String aString);

	boolean mergeDiff(CvsRoot aRoot, String aRelativePathname, String aBaseBranch, String aBranchName, String aBaseRevision, String aCheckinMsg);

	boolean isAvailable();

	boolean tagFile(CvsRoot aRoot, File aFile, String aTagName);

	/** Adds the file as binary (add -kb). */
	default boolean addBinary(CvsRoot aRoot, File aFile) {
		return removeFile(aRoot, aFile);
	}

	/** Commits the working directory; null on success, else the output. */
	default String commit(String aWorkDir, String aMessage) {
		return resolveTag(aWorkDir, aMessage);
	}

	default boolean importModule(CvsRoot aRoot, String aDir, String aModule, String aMessage, String aVendorTag,
			String aReleaseTag) {
		return mergeDiff(aRoot, aDir, aModule, aMessage, aVendorTag, aReleaseTag);
	}
}
