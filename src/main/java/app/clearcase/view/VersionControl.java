/*
 * Turns cleartool commands into answers the view code can use: version numbers, yes/no checks,
 * name lists and version records. Each method makes one or two calls through runner and reads the
 * output lines, usually the first one, and it normalizes slashes before most path comparisons.
 * Queries report failure through values such as null arrays, -1 or 0, or false instead of
 * throwing. Most methods after the marker comment forward to methods above under other names. No
 * state besides the runner is kept, so calls can come in any order.
 */
package app.clearcase.view;

import app.db.SlashPathUtils;
import app.location.PathSpecs;
import app.location.RepoFile;
import app.util.Logger;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Higher-level ClearCase operations built on top of the cleartool commands.
 */
public class VersionControl {

	/**
	 * The only field; every command in this class runs through it.
	 */
	private CleartoolCommands runner;

	public VersionControl(String aCleartoolCmd) {
		this.runner = new CleartoolCommands(aCleartoolCmd);
	}

	/**
	 * Uses catcs as a probe of the working directory. It returns null when the command succeeds;
	 * otherwise it returns the collected error text, or "Unknown error." when none was written.
	 */
	public String getErrorMessage(String aWorkingDir) {
		String kResult = null;
		OperationResult result = runner.getConfigSpec(aWorkingDir);
		if (!result.isSuccess()) {
			String message = result.getMessage();
			if (message == null) {
				message = "Unknown error.";
			}
			kResult = message;
		}
		return kResult;
	}

	public OperationResult createCompressedElement(String aDir,
			String[] elements, boolean aCheckIn, String aCommentMessage) {
		return runner.makeElement(aDir, elements, aCheckIn, aCommentMessage);
	}

	public OperationResult update(String aDir, String aFileName,
			boolean addLoadRules, String aLogFile) {
		return runner.updateElement(aDir, aFileName, addLoadRules, aLogFile);
	}

	/**
	 * Normalizes each line in place in the output array; a failed lsvob gives null, not an empty
	 * array.
	 */
	public String[] listVobs() {
		String[] kResult = null;
		OperationResult result = runner.listVobs();
		if (result.isSuccess()) {
			kResult = result.getOutput();
			int count = kResult.length;
			for (int i = 0; i < count; i++) {
				kResult[i] = SlashPathUtils.normalizeSlashes(kResult[i]);
			}
		}
		return kResult;
	}

	/**
	 * Any entry equal to forTree after slash normalization is dropped, so the path is not listed
	 * as its own entry; a failed run gives null.
	 */
	public String[] listElements(String aDir, String forTree) {
		String[] kResults = null;
		OperationResult result = runner.listElements(aDir, forTree, false,
				false);
		if (result.isSuccess()) {
			String[] entries = result.getOutput();
			if (entries != null) {
				List kTmpOut = new ArrayList();
				for (String entry : entries) {
					String e = SlashPathUtils.normalizeSlashes(entry);
					if (!forTree.equals(e)) {
						kTmpOut.add(e);
					}
				}
				kResults = (String[]) kTmpOut
						.toArray(new String[kTmpOut.size()]);
			}
		}
		return kResults;
	}

	/**
	 * Lists the version tree of an element using the "lsvtree" command.
	 * 
	 * @param aDir
	 * @param aFileName
	 * @return
	 */
	public VersionRecord[] listVersions(String aDir, String aFileName) {
		// Lines that PathSpecs.parseSpec cannot turn into a record are skipped; a failed run or
		// empty output gives null rather than an empty array.
		VersionRecord[] kResult = null;
		OperationResult result = runner.listVtree(aDir, aFileName);
		if (result.isSuccess()) {
			String[] output = result.getOutput();
			if (output != null && output.length > 0) {
				List dummyResult = new ArrayList();
				int count = output.length;
				for (int i = 0; i < count; i++) {
					VersionRecord aRec = PathSpecs.parseSpec(output[i]);
					if (aRec != null) {
						dummyResult.add(aRec);
					}
				} // for
				kResult = (VersionRecord[]) dummyResult
						.toArray(new VersionRecord[dummyResult.size()]);
			}
		}
		return kResult;
	}

	public OperationResult createCheckedElement(String dir, String wsPath,
			String commentMessage) {
		return runner.createElement(dir, wsPath, commentMessage);
	}

