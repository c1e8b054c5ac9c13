/*
 * Package update sync marker action. execute deletes the package's directories that are empty,
 * refreshes the project file systems, then sets the package's state to '2' and commits it; revert
 * only writes a trace. Candidate directories come from NameUtils.getFullName of the package,
 * placed under the sync state's source dir on the previous IDE, otherwise under each file system
 * root.
 */
package v.syncactions;

import java.io.File;
import java.util.Vector;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;

import v.action.FormatAction;
import app.actioncontrol.ActionHost;
import app.fileutil.IdeVersion;
import app.fileutil.NameUtils;
import app.fileutil.ProjectFileHelper;
import app.util.Logger;
import app.model3.Namespace2;
import app.project.sync.SyncServices;
import app.codegen.sync.DebugTrace;

public class PackageSyncUpdateAction extends FormatAction
    implements SyncMarker {
    
    public PackageSyncUpdateAction() {
    }
    
    @Override
    public void execute(ActionHost act) {
        File empties[];
        DebugTrace.log("-----------NetBeansCodePackageSyncUpdateAction ------executeSync");
        Namespace2 namespace = (Namespace2) getDiagram();
        // findPackageDirs returns null when no candidate exists or a lookup fails, and then no
        // directory is touched.
        empties = findPackageDirs(namespace);
        if (empties != null && empties.length > 0) {
            int ecount = empties.length;
            for (int e = 0; e < ecount; e++) {
                // listFiles returns null for a path that is not a readable directory, and both
                // null and zero entries count as empty. Only the package directory itself is
                // removed, not empty parents above it.
                File children[] = empties[e].listFiles();
                if (children == null || children.length <= 0)
                    empties[e].delete();
            }

        }
        // The refresh runs after the deletions, so the file systems see the removed directories
        // before the state is committed.
        refreshFileSystems();
        getDiagram().setState('2');
        getDiagram().commit();
    }

    /**
     * Refreshes each file system in order; an exception from one skips the rest and is logged.
     */
    private void refreshFileSystems() {
        try {
            FileSystem fileSystems[] = ProjectFileHelper.getInstance().getFileSystems();
            for (int i = 0; i < fileSystems.length; i++)
                fileSystems[i].refresh(true);

            if (IdeVersion.isPreviousIde())
                SyncServices.getSyncState().refreshSources();
        } catch (Exception ee) {
            Logger.logError(ee);
        }
    }

    @Override
    public void revert(ActionHost act) {
        DebugTrace.log("-----------NetBeansCodePackageSyncUpdateAction ------postSync");
    }

    /**
     * On the previous IDE, returns the single path under the source dir without checking that it
     * exists. Otherwise it returns every existing directory found under the file system roots. For
     * example, full name a.b and root /s give /s/a/b.
     */
    private File[] findPackageDirs(Namespace2 namespace) {
        try {
            if (IdeVersion.isPreviousIde()) {
                File srcDir = SyncServices.getSyncState().getSourceDir();
                String srcBase = srcDir.getAbsolutePath() + File.separator;
                String fileLocation;
                String packagePath = NameUtils.getFullName(namespace).replace('.', File.separatorChar);
                if(!packagePath.equals(""))
                    fileLocation = srcBase + File.separator + packagePath;
                else
                    fileLocation = srcBase + File.separator;
                File file = new File(fileLocation);
                return (new File[] {
                    file
                });
            }
            FileSystem fileSystems[] = ProjectFileHelper.getInstance().getFileSystems();
            Vector results = new Vector();
            for (int i = 0; i < fileSystems.length; i++) {
                File root = FileUtil.toFile(fileSystems[i].getRoot());
                root = root.getAbsoluteFile();
                String srcBase = root.getAbsolutePath() + File.separator;
                String packagePath = NameUtils.getFullName(namespace).replace('.', File.separatorChar);
                String fileLocation;
                if (!packagePath.equals(""))
                    fileLocation = srcBase + File.separator + packagePath;
                else
                    fileLocation = srcBase + File.separator;
                File file = new File(fileLocation);
                if (file.exists() && file.isDirectory())
                    results.add(file);
            }

            // Returns null rather than an empty array when nothing matched, which execute checks
            // for.
            if (results.size() <= 0)
                return null;
            File results2[] = new File[results.size()];
            int jCount = results2.length;
            for (int j = 0; j < jCount; j++)
                results2[j] = (File) results.elementAt(j);

            return results2;
        } catch (Exception e) {
            Logger.logError(e);
        }
        return null;
    }
}
