package vcs.sync;

import java.io.File;

import app.model.editor.SelectionCallback;
import app.perforce.model.RevisionEntry;
import app.checkin.serial.RevisionItem2;
import vcs.perforce.PropertyFileReader;

/**
 * Deferred Perforce merged-revision update: on accept it reloads the prop file beside the given
 * path, restamps the captured label with the next server revision and saves it through the owner.
 */
class PerforceStoreCallback implements SelectionCallback {
	
	/**
	 * createStoreCallback fills projectId with the label name and vppRequired with the filter's
	 * enabled flag; request is the revision entry.
	 */
	final RevisionEntry request;
	final String projectId;
	final boolean vppRequired;
	final PerforceAdapter owner;
	
	PerforceStoreCallback(PerforceAdapter owner, String projectId, RevisionEntry request,
			boolean vppRequired) {
		this.owner = owner;
		this.request = request;
		this.projectId = projectId;
		this.vppRequired = vppRequired;
	}

	public void accept(String temp, RevisionItem2 revisionItem) {
		
		File tempFile = new File(temp);

		File lCVSMerged = owner.server.getFileWithExt(tempFile,
				revisionItem.getProjectName(), "prop");

		PropertyFileReader map = new PropertyFileReader();

		map.load(lCVSMerged);

		owner.setRevisionProp(map, projectId, request.getServer(), request.getLocalPath());

		// The revision lookup uses the captured entry, while saveProp's move uses the accepted
		// item, which must be a RevisionEntry.
		owner.saveProp((RevisionEntry) revisionItem, map, lCVSMerged, vppRequired);

	}
	

}