	/**
	 * Returns the version number of the first element listed, or -1 if it
	 * cannot be determined.
	 * 
	 * @param aDir
	 * @param toList
	 * @return
	 */
	public int findVersion(String aDir, String toList) {
		// Lists the path itself with its version (-directory) and parses the number from the first
		// line; the result is -1 when ls fails, prints nothing, or the line holds no number.
		int kLatestVersion = -1;

		OperationResult result = runner.listElements(aDir, toList, true, true);
		if (result.isSuccess()) {
			String[] output = result.getOutput();
			if (output != null && output.length > 0) {
				kLatestVersion = parseVersion(output[0]);
			}
		}
		return kLatestVersion;
	}

	/**
	 * Parses the text after the last File.separator, but only when that separator lies after the
	 * first "@@". With "/" as separator, "d/x@@/main/4" gives 4, and "d/x@@/main/CHECKEDOUT" fails
	 * to parse and gives -1. A line without "@@" gives -1 at once.
	 */
	private int parseVersion(String aString) {
		int kLatestVersion = -1;
		// validate first part which is of form:
		// PATH_TO_COMPRESSED_FILE@@PATH_TO_DECOMPRESSED_FILE/VERSION_NUMBER
		int idx = aString.indexOf("@@");
		if (idx != -1) {
			int idxSlash = aString.lastIndexOf(File.separator);
			if (idxSlash > idx) {
				String version = aString.substring(idxSlash + 1);
				try {
					kLatestVersion = Integer.parseInt(version);
				} catch (NumberFormatException ne) {
					kLatestVersion = -1;
				}
			}
		}
		return kLatestVersion;
	}

	public OperationResult createView(String viewDir, String viewTag) {
		return runner.createView(viewDir, viewTag);
	}

	/**
	 * The spec text goes into a temporary file whose path is handed to setcs, and the finally
	 * block deletes that file whether the command ran or an exception was thrown. Any exception
	 * yields a result with success false and the exception's message.
	 */
	public OperationResult setConfigSpec(String aWorkingDir, String aConfigSpec) {
		OperationResult kExecResult = null;
		File kTmp = null;
		try {
			kTmp = File.createTempFile("vptwcc", "cs");
			PrintWriter out = new PrintWriter(kTmp);
			out.write(aConfigSpec);
			out.flush();
			out.close();

			kExecResult = runner.setConfigSpec(aWorkingDir, kTmp
					.getAbsolutePath());
		} catch (Exception ex) {
			Logger.logException(ex);
			kExecResult = new OperationResult();
			kExecResult.setMessage(ex.getMessage());
		} finally {
			if (kTmp != null) {
				kTmp.delete();
			}
		}
		return kExecResult;
	}

	public OperationResult removeView(File dir) {
		return runner.removeView(dir);
	}

