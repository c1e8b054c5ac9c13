/*
 * Routes the OK button to the project structure dialog's confirm, which validates the choice and
 * closes only when it is acceptable.
 */
package apk.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkActionListener implements ActionListener {
    final ProjectStructureDialog owner;

    OkActionListener(ProjectStructureDialog dialog) {
        this.owner = dialog;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.confirm();
    }
}
