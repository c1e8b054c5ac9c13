/*
 * Package-level refresh action whose execute does nothing. revert calls execute only while
 * refreshPending is set, clearing the flag first. Its helpers refresh every project file system,
 * plus the sync state's sources on the previous IDE, and collect the package's existing
 * directories in each source root.
 */
package v.syncactions;

import java.io.File;
import java.util.Vector;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;

import v.action.FormatAction;
import app.actioncontrol.ActionHost;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.model3.Namespace2;
import app.project.sync.SyncServices;
import v.syncmodel.SyncSourceScanner;

public class PackageSyncRefreshAction extends FormatAction {
	public PackageSyncRefreshAction() {
	}

	private SyncSourceScanner syncState = null;
	private boolean refreshPending = false; 

	@Override
	public void execute(ActionHost host) {
	}

	/**
	 * Refreshes each file system from ProjectFileHelper in order; an exception from one skips the
	 * rest and is logged.
	 */
	private void refreshFileSystems() {
	    try {
	    	FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
	    	for (int i = 0, iCount = fileSystems.length; i < iCount; i++) {
	    	    fileSystems[i].refresh(true);
	    	}
	    	if (IdeVersion.isPreviousIde()) {
				SyncServices.getSyncState().refreshSources();
	    	}
	    } catch (Exception e) {
	        Logger.logError(e);
	    }
	}


	
	/**
	 * On the previous IDE, returns the package path under the sync state's source dir without
	 * checking that it exists. Otherwise it checks the package path under each file system root
	 * and returns those that exist as directories. Returns null when none exist or a step throws.
	 */
	private File[] findPackageDirs() {
	    try {
	    	if (IdeVersion.isPreviousIde()) {
				File srcDir = SyncServices.getSyncState().getSourceDir();
	   			String packagePath = ((Namespace2) getDiagram()).getLabel().replace('.', File.separatorChar);
	    	    File results[] = new File[]{new File(srcDir.getAbsolutePath() + File.separator + packagePath)};
				return results;
	    	}
	    	Namespace2 namespace = (Namespace2) getDiagram();
	    	FileSystem[] fileSystems = ProjectFileHelper.getInstance().getFileSystems();
	    	Vector results = new Vector();
	    	for (int i = 0; i < fileSystems.length; i++) {
	    	    File root = FileUtil.toFile(fileSystems[i].getRoot());
	    	    root = root.getAbsoluteFile(); 
	    	    // srcBase already ends in a separator and another is added below; java.io.File
	    	    // collapses the duplicate, so /s/ plus / plus a/b resolves to /s/a/b.
	    	    String srcBase = root.getAbsolutePath() + File.separator;
	    		String packagePath;
	    		String fileLocation;
				packagePath = namespace.getLabel().replace('.', File.separatorChar);
	    		if (!packagePath.equals(""))
	    			fileLocation = srcBase + File.separator + packagePath;
	    		else
	    			fileLocation = srcBase + File.separator;
	    		File file = new File(fileLocation);
	    		if (file.exists() && file.isDirectory()) {
	    		    results.add(file);
	    		}
	    	}
	    	if (results.size() <= 0)
	    	    return null;
	    	File[] results2 = new File[results.size()];
	    	for (int j = 0, jCount = results2.length; j < jCount; j++) {
	    	    results2[j] = (File) results.elementAt(j);
	    	}
	    	return results2;
	     } catch (Exception e) {
	         Logger.logError(e);
	     }		
		 return null;
	}
	
	@Override
	public void revert(ActionHost host) {
		// Clearing the flag before execute keeps a second revert from repeating the call.
		if (refreshPending) {
			refreshPending = false;
			execute(host);
		}
	}
}
