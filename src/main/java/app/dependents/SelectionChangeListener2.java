/*
 * On each action, reads the combo box's selected TreeItem and passes its value to
 * DiagramView2.selectElement for this panel.
 */
package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.tree.TreeItem;
import app.model.ModelElement3;

/**
   Selection listener that updates the diagram panel.
*/
class SelectionChangeListener2 implements ActionListener {
    final DiagramView2 panel;

    SelectionChangeListener2(DiagramView2 p) {
        panel = p;
    }

    public void actionPerformed(ActionEvent evt) {
        // The combo must have a selected TreeItem whose value is a ModelElement3; otherwise the
        // casts or the getValue call throw.
        TreeItem item = (TreeItem) panel.useCaseCombo.getSelectedItem();
        ModelElement3 select = (ModelElement3) item.getValue();

        DiagramView2.selectElement(panel, select);
    }
}
