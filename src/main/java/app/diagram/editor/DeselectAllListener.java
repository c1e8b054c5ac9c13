/*
 * Button handler that tells the save-projects dialog to run its deselectAll whenever the widget is
 * selected.
 */
package app.diagram.editor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class DeselectAllListener extends SelectionAdapter {
    final SaveProjectsDialog panel;

    DeselectAllListener(SaveProjectsDialog panel) {
        this.panel = panel;
    }

    public void widgetSelected(SelectionEvent e) {
        this.panel.deselectAll();
    }
}
