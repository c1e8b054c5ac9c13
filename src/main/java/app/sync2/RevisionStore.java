/*
 * Declares counts of revisions, branches, tags and files, ranges of revision ids, file getters by
 * index or revision id, and two builders of text from chosen revision ids and files with progress.
 */
package app.sync2;

import java.io.File;
import java.util.List;

import teamwork.ui.ProgressHandle;

public interface RevisionStore {

	int countRevisions();

	int countBranches();

	int countTags();

	int getRevisionAt(int index);

	int countFiles();

	int[] listRevisionIds();

	int[] getRevisionRange(int from, int to);

	int[] getBranchRevisions(int branchId);
	
	int[] getBranchRange(int branchId, int index);

	File getTagFile(int index);

	File getDiffFile(int index);

	String buildChangeset(int[] rids, List<File> files, List<Integer> exitCodes, ProgressHandle progress);

	String buildSummary(int[] rids, List<File> files, ProgressHandle progress);

	File getLogFile(int revisionId);

	File getMetaFile(int revisionId);

}