	/**
	 * Returns the version number on the branch that corresponds to the given
	 * revision number. If the branch or revision cannot be found, returns a
	 * value < 0.
	 * 
	 * @return
	 */
	public int findVersionNumber(String aDir, String aFileWithLabel,
			String aFileWithRev, String aBranchName, int revNumber) {
		// Works in two lshistory passes, both on the branch returned by PathSpecs.orDefaultBranch.
		// The first pass scans aFileWithLabel's history for the first line whose revision spec has
		// revNumber as its second part, and it keeps that line's leading field. The second pass
		// lists aFileWithRev's history with that field as -since and returns the version of a line
		// with the same leading field. If either pass finds nothing, the result stays -1.
		int resultNumber = -1;
		String branchName = PathSpecs.orDefaultBranch(aBranchName);

		// Each line produced with this format is read as a leading field, one space, and a
		// revision spec.
		String infoCommandFmt = "%d %Vn\\n";
		String labelToFromOutput = null; // if label is found in output it is
		// assigned here

		/*
		 * first locate a version in history and return its label
		 */
		OperationResult listHistoryOut = runner.listHistory(aDir,
				aFileWithLabel, infoCommandFmt, branchName, null, null);
		if (listHistoryOut.isSuccess()) {
			// A successful run always carries an output array from execute, so no null check is
			// needed here.
			String[] output = listHistoryOut.getOutput();
			main_loop: for (String outStr : output) {
				int spcPos = outStr.indexOf(' ');
				if (spcPos != -1) {
					String strVersion = outStr.substring(spcPos + 1);
					String[] vrArray = PathSpecs.splitRevisionSpec(strVersion);
					if (vrArray != null && vrArray[1] != null
							&& vrArray[1].equals("" + revNumber)) {
						// Only the first matching line counts; its leading field becomes the
						// -since value of the second pass.
						labelToFromOutput = outStr.substring(0, spcPos);
						break main_loop;
					}
				}
			}
		}

		if (labelToFromOutput != null) {
			listHistoryOut = runner.listHistory(aDir, aFileWithRev,
					infoCommandFmt, branchName, labelToFromOutput, null);
			if (listHistoryOut.isSuccess()) {
				String[] output = listHistoryOut.getOutput();
				// Walks from the last line backward and stops at the first line whose leading
				// field matches and whose version parses; a line that fails to parse is logged and
				// the walk moves on to earlier lines.
				int i = output.length - 1;
				while (i >= 0 && labelToFromOutput != null) {
					String aStr = output[i];
					int spaceIx = aStr.indexOf(' ');
					if (spaceIx != -1) {
						String label = aStr.substring(0, spaceIx);
						if (labelToFromOutput.equals(label)) {
							String verificationStr = aStr.substring(spaceIx
									+ 1);
							String[] vs = PathSpecs
									.splitRevisionSpec(verificationStr);
							if (vs != null) {
								String versionValue = vs[1];
								try {
									resultNumber = Integer
											.parseInt(versionValue);
									break;
								} catch (Exception e) {
									Logger.logException(e);
								}
							}
						}
					}
					i--;
				}
			}
		}
		return resultNumber;
	}

	public OperationResult getElement(String dir, String aFileName,
			String aToName) {
		return runner.getElement(dir, aFileName, aToName);
	}

	public boolean isCheckedOut(String aWorkingDir, String toList) {
		// Checked out means the first lscheckout -short line equals toList exactly, with no slash
		// normalization, so the name must be given in the form cleartool prints it.
		boolean isCheckedout = false;

		/*
		 * performs cleartool command to list checked out files
		 */
		OperationResult checkedOut = runner.listCheckouts(aWorkingDir, toList,
				true);
		if (checkedOut.isSuccess()) {
			String[] output = checkedOut.getOutput();
			if (output != null && output.length > 0) {
				isCheckedout = output[0].equals(toList);
			}
		}

		return isCheckedout;
	}

	public OperationResult uncheckout(String aWokringDir, String aFilelistStr) {
		return runner.uncheckout(aWokringDir, aFilelistStr);
	}

	/**
	 * Checks whether the element version built from the given paths is the one
	 * currently selected in the view.
	 * 
	 * @param aWorkingDir
	 * @param aConfigSpec
	 * @param aFilePath
	 * @param version
	 *            - when 1, the local path is appended to the file path
	 * @param aLocalPath
	 * @return
	 */
	public boolean isVersionCurrent(String aWorkingDir, String aConfigSpec,
			String aFilePath, int version, String aLocalPath) {

		// Builds a spec from aConfigSpec and the repo form of aFilePath, joining aLocalPath onto
		// the path only when version is 1, and lists it with ls -short -directory. The version
		// counts as current only when the first printed line, slash-normalized, equals that spec;
		// a failed or empty listing gives false.
		aFilePath = PathSpecs.toRepoPath(aFilePath);
		boolean isCurrent = false;
		String aWorkingPath;
		if (version == 1) {
			aWorkingPath = PathSpecs.buildSpec(aConfigSpec, SlashPathUtils
					.join(aFilePath, aLocalPath));
		} else {
			aWorkingPath = PathSpecs.buildSpec(aConfigSpec, aFilePath);
		}

		OperationResult result = runner.listElements(aWorkingDir, aWorkingPath,
				true, true);
		if (result.isSuccess()) {
			String[] filesFound = result.getOutput();
			if (filesFound != null && filesFound.length > 0) {
				if (aWorkingPath.equals(SlashPathUtils
						.normalizeSlashes(filesFound[0]))) {
					isCurrent = true;
				}
			}
		}
		return isCurrent;
	}

	/**
	 * Invokes cleartool checkout -nc command
	 * 
	 * @param aWorkingDir
	 * @param list
	 * @return OperationResult
	 */
	public OperationResult checkout(String aWorkingDir, String[] list) {
		return runner.checkout(aWorkingDir, list);
	}

