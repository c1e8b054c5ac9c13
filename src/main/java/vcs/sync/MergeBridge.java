/*
 * Version provider for a merge: exports the source project using the file name and folder path
 * currently held on the owning merge repository.
 */
package vcs.sync;

import app.checkin.serial.ProjectInfo;
import app.svn.SvnProvider;

class MergeBridge extends SvnVersionProvider {

final MergeRepository owner;

	MergeBridge(MergeRepository aOwner, SvnProvider aServer, app.svn.model.ProjectInfo iDestBranchInfo) {
	  super(aServer, iDestBranchInfo);
	  
	  owner = aOwner;
	}
	
	  @Override
	  public ProjectInfo getProjectForVersion(String aPackagePathLoc, String aName, int aVersion,
	                                                boolean aFileInfo) {
	    // The passed name is ignored, so the owner's fields must be set before this is called.
	    return super.exportProject(aPackagePathLoc, owner.fileName, aVersion, aFileInfo, owner.folderPath);
	  }
}
