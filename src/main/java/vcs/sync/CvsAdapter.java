/*
 * Records which revisions were merged into a CVS-hosted project by updating the project's "prop"
 * file. storeMergedRevision checks the prop file out at the entry's tag into a scratch directory
 * and copies it over the local one. It then adds the request's revision ids for the branch, stamps
 * the branch with a server-derived number via setMergedRevisionProp, and writes the file with
 * saveProp. createStoreCallback captures the request's branch values for a CvsStoreCallback, which
 * later reuses the same two helpers but adds no revision ids.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;

import app.cvs.CvsMergeInfoStore;
import app.cvs.CvsRoot;
import app.cvs.provider.CvsProvider2;
import app.tree5.FileUtils;
import app.model.editor.SelectionCallback;
import cvs.entry.FileEntry;
import cvs.entry.ModuleEntry;
import app.util.Logger;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;

/**
 * CVS provider
 */

public class CvsAdapter extends CvsHandlerBase implements MergedRevisionStore {

	public CvsAdapter(CvsProvider2 cvs2){
		super(cvs2);
	}
	

	public void storeMergedRevision(File pTempProjectFile, RevisionItem2 pRevision, SyncRequest pRequest) {
		
		Logger.log("--- storeMergedRevision --- ");
		
		// This cast and the filter casts run before the try, so an item that is not a FileEntry,
		// or a filter that is not a ModuleEntry, throws to the caller instead of being logged.
		FileEntry lRev = (FileEntry) pRevision;

		CvsRoot lRoot = lRev.getLocation();
		String lRootDir = lRev.getDirectory();
		String lPname = lRev.getProjectName();

		String lBranchName = ((ModuleEntry) pRequest.getFilter()).getRevision();
		String lBranchName2 = ((ModuleEntry) pRequest.getFilter()).getPath();

		boolean lComment = pRequest.getFilter().isEnabled();

		int[] lMerged = pRequest.getRevisionIds();
			
		File tempDir = FileUtils.createTempDirectory("vptw_cvs_smr");

		try {

			File lCVSMerged = environment.getCvsFile(pTempProjectFile,
					lPname, "prop");
				
			environment.isValidFile(lCVSMerged);
				
			environment.checkoutWithTag(lRoot, lRootDir + "/" + lPname + "."
					+ "prop", tempDir, lRev.getTag());
				
			File lCvsMerged2 = new File(tempDir, lPname + "." + "prop");
				
			// When the checkout produced no file, the local prop file keeps its current content
			// and is loaded as is.
			if (lCvsMerged2.exists()) {
				FileUtils.copyFile(lCvsMerged2, lCVSMerged);
			}

			CvsMergeInfoStore map = new CvsMergeInfoStore();
				
			map.load(lCVSMerged);
				
			map.addRevisions(lBranchName, lMerged);
				
			setMergedRevisionProp(map, lRev, environment.getVppFile(pTempProjectFile, lPname)
					.getAbsolutePath(), lBranchName, lBranchName2);
				
			saveProp(map, lCVSMerged, lComment);

		} catch (Exception pEx) {
			Logger.error("error at cvs set prop merged_rev ");

			Logger.log(pEx);
		} finally {
			FileUtils.deleteRecursively(tempDir, (FileFilter) null);
		}
	}

	/**
	 * Stores one above the match count the environment reports for the vpp path and branch2 at the
	 * entry's location: a count of 4 stores 5 under branch.
	 */
	final void setMergedRevisionProp(CvsMergeInfoStore storeMap, FileEntry item, String vppPath, String branch, String branch2) {
		int lServerVersoion = environment.countMatches(item.getLocation(), vppPath, branch2);
		Logger.log("---------------- lServerVersoion " + lServerVersoion);
		storeMap.setRevision(branch, lServerVersoion + 1);
	}

	/**
	 * When save returns false, any existing file at that path is deleted rather than kept.
	 */
	void saveProp(CvsMergeInfoStore storeMap, File cvsMerged, boolean lComment){
		File lOut = cvsMerged;
		boolean reuslt = storeMap.save(lOut, lComment);
		if (reuslt == false){
			if (cvsMerged.exists()){
				cvsMerged.delete();
			}
		}
	}
	
	public SelectionCallback createStoreCallback(File temp, RevisionItem2 revisionItem2, SyncRequest lRequest) {
		FileEntry lRev = (FileEntry) revisionItem2;

		String lBranchName = ((ModuleEntry) lRequest.getFilter()).getRevision();
		String lBranchName2 = ((ModuleEntry) lRequest.getFilter()).getPath();
		boolean lComment = lRequest.getFilter().isEnabled();

		return new CvsStoreCallback(this, lRev, lBranchName, lBranchName2, lComment);
	}

}
