/*
 * Runnable that moves keyboard focus to the revision history panel's revision table when run.
 */
package app.branch;

class RequestFocusTask implements Runnable {

    final RevisionHistoryPanel dialog;

    RequestFocusTask(RevisionHistoryPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.revisionTable.requestFocus();
    }

}