	/**
	 * 
	 * @param aWorkingDir
	 * @param list
	 * @return OperationResult
	 */
	public OperationResult createBranch(String aWorkingDir, String[] list,
			String branch) {
		return runner.createBranch(aWorkingDir, list, branch);
	}

	/**
	 * Same checkout -nc as checkout, for one name; CheckinHandler uses it for the prop file.
	 */
	public OperationResult checkoutFile(String aWorkingDir, String aName) {
		return runner.checkout(aWorkingDir, new String[] { aName });
	}

	/**
	 * Checks in the given files
	 * 
	 * @param aWorkingDir
	 * @param list
	 * @param aMessage
	 * @return OperationResult
	 */
	public OperationResult checkin(String aWorkingDir, String[] list,
			String aMessage) {
		return runner.checkin(aWorkingDir, list, aMessage);
	}

	public int getVersionOf(RepoFile aFile) {

		return findLatestVersionNumber(aFile.getRepoUrl(), aFile.getPath(),
				aFile.getFilePath());
	}

	/**
	 * @param startDir
	 * @param viewPath
	 * @param filePath
	 * @return
	 */
	private int findLatestVersionNumber(String startDir, String viewPath,
			String filePath) {
		// Builds the selector "version(<repo path>/LATEST)", runs find over viewPath from
		// startDir, and reads the number from the first printed line with parseVersion; -1 when
		// find fails or prints nothing. getVersionOf passes the file's repo URL as startDir.
		int result = -1;
		filePath = PathSpecs.toRepoPath(filePath);
		filePath = "version(" + filePath + "/LATEST)";
		OperationResult outcome = runner.findVersions(startDir, viewPath,
				filePath);
		if (outcome.isSuccess()) {
			String[] listedElements = outcome.getOutput();
			if (listedElements != null && listedElements.length > 0) {
				result = parseVersion(listedElements[0]);
			}
		}

		return result;
	}

	/**
	 * Runs the lshistory command for the given element and branch.
	 * 
	 * @param aWorkingDir
	 * @param aPrefix
	 * @param infoCommandFmt
	 * @param branchName
	 * @param maxCount
	 * @return
	 */
	public OperationResult listHistory(String aWorkingDir, String aPrefix,
			String infoCommandFmt, String branchName, Integer maxCount) {
		// No -since value is passed; a non-null maxCount becomes -last.
		return runner.listHistory(aWorkingDir, aPrefix,
				infoCommandFmt, branchName, null, maxCount);
	}

	public boolean isLabelType(String aWorkingDir, String aPrefix,
			String aName) {
		return containsType(aWorkingDir, aPrefix, "lbtype", aName);
	}

	public boolean isBranchType(String aWorkingDir, String aPrefix, String aName) {
		return containsType(aWorkingDir, aPrefix, "brtype", aName);
	}

	private boolean containsType(String aWorkingDir, String aPrefix,
			String aTypeKind, String aName) {
		// Types are looked up in the parent of aWorkingDir joined with aPrefix; createLabelType
		// and createBranchType derive the same directory, so a type they create is found here.
		// Lines are trimmed and compared exactly with aName, and a failed lstype gives false.
		boolean isLabelType = false;
		String aDir = SlashPathUtils.join(aWorkingDir, aPrefix);
		aDir = SlashPathUtils.parentPath(aDir);

		OperationResult lsTypeResult = runner.listTypes(aDir, aTypeKind);
		if (lsTypeResult.isSuccess()) {
			String[] output = lsTypeResult.getOutput();
			if (output != null) {
				for (String aType : output) {
					aType = aType.trim();
					if (aName.equals(aType)) {
						isLabelType = true;
						break;
					}
				}
			}
		}
		return isLabelType;
	}

	public OperationResult createLabelType(String aWorkingDir, String aPrefix,
			String aName) {
		String aDir = SlashPathUtils.join(aWorkingDir, aPrefix);
		aDir = SlashPathUtils.parentPath(aDir);
		return runner.createLabelType(aDir, aName);
	}

	public OperationResult createLabel(String aDir, String[] aTarget,
			String aName) {
		return runner.createLabel(aDir, aTarget, aName);
	}

