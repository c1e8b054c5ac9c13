/*
 * Plans a merge from a RevisionInfo and a RevisionStore into a MergeRequest: it picks the
 * revisions to apply, the base revision downRev, the base, meta and output files, and the
 * changeset lists built by the store. When info is selected, the revisions are branch revisions
 * after the latest revision that are not yet listed; otherwise they are a range up to info's end.
 * Early exits return the request with an error, as a verbose dry run when nothing is to merge, or
 * without success when a file is missing. Only the absence of revisions to apply returns null.
 */
package app.sync2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.model8.MergeRequest;
import app.model8.RevisionInfo;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

public class MergePlanner {
	protected MergeRequest planMerge(RevisionInfo info, RevisionStore store, ProgressHandle progress) {
		boolean mergeList = info.isSelected();
		int startRev = info.getStart();
		int endRev = info.getEnd();
		MergeRequest output = new MergeRequest();
		
		// upRev falls back to the tag count when both revision and branch counts are zero, and
		// revDiff is the larger of upRev and the file count. For example, 0 revisions, 0 branches,
		// 4 tags and 2 files give upRev 4 and revDiff 4.
		int revMax = Math.max(store.countRevisions(), store.countBranches());
		int revLag = store.countTags();
		int upRev = revMax > 0 ? revMax : revLag;
		int downRev = startRev;
		int revLatest = store.getRevisionAt(revLag);
		
		int revDiff = Math.max(upRev, store.countFiles());

		// Clamped to at least 1, so the branch lookup below starts at revision 2 or later.
		revLatest = Math.max(revLatest, 1);
		Logger.debug("[branch_checking] ${firstBranchRev} " + revLag);
		Logger.debug("[branch_checking] ${lastBranchRev}: " + revDiff);
		
		if (revDiff <= 0) {
			output.setError("Get merge to revision error. " + revDiff);
			return output;
		}
		int[] mergeRevs = null; // all revisions to apply
		if (mergeList) {
			int[] tmpRevs = store.listRevisionIds();
			List selectRevs = null;
			
			// Branch revisions already in listRevisionIds are skipped, and downRev becomes one
			// less than the first revision kept. For example, branch revisions 5, 6 and 7 with 5
			// already listed keep 6 and 7 and give downRev 5.
			int[] _revs = store.getBranchRevisions(revLatest + 1);
			if (_revs != null) {
				selectRevs = new ArrayList();
				for (int _rev : _revs) {// skip revisions already in the revision list
					if (tmpRevs != null) {
						boolean check = false;
						for (int _tmpRevs : tmpRevs) {
							if (_tmpRevs == _rev) {
								check = true;
								break;
							}
						}
						if (check)
							continue;
					}

					if (selectRevs.isEmpty()) {// set first to merge revision
						downRev = _rev - 1;
					}

					selectRevs.add(new Integer(_rev));
				}
			}

			if (selectRevs == null || selectRevs.isEmpty()) {
				output.setVerbose(true);
				output.setDryRun(true);
				return output;
			}
			
			// convert from list to new int array
			int size = selectRevs.size();
			mergeRevs = new int[size];
			for (int i = 0; i < size; i++) {
				mergeRevs[i] = ((Integer) selectRevs.get(i)).intValue();
			}
		} else {
			
			
			// downRev is never below revLatest, so the range starts after it even when startRev is
			// smaller.
			downRev = Math.max(revLatest, startRev);
			mergeRevs = store.getBranchRange(downRev + 1, endRev);
		}
		
		if (mergeRevs == null || mergeRevs.length < 1) {
			Logger.error("not has version need get " + mergeRevs);
			return null;
		}
		try {
			Logger.debug("[branch_checking] first mergeRev " + downRev);
			int length = mergeRevs != null ? mergeRevs.length : 0;
			StringBuffer _mergeRev = new StringBuffer();
			for (int i = 0; i < length; i++)
				_mergeRev.append(mergeRevs[i] + ", ");
			Logger.debug("[branch_checking] mergeRevs : " + _mergeRev);
		} catch (Exception ex) {
			Logger.error("");
		}
		
		if (progress != null) {
			progress.setMaximum(100);
			progress.setValue(10);
			progress.setMessage("Checkout revision: " + downRev);
		}

		
		
		// The base file is taken at revDiff and the meta file at downRev, while the output file
		// comes from the last revision to apply.
		File projectFile = store.getTagFile(revDiff);
		File metaFile = store.getMetaFile(downRev);

		if (projectFile == null || metaFile == null) {
			return output;
		}

		File output_ = store.getDiffFile(mergeRevs[mergeRevs.length - 1]);
		if (output_ == null) {
			return output;
		}
		
		// Progress runs 10, then 20, then a 0.7 subtask while the store builds the changeset and
		// summary, then 90, and completes at the end.
		if (progress != null) {
			progress.setValue(20);
			progress.addSubTask(0.7);
		}
		
		List discardFiles = new ArrayList();
		List allFileNames = new ArrayList();
		List selectionKeys = new ArrayList();
		// The store fills discardFiles and selectionKeys here and allFileNames in buildSummary; a
		// non-null return is the error message.
		String errorMessage = store.buildChangeset(mergeRevs, discardFiles, selectionKeys, progress);
		if (errorMessage != null) {
			Logger.error(errorMessage);
			output.setError(errorMessage);
			return output;
		}
		
		errorMessage = store.buildSummary(mergeRevs, allFileNames, progress);
		if (errorMessage != null) {
			Logger.error(errorMessage);
			output.setError(errorMessage);
			return output;
		} 
		
		if (selectionKeys.isEmpty()) {
			output.setVerbose(true);
			output.setDryRun(true);
			return output;
		}
		
		// Entries whose file no longer exists are replaced by null rather than removed, so each
		// list position is kept.
		int allFileCount = discardFiles.size();
		for (int i = 0; i < allFileCount; i++) {
			if ((discardFiles.get(i) != null) && (!((File) discardFiles.get(i)).exists())) {
				discardFiles.set(i, null);
			}
		}

		int selectionsCount = selectionKeys.size();
		int[] selectionsArray = new int[selectionsCount];
		for (int i = 0; i < selectionsCount; i++) {// convert to int array
			selectionsArray[i] = ((Integer) selectionKeys.get(i)).intValue();
		}
		
		
		if (progress != null) {
			progress.removeSubTask();
			progress.setValue(90);
			progress.setMessage("Checkout revision: " + revDiff);
		}
		
		if (selectionsArray.length > 0) {
			store.getLogFile(revDiff);
		}
		
		// get order revision file
		int[] rangeOfRevisionToBuildOrder = store.getRevisionRange(store.countFiles() + 1, revDiff);
		output.setSuccess(true);
		output.setRevision(revDiff);
		output.setBatchSize(revDiff);
		output.setBackupDir(projectFile);
		output.setLogFile(metaFile);
		output.setSelectedIndices(selectionsArray);
		output.setOutputFile(output_);
		output.setOrderIndices(rangeOfRevisionToBuildOrder);
		output.setSourceFiles(discardFiles);
		output.setTargetFiles(allFileNames);
		
		if(progress != null) {
			progress.complete();
		}
				
		return output;
	}
	
}
