/*
 * Gives MergeInfoBuilder a repository's merge records, revision lists and exported files, so
 * revision selection runs without repository access; collectMergeFiles fills its three lists in
 * step and returns error text or null.
 */
package vcs.sync;

import java.io.File;
import java.util.List;

public interface MergeDataSource {
	int getLastMergedVersion();
	int getLargestMergedRevision();

	int getFirstBranchRev();

	int getBranchMergeVersion(int version);

	int getLastBranchRev();

	int[] getMergedRevisions();

	int[] getRevisionsFrom(int version);

	int[] getMergeRevisions(int loVersion, int hiVersion);

	File getOriginalFile(int version);

	String collectMergeFiles(int[] versions, List sourceFiles, List diffFiles, List mergedVersions);

	File getMergeToFile(int version);

	String getRelativePath();
	String getName();
}
