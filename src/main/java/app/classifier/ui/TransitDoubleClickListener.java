/*
 * Opens the transit in the selected row when the user double-clicks with the left button. The row
 * is read from column 0 of the table's selected row and gives a link. If the link has only a model
 * element, it is shown in an existing view found for the panel's context, and nothing happens when
 * no view is found. Any other link, including one with neither part, is passed to
 * TransitIcons.open with the repository's project.
 */
package app.classifier.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import app.project.ElementLink;
import app.model.ModelElement3;
import app.dependents.ElementWindowManager;
import app.dependents.DiagramView2;
import app.transit.TransitIcons;
import app.diagram.DiagramElement;

class TransitDoubleClickListener extends MouseAdapter {
    final TransitPanel panel;

    TransitDoubleClickListener(TransitPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isLeftMouseButton(e) && (e.getClickCount() == 2)) {
            int index = panel.getTable().getSelectedRow();
            if (index >= 0) {
                TransitRow row = (TransitRow) panel.getTable().getValueAt(index, 0);
                ElementLink transit = row.getTransit();
                DiagramElement diagramElement = transit.getDiagramElement();
                ModelElement3 modelElement = transit.getModelElement();

                if ((diagramElement == null) && (modelElement != null)) {
                    ElementWindowManager windowManager = ElementWindowManager.getInstance();
                    DiagramView2 window = windowManager.findView(modelElement, panel.getContext());
                    if (window != null) {
                        windowManager.showView(window, panel, false);
                    }
                }
                else {
                    TransitIcons.open(transit, panel.repository.getProject());
                }
            }
        }
    }
}
