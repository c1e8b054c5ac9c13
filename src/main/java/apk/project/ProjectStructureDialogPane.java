/*
 * Content pane of the project structure dialog. A close request runs confirm, so the window closes
 * only when confirm accepts the choice.
 */
package apk.project;

import app.dialog.BaseDialog2;

class ProjectStructureDialogPane extends BaseDialog2 {
    final ProjectStructureDialog owner;

    ProjectStructureDialogPane(ProjectStructureDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public boolean onCloseRequest() {
        this.owner.confirm();
        return false;
    }
}
