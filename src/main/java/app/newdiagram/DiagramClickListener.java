/*
 * Handles clicks on the type list: a double-click marks the dialog committed and runs the same
 * name check as OK.
 */
package app.newdiagram;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DiagramClickListener extends MouseAdapter {
    final NewDiagramDialog dialog;

    DiagramClickListener(NewDiagramDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        // Only a click count above 1 acts here, so a single click just selects a type.
        if (event.getClickCount() > 1) {
            dialog.committed = true;
            dialog.confirm();
        }
    }
}
