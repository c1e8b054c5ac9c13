/*
 * Records merged revisions for a Perforce-hosted project in its "prop" file. storeMergedRevision
 * locates the local prop file and passes it to addFile under the entry's depot path. It then loads
 * the file, adds the request's revision ids under the label name, stamps that label with the next
 * server revision and saves it. createStoreCallback captures the label name and comment flag for a
 * PerforceStoreCallback, which later runs only the stamp and save steps.
 */
package vcs.sync;

import java.io.File;
import java.io.FileFilter;

import app.tree5.FileUtils;
import app.util.PathUtils;
import app.model.editor.SelectionCallback;
import app.perforce.model.LabelSpec;
import app.perforce.model.RevisionEntry;
import perforce.PerforceVcs;
import app.util.Logger;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionMap;
import app.checkin.serial.SyncRequest;
import vcs.perforce.PerforceConnection;
import vcs.perforce.PropertyFileReader;

/**
 * Perforce provider
 */

public class PerforceAdapter extends ProviderBase implements MergedRevisionStore {

	public PerforceAdapter(PerforceVcs perforce2){
		super(perforce2);
	}
	

	public void storeMergedRevision(File pTempProjectFile, RevisionItem2 pRevision, SyncRequest pRequest) {
		
		Logger.log("--- storeMergedRevision --- ");
		
		// This cast and the LabelSpec cast run before the try, so a wrong item or filter type
		// throws to the caller instead of being logged.
		RevisionEntry lRev = (RevisionEntry) pRevision;

		PerforceConnection lRoot = lRev.getServer();
		String lRootDir = lRev.getClientPath();
		String depotPath = lRev.getDepotPath();
		String lPname = lRev.getProjectName();

		String lBranchName = ((LabelSpec) pRequest.getFilter()).getName();

		boolean lComment = pRequest.getFilter().isEnabled();

		int[] lMerged = pRequest.getRevisionIds();
			
		File dummy = FileUtils.createTempDirectory("vptw_Perforce_smr");

		try {

			File lCVSMerged = server.getFileWithExt(pTempProjectFile,
					lPname, "prop");
		
            // The depot target is the entry's depot path joined with the local prop file's own
            // name, and addFile runs before the file is loaded.
            String lNewPath = PathUtils.join(depotPath, lCVSMerged.getName());
			server.addFile(lRoot, lNewPath, lRootDir, true);
            
			
			PropertyFileReader map = new PropertyFileReader();
			
			map.load(lCVSMerged);
				
			map.addRevisions(lBranchName, lMerged);
				
           String localPath = lRev.getLocalPath();
        
           
			setRevisionProp(map, lBranchName, lRoot, localPath);
				
			saveProp(lRev, map, lCVSMerged, lComment);

		} catch (Exception pEx) {
			Logger.error("error at Perforce set prop merged_rev ");

			Logger.log(pEx);
		} finally {
			FileUtils.deleteRecursively(dummy, (FileFilter) null);
		}
	}


	/**
	 * Stores one above the revision the server reports for the local path: a reported 9 stores 10
	 * under branch.
	 */
	void setRevisionProp(RevisionMap storeMap, String branch, PerforceConnection connection, String localPath) {
		int lServerVersoion = server.getRevision(connection, localPath);
		Logger.log("---------------- lServerVersoion " + lServerVersoion);
		storeMap.setFlag(branch, lServerVersoion + 1);
	}

	void saveProp(RevisionEntry lRev, PropertyFileReader storeMap, File cvsMerged, boolean lComment){
		File lOut = cvsMerged;
		
		// moveFileTo is called before save, so the file is written after the server call; a false
		// save then deletes it.
		server.moveFileTo(lRev.getServer(),lOut.getAbsolutePath(), lRev
				.getClientPath(), lOut.getParentFile().getAbsolutePath());
		
		boolean reuslt = storeMap.save(lOut, lComment);
		
		if (reuslt == false){
			if (cvsMerged.exists()){
				cvsMerged.delete();
			}
		}
	}
	
	public SelectionCallback createStoreCallback(File temp, RevisionItem2 revisionItem2, SyncRequest lRequest) {
		RevisionEntry lRev = (RevisionEntry) revisionItem2;

		String lBranchName = ((LabelSpec) lRequest.getFilter()).getName();
		boolean lComment = lRequest.getFilter().isEnabled();

		return new PerforceStoreCallback(this, lBranchName, lRev, lComment);
	}


}
