/*
 * Imports a Java project through the ProjectPathRegistry singleton and reports the result to its
 * callback: true after a normal return, false after a logged exception. When async, the report
 * goes to the SWT display thread through SuccessNotifier or FailureNotifier instead of being
 * called directly.
 */
package uml.eclipse.bridge;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.swt.widgets.Display;

import app.util.Logger;

final class SyncExportTask implements Runnable {

    final IJavaProject project;

    final boolean async;

    final ResultCallback callback;

    SyncExportTask(IJavaProject project2, boolean async2, ResultCallback callback2) {
        project = project2;
        async = async2;
        callback = callback2;
    }

    public void run() {
        try {
            ProjectPathRegistry.getInstance().importProject(project);
            if (!async)
                callback.onComplete(true);
            else
                Display.getDefault().asyncExec(new SuccessNotifier(this));
        } catch (Exception e) {
            Logger.log(e);
            if (!async)
                callback.onComplete(false);
            else
                Display.getDefault().asyncExec(new FailureNotifier(this));
        }
    }

}
