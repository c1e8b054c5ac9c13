/*
 * Records an SVN project's merged revisions in the "merged_rev" property of its vpp file.
 * writeMergedRevision gets the current value through getMergeInfo and hands it to a
 * MergeInfoStore. It then adds the request's revisions for the branch, stamps the branch with the
 * next repository revision and passes the store's XML to updateToRevision. The callback built by
 * createCallback later repeats only the read, stamp and write steps.
 */
package vcs.sync;

import java.io.File;

import app.model.editor.SelectionCallback;
import app.svn.SvnProvider;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositoryChild;
import app.svn2.MergeInfoStore;
import app.util.Logger;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.SyncRequest;

/**
   Stores merged revisions in SVN
*/

public class SvnMergedRevisionStore extends RepositoryBase implements MergedRevisionStore{

	
	public SvnMergedRevisionStore(SvnProvider svn2){
	    super(svn2);
	}
	
	
    public void storeMergedRevision(File file2, RevisionItem2 item, SyncRequest lastRequest) {
	// The filter cast sits outside the try in writeMergedRevision, so a non-RepositoryChild filter
	// throws to the caller; a non-ProjectInfo item is caught and logged.
	RepositoryChild filter = (RepositoryChild)lastRequest.getFilter();
	writeMergedRevision(file2, item, filter.getName(),
			    lastRequest.getRevisionIds(), lastRequest.getFilter().isEnabled());
    }

	
    
    private void writeMergedRevision(File pFile, RevisionItem2 pRes, String pBranchPath, int[] pRevisions, boolean pComment)
    {
        try
        {
	    ProjectInfo item =(ProjectInfo) pRes;
            String lVppPath = item.getVppPath();
            String lMergeRevisionPath = server.getMergeInfo(lVppPath,
                                                            "merged_rev");
            MergeInfoStore storeMap = new MergeInfoStore();
           
            storeMap.runSelfTest(lMergeRevisionPath);

            storeMap.addMergedRevisions(pBranchPath, pRevisions);

            setRevisionProp(storeMap, item, pBranchPath);

            saveMergedRevisionXml(storeMap, pFile, item, pComment);
        } catch (Exception pEx) {
            Logger.error("error at svn set prop merged_rev ");

            Logger.log(pEx);
        }
    }


     /**
      * Adds the repository revision plus one under branch, for example 57 gives 58; a revision of
      * zero or less is only logged, and nothing is added.
      */
     void setRevisionProp(MergeInfoStore storeMap, ProjectInfo item, String branch) {
        int lServerVersoion = server.getRemoteRevision(item.getRepository());

        if (lServerVersoion <= 0) {
            Logger.error("get Server Version Wrong , assume " + item.getRevisionNumber() + " + 1 ");
        } else {
            storeMap.addRevision(branch, lServerVersoion + 1);
        }
    }

     final void saveMergedRevisionXml(MergeInfoStore storeMap, File pFile, ProjectInfo item, boolean pComment)
    {
        
        // The XML built with pComment becomes the whole "merged_rev" value passed to
        // updateToRevision.
        String lTemp = storeMap.buildXml(pComment);

        Logger.debug("[branch_checking] svn stroe merged revision xml : " + lTemp);
        
        // The value is read through item.getVppPath() but written to the vpp file resolved from
        // pFile and the project name.
        String lVppPath = server.getVppFile(pFile, item.getProjectName()).getAbsolutePath();

        server.updateToRevision(lVppPath, "merged_rev", lTemp);
    }


	 public SelectionCallback createStoreCallback(File storeFile,
			RevisionItem2 svnRevisionInfo, SyncRequest lastRequest) {
		RepositoryChild filter = (RepositoryChild)lastRequest.getFilter();
		return createCallback(storeFile, svnRevisionInfo, filter.getName(),
				lastRequest.getRevisionIds(), lastRequest.getFilter().isEnabled());
	 }



	 public SelectionCallback createCallback(File pFile, RevisionItem2 svnRevisionInfo, String pBranchName, int[] pRevisions, boolean pComment)
	  {
	    return new SvnStoreCallback(this, pBranchName, pComment);
	 }

	
}
