/*
 * Deferred form of CvsAdapter's merged-revision update. It carries the entry, both branch values
 * and the comment flag taken from a request; on accept it reloads the prop file beside the given
 * path, restamps the branch and saves it through the owner's helpers.
 */
package vcs.sync;

import java.io.File;

import app.cvs.CvsMergeInfoStore;
import app.model.editor.SelectionCallback;
import cvs.entry.FileEntry;
import app.checkin.serial.RevisionItem2;

class CvsStoreCallback implements SelectionCallback {
	
	final FileEntry lRev;
	final String lBranchName;
	final String lBranchName2;
	final boolean lComment;
	final CvsAdapter owner;
	
	CvsStoreCallback(CvsAdapter owner, FileEntry lRev, String lBranchName, String lBranchName2,
			boolean lComment) {
		this.owner = owner;
		this.lRev = lRev;
		this.lBranchName = lBranchName;
		this.lBranchName2 = lBranchName2;
		this.lComment = lComment;
	}

	/**
	 * Files are located from the accepted item's project name, but the server count uses the
	 * captured entry's location; no exception is caught here.
	 */
	public void accept(String temp, RevisionItem2 revisionItem) {
		
		File tempFile = new File(temp); 

		File lCVSMerged = owner.environment.getCvsFile(tempFile,
				revisionItem.getProjectName(), "prop");

		File lVpp = owner.environment.getVppFile(tempFile, revisionItem
				.getProjectName());

		CvsMergeInfoStore map = new CvsMergeInfoStore();

		map.load(lCVSMerged);

		owner.setMergedRevisionProp(map, lRev, lVpp.getAbsolutePath(), lBranchName, lBranchName2);

		owner.saveProp(map, lCVSMerged, lComment);

	}
	

}
