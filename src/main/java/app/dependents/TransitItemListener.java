package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;

/**
 * Goes to what a transit menu item leads to: the shape's diagram with the shape selected, or the
 * model element's specification.
 */
class TransitItemListener implements ActionListener {

    final PackageMenuItems owner;

    TransitItemListener(PackageMenuItems owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if (!(e.getSource() instanceof TransitMenuItem)) {
            return;
        }
        TransitMenuItem item = (TransitMenuItem) e.getSource();
        WorkbenchView workbench = ExplorerEvents.getInstance().getPresenter();
        DiagramElement shape = item.transit.getDiagramElement();
        if (shape != null && workbench != null) {
            workbench.openDiagrams(new Diagram2[] {shape.getDiagram()});
            workbench.selectElement(shape);
            return;
        }
        ModelElement3 element = item.transit.getModelElement();
        if (element != null) {
            ElementWindowManager.getInstance().openWindow(owner.popupMenu == null ? null : owner.popupMenu.getInvoker(),
                    element, null, false);
        }
    }
}
