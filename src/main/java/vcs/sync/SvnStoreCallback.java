/*
 * Deferred SVN merged-revision update: on accept it reads "merged_rev" from the vpp file beside
 * the given path, restamps the captured branch with the next repository revision and writes the
 * XML back through the owner.
 */
package vcs.sync;

import java.io.File;

import app.model.editor.SelectionCallback;
import app.svn.model.ProjectInfo;
import app.svn2.MergeInfoStore;
import app.checkin.serial.RevisionItem2;

class SvnStoreCallback implements SelectionCallback {
		final String branchPath;
		final boolean vppRequired;
		final SvnMergedRevisionStore owner;
		SvnStoreCallback(SvnMergedRevisionStore owner, String branchPath, boolean vppRequired) {
			this.owner = owner;
			this.branchPath = branchPath;
			this.vppRequired = vppRequired;
		}

		/**
		 * Nothing is caught here, and the accepted item must be a ProjectInfo.
		 */
		public void accept(String pAbsolutePath, RevisionItem2 pJustStored) {
			File pFile = new File(pAbsolutePath);
			File lVpp = owner.server.getVppFile(pFile, pJustStored.getProjectName());
			String lMergedRevisionPath = owner.server.getMergeInfo(lVpp.getAbsolutePath(), "merged_rev");
			MergeInfoStore storeMap = new MergeInfoStore();
			storeMap.runSelfTest(lMergedRevisionPath);

			owner.setRevisionProp(storeMap, (ProjectInfo) pJustStored, branchPath);

			owner.saveMergedRevisionXml(storeMap, pFile, (ProjectInfo) pJustStored, vppRequired);
		}
	}
