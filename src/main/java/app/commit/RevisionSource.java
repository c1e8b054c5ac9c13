package app.commit;

import java.io.File;
import java.util.List;

import app.branch.ProgressHandler;

/**
 * Supplies revision numbers and checkouts for MergePlanner. A value of 0 or below from the merge
 * markers counts as absent.
 */
public interface RevisionSource {
	int getLastMergedVersion();

	int getLargestMergedRevision();

	int getFirstBranchRevision();

	int getNearestRevision(int aFirstBranchRevision) ;

	int getLastBranchRevision();

	int[] getMergedRevisions();

	int[] getRevisionsSince(int aInt);

	int[] getRevisionRange(int aInt, int aInt2);

	File getCheckoutFile(int aLOriginalVersion);

	/**
	 * Fills the three lists passed in and returns an error message, or null on success.
	 */
	String checkoutRevisions(int[] aIntArray, List aLForkRevList, List aLForkRevFileList, List aLMergeRevList, ProgressHandler aProgressholder);

	File getMergeFile(int aMaxRevision);
}
