package vcs.sync;

import app.checkin.serial.ProjectInfo;
import app.svn.SvnProvider;
import app.svn.model.BranchInfo;

class MergeBridge extends SvnVersionProvider {

final MergeRepository owner;

	MergeBridge(MergeRepository aOwner, SvnProvider aServer, BranchInfo iDestBranchInfo) {
	  super(aServer, iDestBranchInfo);
	  
	  owner = aOwner;
	}
	
	  @Override
	  public ProjectInfo getProjectForVersion(String aPackagePathLoc, String aName, int aVersion,
	                                                boolean aFileInfo) {
	    // The given name is ignored. The source file name and folder recorded by the last merge
	    // plan are used instead.
	    return super.exportProject(aPackagePathLoc, owner.fileName, aVersion, aFileInfo, owner.folderPath);
	  }
}
