package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   This listener will reset and then refresh the diagram view.
*/
class ResetAndRefreshListener implements ActionListener {
    final DiagramView2 panel;

    ResetAndRefreshListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        // Fields are cleared before the update, so the view is rebuilt from empty fields.
        panel.clearFields();
        panel.updateView();
    }
}
