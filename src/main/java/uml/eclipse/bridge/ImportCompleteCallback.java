/*
 * Callback used on ImportRunnable's non-async path; regardless of the reported result, it
 * refreshes the IDE session's project manager.
 */
package uml.eclipse.bridge;

import app.core.IdeSession;

class ImportCompleteCallback implements ResultCallback {

    final ImportRunnable owner;

    ImportCompleteCallback(ImportRunnable importRunnable) {
        owner = importRunnable;
    }

    public void onComplete(boolean result) {
        IdeSession.getInstance().getProjectManager().refresh();
    }

}
