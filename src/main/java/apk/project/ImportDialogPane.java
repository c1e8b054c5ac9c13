/*
 * Content pane of the import dialog that handles a close request as Cancel, so closing the window
 * yields RESULT_CANCEL.
 */
package apk.project;

import app.dialog.BaseDialog2;

class ImportDialogPane extends BaseDialog2 {
    final ImportProjectDialog owner;

    ImportDialogPane(ImportProjectDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onCloseRequest() {
        this.owner.cancel();
        return false;
    }
}
