/*
 * Package creation sync action. execute sets the element's state to '2' and then creates the
 * package's directory under the source root. That root is the sync state's source dir on the
 * previous IDE, otherwise the located empty-name file system. After the directory exists, the file
 * system is refreshed and the package's state is set and committed.
 */
package v.syncactions;

import java.io.File;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;

import v.action.FormatAction;
import app.actioncontrol.ActionHost;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.model3.Namespace2;
import app.project.sync.SyncServices;
import v.sync.FileSystemLocator;

public class PackageSyncCreateAction extends FormatAction {
	public PackageSyncCreateAction() {
	}

	@Override
	public void execute(ActionHost host) {

		// The state is set before the directory work, so it stays set even if that work fails.
		getDiagram().setState('2');
		

		createPackageDirectory();
	}

	@Override
	public void revert(ActionHost host) {
        
	}

	private void createPackageDirectory() {
	    String fileLocation = null;
	    File packageDir = null;
	    String packagePath = null;
	    Namespace2 namespace = null;

	    try {
			namespace = (Namespace2) getDiagram();
			String srcBase = null;
			FileSystem fileSystems[] = ProjectFileHelper.getInstance().getFileSystems();
			
			FileSystemLocator.getInstance().setFileSystems(fileSystems);
			FileSystem fileSystem = (FileSystem) FileSystemLocator.getInstance().findFileSystem("");
			// On newer IDEs a missing file system makes getRoot throw here; the catch logs it, and
			// the package is then neither created nor committed.
			srcBase = (IdeVersion.isPreviousIde() ? SyncServices.getSyncState().getSourceDir().getAbsolutePath() : FileUtil.toFile(fileSystem.getRoot()).getAbsolutePath());
			// Label a.b under /s gives /s/a/b. An empty label gives the source root itself.
			packagePath = namespace.getLabel().replace('.', File.separatorChar);
			
			if (!packagePath.equals(""))
			    fileLocation = srcBase + File.separator + packagePath;
	        else
	            fileLocation = srcBase + File.separator;

	        packageDir = new File(fileLocation);
			if (!packageDir.exists())
			    packageDir.mkdirs();
			if(fileSystem != null) 
			    fileSystem.refresh(true);

			namespace.setState('2');
			namespace.commit();
		} catch (Exception e) {
			Logger.logError(e);
		}
	}
}
