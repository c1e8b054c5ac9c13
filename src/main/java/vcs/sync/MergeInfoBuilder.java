/*
 * Builds the description of a branch merge from any MergeDataSource. It works out the revision to
 * merge into from the merge records and picks the revisions to merge, either logically or as a
 * range. It then gets the base file and per-revision patch files from the source and packs
 * everything into ExportOptions. This follows the same steps as BranchMerger.mergeVpp, but all
 * repository access goes through the source.
 */
package vcs.sync;

import java.io.File;
import java.util.ArrayList;

import app.checkin.serial.ExportOptions;
import app.checkin.serial.ViewStateBase;
import app.util.Logger;

public class MergeInfoBuilder {

	public MergeInfoBuilder() {}

	@SuppressWarnings({"rawtypes", "unchecked"})
	public ExportOptions buildMergeInfo(ViewStateBase msgInfo, MergeDataSource source) {
		boolean lLogicalMerge = msgInfo.isEnabled();
		int fromRev = msgInfo.getFromRevision();
		int toRev = msgInfo.getToRevision();

		ExportOptions info = new ExportOptions();
		int lLastMergedVersion = source.getLastMergedVersion();
		Logger.debug("lLastMergedVersion " + lLastMergedVersion);
		int lLargestMergedRevision = source.getLargestMergedRevision();
		Logger.debug("lLargestMergedRevision " + lLargestMergedRevision);
		// For example, last merged 6 and largest 9 give 9. If both are 0, firstBranchRev is used,
		// and the branch's last revision may raise the target further.
		int lHasMergedLargestRevision = Math.max(lLastMergedVersion, lLargestMergedRevision);
		int firstBranchRev = source.getFirstBranchRev();
		if (lHasMergedLargestRevision <= 0)
			lHasMergedLargestRevision = firstBranchRev;
		int lOriginalVersion = fromRev;
		int lSmallestVersion = source.getBranchMergeVersion(firstBranchRev);
		int lLastBranchRev = source.getLastBranchRev();
		int lMergeToToVersion = Math.max(lHasMergedLargestRevision, lLastBranchRev);
		lSmallestVersion = Math.max(lSmallestVersion, 1);
		Logger.info("[branch_checking] ${firstBranchRev} " + firstBranchRev);
		Logger.info("[branch_checking] ${lastBranchRev}: " + lMergeToToVersion);
		// Reached only when no merge record is positive and both firstBranchRev and
		// getLastBranchRev are zero or less.
		if (lMergeToToVersion <= 0) {
			info.setFilterText("Get merge to revision error. " + lMergeToToVersion);
			return info;
		}

		int[] lMergeRevisions = null;
		File lOriginalFile = null;


		if (lLogicalMerge) {

			int[] lMergedRevisions = source.getMergedRevisions();
			Logger.debug("lMergedRevisions " + lMergedRevisions);
			// Takes the source's revisions above the lower bound, minus those listed as merged;
			// the base is the first revision kept minus one. For example, 3, 4 and 5 with merged
			// {3} give 4 and 5 with base 3. A null list means nothing to merge.
			int[] lSourceRevisions = source.getRevisionsFrom(lSmallestVersion + 1);
			ArrayList<Integer> lRevisions = null;

			if (lSourceRevisions != null) {

				lRevisions = new ArrayList<Integer>();
				int len = lSourceRevisions.length;
				boolean match;
				for (int i = 0; i < len; i++) {
					int rev = lSourceRevisions[i];
					match = false;
					if (lMergedRevisions != null) {
						for (int m : lMergedRevisions) {
							if (m == rev)// find prior merged
							{
								match = true;
								break;
							}
						}
					}
					if (match)
						continue;
					if (lRevisions.isEmpty())
						lOriginalVersion = rev - 1;
					lRevisions.add(new Integer(rev));
				}
			}


			if (lRevisions == null || lRevisions.isEmpty()) {
				info.setSkipBinary(true);
				info.setRecursive(true);
				return info;
			}
			int len = lRevisions.size();
			lMergeRevisions = new int[len];
			for (int i = 0; i < len; i++) {
				lMergeRevisions[i] = lRevisions.get(i).intValue();
			}
		}
		else {

			lOriginalVersion = Math.max(lSmallestVersion, fromRev);
			// The source decides which revisions lie between base+1 and toRev; a null or empty
			// answer makes the method return null below.
			lMergeRevisions = source.getMergeRevisions(lOriginalVersion + 1, toRev);
		}
		if (lMergeRevisions == null || lMergeRevisions.length < 1) {
			Logger.error("not has version need get " + lMergeRevisions);
			return null;
		}

		try {
			Logger.info("[branch_checking] first mergeRev " + lOriginalVersion);
			int verLength = lMergeRevisions.length;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < verLength; i++) {
				sb.append(lMergeRevisions[i] + ", ");
			}
			Logger.info("[branch_checking] mergeRevs : " + sb);
		}
		catch (Exception ke) {
			Logger.error("");
		}
		Logger.debug("lOriginalVersion " + lOriginalVersion);
		lOriginalFile = source.getOriginalFile(lOriginalVersion);
		// A missing base file ends the build with an empty options object and no error text.
		if (lOriginalFile == null) {
			return info;
		}
		ArrayList<File> mmhFiles = new ArrayList();
		ArrayList<File> difFiles = new ArrayList();
		ArrayList<Integer> versions = new ArrayList();
		String mergeError = source.collectMergeFiles(lMergeRevisions, mmhFiles, difFiles, versions);

		if (mergeError != null) {
			Logger.error(mergeError);
			info.setFilterText(mergeError);
			return info;
		}
		int size = versions.isEmpty() ? 0 : versions.size();
		if (size < 1) {
			info.setSkipBinary(true);
			info.setRecursive(true);
			return info;
		}
		File[] sourceFiles = mmhFiles.toArray(new File[mmhFiles.size()]);
		File[] excluded = difFiles.toArray(new File[difFiles.size()]);
		int len = excluded.length;
		// Missing dif files become null entries, keeping excluded aligned index by index with
		// sourceFiles and versionFrom.
		for (int i = 0; i < len; i++) {
			File f = excluded[i];
			if (f != null && !f.exists()) {
				excluded[i] = null;
			}
		}
		int[] versionFrom = new int[size];
		for (int i = 0; i < size; i++) {
			versionFrom[i] = versions.get(i).intValue();
		}
		File lLogFile = null;
		if (versionFrom != null && versionFrom.length > 0) {
			// Fetches the file the merge writes into, at the target revision.
			lLogFile = source.getMergeToFile(lMergeToToVersion);
		}

		info.setInputEncoding(source.getRelativePath());
		info.setOutputEncoding(source.getName());
		// The base revision travels in batchSize, path and name in the encoding fields, and the
		// target revision in endRevision.
		info.setBatchSize(lOriginalVersion);
		info.setBaseDir(lOriginalFile);
		info.setSourceFiles(sourceFiles);
		info.setExcludedFiles(excluded);
		info.setVersionsFrom(versionFrom);
		info.setLogFile(lLogFile);
		info.setEndRevision(lMergeToToVersion);
		return info;

	}

}
