package app.commit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.branch.ProgressHandler;
import app.util.Logger;
import app.vcs.model.CountHolder;
import app.vcs.model.RepoOperation;

/**
 * Builds the merge parameters for a branch merge from the revision counts and a revision source.
 */
public class MergePlanner {
	private ProgressHandler progress;

	/**
	 * Returns null when no revisions are left to merge. Returns the operation with only an error
	 * message when the branch end is not positive. Returns a bare or forced operation in the other
	 * early exits.
	 */
	public RepoOperation buildMergeResult(CountHolder counts, RevisionSource source) {
		boolean needMergeParams = counts.isFlagged();
		int toRevision = counts.getAdded();
		int fromRevision = counts.getRemoved();

		RepoOperation inputArgs = new RepoOperation();

		int lLastMergedVersion = source.getLastMergedVersion();
		Logger.info("lLastMergedVersion " + lLastMergedVersion); //$NON-NLS-1$

		int lLargestMergedRevision = source.getLargestMergedRevision();
		Logger.info("lLargestMergedRevision " + lLargestMergedRevision); //$NON-NLS-1$ 

		boolean hasValidLastMerged = lLastMergedVersion > 0;
		boolean hasValidLargest = lLargestMergedRevision > 0;
		int firstBranchRevision = source.getFirstBranchRevision();
		int displayVersion = 0;
		// Prefers the later of the two merge markers, and falls back to the branch's first
		// revision when neither is positive.
		if (hasValidLastMerged && hasValidLargest) {
			displayVersion = Math.max(lLastMergedVersion, lLargestMergedRevision);
		} else if (hasValidLastMerged) {
			displayVersion = lLastMergedVersion;
		} else if (hasValidLargest) {
			displayVersion = lLargestMergedRevision;
		} else {
			displayVersion = firstBranchRevision; // rev of the branch
		}
		int currentFrom = displayVersion;

		int absoluteRevision = source.getNearestRevision(firstBranchRevision);
		int maxRevision = source.getLastBranchRevision();
		// The merge target is never below the starting point. For example, a last branch revision
		// of 40 and a start of 55 give 55.
		maxRevision = Math.max(currentFrom, maxRevision);
		// Clamped to at least 1 so the scan below starts at revision 2 or later.
		displayVersion = Math.max(absoluteRevision, 1);

		int[] mergedRevisions = null;

		Logger.debug("[branch_checking] ${firstBranchRev} " + firstBranchRevision); //$NON-NLS-1$
		Logger.debug("[branch_checking] ${lastBranchRev}: " + maxRevision); //$NON-NLS-1$
		// A non-positive target means the branch end could not be determined.
		if (maxRevision <= 0) {
			inputArgs.setErrorMessage("Get merge to revision error. " + maxRevision);
			return inputArgs;
		}
		int lOriginalVersion = toRevision;
		if (needMergeParams) {
			int[] lMergedRevisions = source.getMergedRevisions();
			Logger.info("lMergedRevisions " + lMergedRevisions); //$NON-NLS-1$
			List lNotMergedRevList = null;
			// When several revisions are still unmerged, the base version is the one just before
			// the first of them. For example, if 12 and 15 are unmerged, the base is 11.
			int[] revisions = source.getRevisionsSince(displayVersion + 1);
			if (revisions != null)
			{
				int size = revisions.length;
				lNotMergedRevList = new ArrayList();
				for (int i = 0; i < size; i++) {
					int revision = revisions[i];
					// check isMerged
					if (lMergedRevisions != null) {
						boolean isMerged = false;
						for (int lMergedRev : lMergedRevisions) {
							if (lMergedRev == revision) {
								isMerged = true;
								break;
							}
						}
						if (isMerged) {
							continue;
						}
					}
					if (lNotMergedRevList.isEmpty()) {
						// get the original rev
						lOriginalVersion = revision - 1;
					}
					lNotMergedRevList.add(new Integer(revision));
				}
			}
			// Nothing left to merge, so a forced, recursive operation is returned without files.
			if (lNotMergedRevList == null || lNotMergedRevList.isEmpty()) {

				// set options
				inputArgs.setForce(true);
				inputArgs.setRecursive(true);

				// no need merge revisions
				return inputArgs;
			}

			int size = lNotMergedRevList.size();
			mergedRevisions = new int[size];
			for (int i = 0; i < size; i++) {
				mergedRevisions[i] = ((Integer) lNotMergedRevList.get(i)).intValue();
			}
		} else {
			// Without merge params, the range runs from just after the later of the clamped start
			// and the added count, up to the removed count.
			lOriginalVersion = Math.max(displayVersion, toRevision);
			mergedRevisions = (source.getRevisionRange(lOriginalVersion + 1, fromRevision));

		}
		// Both branches above can leave the array empty. Here the result is null, not an
		// operation.
		if (mergedRevisions == null || mergedRevisions.length < 1) {
			Logger.error("not has version need get " + mergedRevisions); //$NON-NLS-1$
			return null;
		}
		try {
			Logger.debug("[branch_checking] first mergeRev " + lOriginalVersion); //$NON-NLS-1$
			int size2 = mergedRevisions.length;
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < size2; i++) {
				sb.append(mergedRevisions[i] + ", "); //$NON-NLS-1$
			}
			Logger.debug("[branch_checking] mergeRevs : " + sb); //$NON-NLS-1$

		} catch (Exception e) {
			Logger.error(""); //$NON-NLS-1$
		}

