/*
 * Callback passed to openProject by ExportDialogTask; whatever the result, it refreshes the IDE
 * session's project manager.
 */
package uml.eclipse.bridge;

import app.core.IdeSession;

class ExportCompleteCallback implements ResultCallback {

    final ExportDialogTask owner;

    ExportCompleteCallback(ExportDialogTask exportDialogTask) {
        owner = exportDialogTask;
    }

    public void onComplete(boolean result) {
        IdeSession.getInstance().getProjectManager().refresh();
    }

}
