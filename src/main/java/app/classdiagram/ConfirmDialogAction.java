/*
 * Delete-confirmation dialog content that also keeps the DiagramController that opened it;
 * confirmChange creates one for each prompt.
 */
package app.classdiagram;

import app2.dialogs.DialogContent;
import app.format.panel.DeleteConfirmation;
import app.project.Project2;

class ConfirmDialogAction extends DeleteConfirmation implements DialogContent {

    final DiagramController owner;

    public ConfirmDialogAction(DiagramController controller, Object elements, Project2 project) {
        super(elements, project);
        this.owner = controller;
    }

}
