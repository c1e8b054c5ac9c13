/*
 * Button handler that tells the save-projects dialog to run its selectAll whenever the widget is
 * selected.
 */
package app.diagram.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SelectAllListener extends SelectionAdapter {
    final SaveProjectsDialog panel;

    SelectAllListener(SaveProjectsDialog panel) {
        this.panel = panel;
    }

    public void widgetSelected(SelectionEvent e) {
        this.panel.selectAll();
    }
}