	public OperationResult createBranchType(String aWorkingDir, String aPrefix,
			String aName) {
		String aDir = SlashPathUtils.join(aWorkingDir, aPrefix);
		aDir = SlashPathUtils.parentPath(aDir);
		return runner.createBranchType(aDir, aName);
	}

	public OperationResult removeLabel(String workingDir, String[] list,
			String aVersion, String aComment) {
		return runner.removeLabel(workingDir, list, aVersion, aComment);
	}

	/**
	 * Removes the branch of the given elements.
	 * 
	 * @param workingDir
	 * @param list
	 * @param aComment
	 * @return
	 */
	public OperationResult removeBranch(String workingDir, String[] list,
			String aComment) {
		return runner.removeBranch(workingDir, list, aComment);
	}

	/**
	 * This method derives a previous version number in case it exists,
	 * otherwise returns 0.
	 * 
	 * @param aWorkingDir
	 * @param aPrefix
	 * @param aResult
	 * @param srcFile
	 * @return
	 */
	public int getPreviousVersion(String aWorkingDir, String aPrefix,
			RepoFile aResult, RepoFile srcFile) {
		// The result stays 0 when the paths do not match, lsvtree fails or prints nothing, or no
		// matching pair of records is found.
		int retValue = 0;

		String prevRepoPath = PathSpecs.toRepoPath(aResult.getFilePath());
		String newRepoPath = PathSpecs.toRepoPath(srcFile.getFilePath());

		// only when the new path extends the previous one
		if (newRepoPath.startsWith(prevRepoPath)) {
			OperationResult res = runner.listVtree(aWorkingDir, aPrefix);
			if (res.isSuccess()) {
				String[] vtree = res.getOutput();

				if (vtree != null && vtree.length > 0) {

					for (int i = 0, l = vtree.length; i < l; i++) {
						VersionRecord rec = PathSpecs.parseSpec(vtree[i]);
						if (rec != null && rec.getLabel().equals(
								newRepoPath)) {
							// Only lines before the match are searched, nearest first, so the
							// closest earlier record with the previous path wins. A non-numeric
							// output path ends only this inner scan, and the outer walk goes on
							// with later lines.
							for (int j = i - 1; j >= 0; j--) {
								VersionRecord vrf = PathSpecs
										.parseSpec(vtree[j]);
								if (vrf != null && vrf.getLabel().equals(prevRepoPath)) {
									String prevVersion = vrf.getOutputPath();
									try {
										return Integer.parseInt(prevVersion);
									} catch (NumberFormatException ne) {
										break;
									}
								}
							}
						}
					}

				}
			}
		}

		return retValue;
	}


	// The names below are those the view's commands call; each runs the method above that does
	// the same cleartool work.

	public String resolvePath(String aWorkingDir) {
		return getErrorMessage(aWorkingDir);
	}

	public OperationResult makeElements(String aDir, String[] elements, boolean aCheckIn, String aCommentMessage) {
		return createCompressedElement(aDir, elements, aCheckIn, aCommentMessage);
	}

	public OperationResult updateFiles(String aDir, String[] elements, boolean aCheckIn, String aCommentMessage) {
		return createCompressedElement(aDir, elements, aCheckIn, aCommentMessage);
	}

	public OperationResult makeDirectory(String aDir, String aPath, String aCommentMessage) {
		return createCheckedElement(aDir, aPath, aCommentMessage);
	}

	public OperationResult create(String aDir, String aPath) {
		// A null comment makes createElement pass -nc.
		return createCheckedElement(aDir, aPath, null);
	}

	/** True when the path is an element of the view. */
	public boolean exists(String aDir, String aPath) {
		// findVersion gives -1 both when the path has no version and when ls fails, so both count
		// as not existing.
		return findVersion(aDir, aPath) != -1;
	}

	public OperationResult checkVersion(String aDir, String aFileName, boolean addLoadRules, String aLogFile) {
		return update(aDir, aFileName, addLoadRules, aLogFile);
	}

	public OperationResult refreshView(String aDir, String aFileName, boolean addLoadRules, String aLogFile) {
		return update(aDir, aFileName, addLoadRules, aLogFile);
	}

	public OperationResult updateView(File aDir) {
		// With a null file name and a null log, updateElement runs update with no target and sends
		// the log to the null device.
		return update(aDir.getAbsolutePath(), null, false, null);
	}

	public String[] listAllElements() {
		return listVobs();
	}

