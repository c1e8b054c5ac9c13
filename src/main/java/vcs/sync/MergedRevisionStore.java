/*
 * Contract for recording a synced project's merged revision numbers, either at once or through a
 * callback run after storing.
 */
package vcs.sync;

import java.io.File;

import app.model.editor.SelectionCallback;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;

public interface MergedRevisionStore {

	public void storeMergedRevision(File tempFile, RevisionItem2 revision, SyncRequest request);

	SelectionCallback createStoreCallback(File temp, RevisionItem2 revisionItem2, SyncRequest lRequest);
	

}