		Logger.info("lOriginalVersion " + lOriginalVersion); //$NON-NLS-1$

		// get original version
		if (progress != null) {
			progress.setTotal(100);
			progress.setPosition(10);
			progress.setMessage("Checkout revision: " + lOriginalVersion);
		}
		File lOriFile = source.getCheckoutFile(lOriginalVersion);
		// Without the base checkout, the operation is returned with no files set.
		if (lOriFile == null) {
			return inputArgs;
		}
		if (progress != null) {
			progress.setPosition(20);
			progress.setFraction(0.7);
		}

		List lForkRevList = new ArrayList();
		List lForkRevFileList = new ArrayList();
		List lMergeRevList = new ArrayList();

		// Fills the three lists. A non-null return is an error message and ends the build.
		String errorMsg = source
				.checkoutRevisions(mergedRevisions, lForkRevList, lForkRevFileList, lMergeRevList, progress);
		if (errorMsg != null) {
			Logger.error(errorMsg);
			inputArgs.setErrorMessage(errorMsg);
			return inputArgs;
		}

		if (lMergeRevList.isEmpty()) {

			// set options
			inputArgs.setForce(true);
			inputArgs.setRecursive(true);

			// no need merge revisions
			return inputArgs;
		}

		File[] forkRevFiles = (File[]) lForkRevList.toArray(new File[lForkRevList.size()]);

		// files that no longer exist are passed on as null
		File[] mergeFiles = (File[]) lForkRevFileList.toArray(new File[lForkRevFileList.size()]);
		int size = mergeFiles.length;
		for (int i = 0; i < size; i++) {
			if (mergeFiles[i] != null && !mergeFiles[i].exists()) {
				mergeFiles[i] = null;
			}
		}

		int[] lForkRev = new int[lMergeRevList.size()];
		for (int i = 0; i < lForkRev.length; i++) {
			lForkRev[i] = ((Integer) lMergeRevList.get(i)).intValue();
		}

		// get maxRevision
		if (progress != null) {
			progress.advance();
			progress.setPosition(90);
			progress.setMessage("Checkout revision: " + maxRevision);
		}
		File lWorkFile = null;
		if (lForkRev != null && lForkRev.length > 0) {
			lWorkFile = source.getMergeFile(maxRevision);
		}

		inputArgs.setFlags(lOriginalVersion);
		inputArgs.setBaseFile(lOriFile);
		inputArgs.setSources(forkRevFiles);
		inputArgs.setTargets(mergeFiles);
		inputArgs.setRevisions(lForkRev);
		inputArgs.setOutput(lWorkFile);
		// Depth and limit both carry the merge target revision.
		inputArgs.setDepth(maxRevision);
		inputArgs.setLimit(maxRevision);

		if (progress != null) {
			progress.finish();
		}

		return inputArgs;
	}

	public void setProgress(ProgressHandler aProgress) {
		progress = aProgress;
	}
}
