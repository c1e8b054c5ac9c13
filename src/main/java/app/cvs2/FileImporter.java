/*
 * Places a local project file into the CVS repository as a new module. It imports a temporary
 * directory at the configured root path, checks that path out into a working directory and copies
 * the .vpp into it. It then adds the file as binary, commits it, clears any tags already in its
 * log and tags it with the version-1 branch tag. Each step uses the CvsClient from the shared
 * provider, and the temporary directory is removed whichever way the import ends.
 */
package app.cvs2;

import java.io.File;
import java.io.FileFilter;

import v.merge.BranchItem;
import v.merge.RepositoryPath;
import v.merge.VersionSpec;
import app.model8.ChangeItem;
import app.model8.ConnectionConfig;
import app.util.Logger;
import app.tree5.FileUtils;

public class FileImporter {

	private final CvsProvider client;

	public FileImporter(final CvsProvider lClient) {
		this.client = lClient;
	}

	/**
	 * Returns null when a check fails or when the checkout, add or commit fails. Returns a
	 * ChangeItem with only a label when the root path is blank, and an enabled ChangeItem pointing
	 * at the new entry on success. An exception leaves the item as it stood and is logged only at
	 * debug level.
	 */
	public ChangeItem importFile(final ConnectionConfig lConfig,
			final File aProjectFile) {
		ChangeItem lResult = new ChangeItem();
		RepositoryPath lFolder = (RepositoryPath) lConfig.getRepository();
		String lRelativePath = lConfig.getRootPath();
		String lProjectName = lConfig.getDisplayName();
		String lEntryName = lConfig.getUrl();
		File lProjectFile = aProjectFile;
		File lParentFolder = lProjectFile.getParentFile();
		String[] lSubFiles = lParentFolder.list();
		// The project file must be the only entry in its folder; list() also returns null when the
		// folder cannot be read.
		if (lSubFiles == null || lSubFiles.length != 1) {
			Logger.error(" lParentFolder wrong : " + lParentFolder);
			return null;
		}
		// For display name "Plan" the file must be named exactly "Plan.vpp".
		if (!lProjectFile.getName().equals(lProjectName + ".vpp")) {
			Logger.error(" lProjectName wrong : " + lProjectFile);
			return null;
		}
		if (lRelativePath == null || lRelativePath.trim().equals("")) {
			Logger.error("cannot import file under repository root , aRelativePath "
					+ lRelativePath);
			lResult.setLabel("Cannot import file under repository root.");
			return lResult;
		}
		String lTag = "vptw";
		String lBranchTag = VersionTags.tagFor(null, 1);
		CvsRoot lRoot = lFolder.getRepository();
		File lDirectoryPatches = FileUtils.createTempFile("vptw_cvs_import");
		try {
			CvsClient lClient = this.client.getClient();
			// A failed import is only logged; the checkout that follows decides whether the path
			// is usable.
			if (!lClient.importFiles(lRoot, lDirectoryPatches.getAbsolutePath(),
					lRelativePath, lEntryName, lTag, lBranchTag)) {
				Logger.error("import dir fail");
			}
			// check out
			File lWorkingDir = this.client.getWorkingDir(aProjectFile);
			lWorkingDir.mkdirs();
			if (!lClient.checkoutLocal(lRoot, lRelativePath, lWorkingDir)) {
				Logger.error("check out fail");
				return null;
			}
			// add a vpp
			File lNewVpp = this.client.getVppFile(aProjectFile, lProjectName);
			FileUtils.copyFile(aProjectFile, lNewVpp);
			if (!lClient.addBinaryFile(lRoot, lNewVpp)) {
				Logger.error("add file fail");
				return null;
			}
			// commitLocal reports failure through a non-null message string, not a boolean.
			String lMessages = lClient.commitLocal(lWorkingDir.getAbsolutePath(),
					lEntryName);
			if (lMessages != null) {
				Logger.error("commit fail");
				return null;
			}

			// tag the files.
			addTagToFiles(lRoot, lNewVpp);
			// addTagToFiles has just deleted the file's earlier tags, so only the branch tag is
			// applied here. A tagging failure is only logged, and the import still counts as
			// successful.
			if (!lClient.tagFiles(lRoot, new File[] { lNewVpp }, lBranchTag, false)) {
				Logger.error("add tag fail");
			}
			lResult.setEnabled(true);
			VersionSpec lSpec = new VersionSpec(lRoot, lRelativePath, lProjectName
					+ ".vpp");
			BranchItem lEntry = new BranchItem(lSpec);
			lResult.setEntry(lEntry);
		}
		catch (Exception tException) {
			Logger.debug(tException);
		}
		finally {
			// Runs on every path once the temp file exists, including the null returns inside the
			// try.
			FileUtils.delete(lDirectoryPatches, (FileFilter) null);
		}
		return lResult;
	}

	/**
	 * Deletes the tags found in the log of the file.
	 */
	private void addTagToFiles(final CvsRoot aRoot, final File aFile) {
		// The log is read for the local working file, and every name the parser returns is deleted
		// as a tag on that same file.
		CvsClient lClient = this.client.getClient();
		String[] lLogs = lClient.log(aRoot, aFile.getAbsolutePath(), false);
		CvsOutputParser lParser = new CvsOutputParser();
		String[] lOldTags = lParser.getModuleNames(lLogs);
		for (String lTag : lOldTags) {
			lClient.deleteTag(aRoot, aFile, lTag);
		}
	}
}
