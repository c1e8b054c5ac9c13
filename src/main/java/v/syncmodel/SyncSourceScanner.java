/*
 * Action host that keeps the project's file systems only while a sync runs. onPrepare scans the
 * sources and onFinish drops the array, so getFileSystems returns null outside that window. On the
 * previous IDE the scan also walks all files under the sync state's source root. For each path
 * ending in java, it asks ProjectFileHelper for the data object.
 */
package v.syncmodel;

import java.io.File;
import java.util.ArrayList;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileSystem;

import app.actioncontrol.ActionHost;
import app.tree5.FileUtils;
import app.fileutil.IdeVersion;
import app.fileutil.ProjectFileHelper;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;

public class SyncSourceScanner extends ActionHost {
	private FileSystem[] fileSystems = null;
	public SyncSourceScanner() {
	}

	public FileSystem[] getFileSystems() {
		return fileSystems;
	}
	@Override
	public void onPrepare() {
		scanSources();
	}
	public void scanSources() {
        fileSystems = ProjectFileHelper.getInstance().getFileSystems();
		if (IdeVersion.isPreviousIde()) {
			FileObject docRoot = SyncServices.getSyncState().getSourceObject();
			File[] files = FileUtils.listAllFiles(ProjectNodes.getInstance().getSourceRoot(docRoot), false);
			int len = (files != null? files.length : 0);
			ArrayList aliens = new ArrayList();
			for (int i = 0; i < len; i++) {
				// The path is lowercased first, so the check matches a name such as Foo.JAVA too.
				if (files[i].getAbsolutePath().toLowerCase().endsWith("java")) {
					ProjectFileHelper.getInstance().findDataObject(files[i].getAbsolutePath());
				}
			}
		}
    }
    @Override
    public void onFinish() {
		fileSystems = null;
	}
}
