package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   This listener will refresh the diagram view only if the
   panel allows an update.
*/
class ConditionalRefreshListener implements ActionListener {
    final DiagramView2 panel;

    ConditionalRefreshListener(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        // When canUpdate is false the click does nothing.
        if (panel.canUpdate())
            panel.updateView();
        return;
    }
}