	public VersionRecord[] getVersions(String aDir, String aFileName) {
		return listVersions(aDir, aFileName);
	}

	public int findRevision(String aDir, String toList) {
		return findVersion(aDir, toList);
	}

	public int findRevision(String aDir, String aFileWithLabel, String aFileWithRev, String aBranchName, int revNumber) {
		return findVersionNumber(aDir, aFileWithLabel, aFileWithRev, aBranchName, revNumber);
	}

	public boolean isElement(String aWorkingDir, String aConfigSpec, String aFilePath, int version, String aLocalPath) {
		return isVersionCurrent(aWorkingDir, aConfigSpec, aFilePath, version, aLocalPath);
	}

	public boolean checkAccess(String aWorkingDir, String aConfigSpec, String aFilePath, int version, String aLocalPath) {
		return isVersionCurrent(aWorkingDir, aConfigSpec, aFilePath, version, aLocalPath);
	}

	public OperationResult getVersion(String dir, String aFileName, String aToName) {
		return getElement(dir, aFileName, aToName);
	}

	public OperationResult undoCheckout(String aWorkingDir, String aName) {
		return uncheckout(aWorkingDir, aName);
	}

	public OperationResult applyConfigSpec(String aWorkingDir, String aConfigSpec) {
		return setConfigSpec(aWorkingDir, aConfigSpec);
	}

	public int getServerRevision(RepoFile aFile) {
		return getVersionOf(aFile);
	}

	public int getServerVersion(RepoFile aFile) {
		return getVersionOf(aFile);
	}

	/**
	 * Returns the same latest version number as getVersionOf.
	 */
	public int countChanges(RepoFile aFile) {
		return getVersionOf(aFile);
	}

	public boolean hasEntry(String aWorkingDir, String aPrefix, String aName) {
		return isLabelType(aWorkingDir, aPrefix, aName);
	}

	public OperationResult createEntry(String aWorkingDir, String aPrefix, String aName) {
		return createLabelType(aWorkingDir, aPrefix, aName);
	}

	public OperationResult stageFiles(String aDir, String[] aTarget, String aName) {
		return createLabel(aDir, aTarget, aName);
	}

	public boolean hasRecord(String aWorkingDir, String aPrefix, String aName) {
		return isBranchType(aWorkingDir, aPrefix, aName);
	}

	public OperationResult createRecord(String aWorkingDir, String aPrefix, String aName) {
		return createBranchType(aWorkingDir, aPrefix, aName);
	}

	/**
	 * Forwards to createBranch, so the listed files get the branch via mkbranch -nc.
	 */
	public OperationResult checkoutFiles(String aWorkingDir, String[] list, String branch) {
		return createBranch(aWorkingDir, list, branch);
	}

	/**
	 * Forwards to checkin, so the listed files are checked in with the message.
	 */
	public OperationResult removeFiles(String aWorkingDir, String[] list, String aMessage) {
		return checkin(aWorkingDir, list, aMessage);
	}

	/**
	 * Forwards to removeBranch, which runs rmbranch -force on the listed files.
	 */
	public OperationResult submit(String workingDir, String[] list, String aComment) {
		return removeBranch(workingDir, list, aComment);
	}

	public OperationResult submitTagged(String workingDir, String[] list, String aVersion, String aComment) {
		return removeLabel(workingDir, list, aVersion, aComment);
	}

	/**
	 * Counts the versions of the element's version tree whose number lies after the lower of the
	 * two files' revisions and up to the higher one.
	 */
	public int countRevisionsBetween(String aDir, String aFileName, RepoFile aFile, RepoFile anotherFile) {
		// For revisions 7 and 3, low is 3 and high is 7, so records numbered 4 to 7 are counted
		// and 3 itself is not. A failed or empty lsvtree gives 0.
		int low = Math.min(aFile.getRevision(), anotherFile.getRevision());
		int high = Math.max(aFile.getRevision(), anotherFile.getRevision());
		int count = 0;
		VersionRecord[] versions = listVersions(aDir, aFileName);
		if (versions != null) {
			for (VersionRecord record : versions) {
				try {
					int number = Integer.parseInt(record.getOutputPath());
					if (number > low && number <= high) {
						count++;
					}
				} catch (NumberFormatException ne) {
					// a branch line of the tree, not a version
				}
			}
		}
		return count;
	}
}
