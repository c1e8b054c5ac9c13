/*
 * Static helpers for a Java project. syncExport runs a SyncExportTask under a progress dialog,
 * blocking on the SWT display thread. A second helper checks whether the registry's project file
 * exists, and a third opens a project view through CommitEntry on the display thread.
 */
package uml.eclipse.bridge;

import java.io.File;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;

import app.util.Logger;

public class ProjectUtils2 {


    public static void syncExport(IJavaProject project, ResultCallback callback, boolean async) {
        if (project != null) {
            try {
                Runnable syncImportTask = new SyncExportTask(project, async, callback);
                Display.getDefault().syncExec(new ProgressRunner(async, syncImportTask));
            } catch (Exception e) {
                // Only errors from setup or dispatch arrive here, since ProgressRunner traces its
                // own failures; a null project also reports false.
                callback.onComplete(false);
            }
        } else {
            callback.onComplete(false);
        }
    }


    public static boolean projectFileExists(IJavaProject project) {
        if (project != null) {
            String projPath = ProjectPathRegistry.getInstance().getProjectFilePath(project);
            if (projPath != null)
                return new File(projPath).exists();
        }
        return false;
    }

    public static void openProjectView(IJavaProject project) {
        try {
            if (project != null) {
                Display display = Display.getCurrent();
                // Already on a display thread: run CommitEntry directly; otherwise block on the
                // default display with syncExec.
                if (display != null)
                    new CommitEntry(project, display).run();
                else {
                    display = Display.getDefault();
                    display.syncExec(new CommitEntry(project, display));
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

}
