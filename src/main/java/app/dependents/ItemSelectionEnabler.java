package app.dependents;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.tree.TreeItem;
import app.model.ModelElement3;

/**
 * Updates the enabled state of the OK button when the selection
 * in the combo box changes.
 */
class ItemSelectionEnabler implements ItemListener {
    final DiagramView2 panel;

    ItemSelectionEnabler(DiagramView2 p) {
        panel = p;
    }

    public void itemStateChanged(ItemEvent evt) {
        Context2 model = panel.modelPanel.getContext();
        // Throws ClassCastException if the selected combo entry is not a TreeItem, and
        // NullPointerException on the next line if nothing is selected.
        TreeItem item = (TreeItem) panel.useCaseCombo.getSelectedItem();
        ModelElement3 select =  (ModelElement3) item.getValue();
        // OK stays enabled only while the chosen element is not already in the context.
        panel.okButton.setEnabled(!model.contains(select));
        return;
    }
}
