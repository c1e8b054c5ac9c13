/*
 * Handles OK by writing the dialog's choice back inside one CompoundEdit. In customized mode,
 * after an element edit-permission check, it stores the ids of all hidden items as the excluded
 * ids and sets the mode on this element. In any other mode, after a diagram edit-permission check,
 * it sets that mode on every element of the diagram the visibility type applies to. A failed check
 * ends the edit and returns, leaving the dialog open.
 */
package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import app.tree.TreeItem;
import app.model.ModelElement3;
import app.access.AccessControl;
import app.undo.CompoundEdit;
import app.diagram.DiagramElement;

class OkAction implements ActionListener {
    final MemberVisibilityDialog owner;
    OkAction(final MemberVisibilityDialog owner) {
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        int mode = owner.selectedMode();
        if (mode == owner.visibility.customizedMode()) {
            if (!AccessControl.canEditElement((DiagramElement) owner.model)) {
                edit.end();
                return;
            }
            // Store the ids of the hidden items for this element.
            int n = owner.hiddenItems.size();
            // Three hidden items give a three-element id array in hiddenItems order; with none
            // hidden, null is stored, which IdFilter reads as nothing excluded.
            String[] hidden = n > 0 ? new String[n] : null;
            if (n > 0) {
                int i = 0;
                Iterator iterator = owner.hiddenItems.iterator();
                while (iterator.hasNext()) {
                    TreeItem tn = (TreeItem) iterator.next();
                    hidden[i++] = ((ModelElement3) tn.getValue()).getId();
                }
            }
            owner.visibility.beginUpdate(owner.model);
            owner.visibility.setExcludedIds(owner.model, hidden);
            owner.visibility.endUpdate(owner.model);
            owner.visibility.setMode((DiagramElement) owner.model, mode);
        } else {
            if (!AccessControl.canEditDiagram((DiagramElement) owner.model)) {
                edit.end();
                return;
            }
            // Apply the mode to every matching element of the diagram.
            for (DiagramElement d : ((DiagramElement) owner.model).getDiagram().getElements()) {
                // Only elements the visibility type applies to receive the mode; other diagram
                // elements are left as they are.
                if (owner.visibility.appliesTo(d)) {
                    owner.visibility.setMode(d, mode);
                }
            }
        }
        edit.end();
        owner.setResult(0);
        owner.closeDialog();
    }
}
