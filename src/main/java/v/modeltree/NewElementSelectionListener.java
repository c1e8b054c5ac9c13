/*
 * Keeps the new-element button's selected element and enabled state in step with the tree
 * selection, so the popup built from that button reflects what is selected.
 */
package v.modeltree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import app.evneren.ElementTreeNode;
import app.evneren.RelationshipContainerNode;
import app.model.ModelElement3;
import app.settings2.ModelTypePreferences;

class NewElementSelectionListener implements TreeSelectionListener {
    final NewModelElementButton owner;
    
    NewElementSelectionListener(NewModelElementButton owner) {
        this.owner = owner;
    }

    /**
     * One element node: an ignored type clears the element and disables, any other type sets it
     * and enables. One relationship container: clear and enable. One node of another kind: nothing
     * changes. No selection: clear and enable. Two or more: only disable, keeping the previous
     * element.
     */
    public void valueChanged(TreeSelectionEvent e) {
        int count = owner.tree.getSelectionCount();
        if (count == 1) {
            TreePath path = owner.tree.getSelectionPath();
            if (path.getLastPathComponent() instanceof ElementTreeNode) {
                ModelElement3 element =
                                ((ElementTreeNode)path.getLastPathComponent()).getModelElement();
                if(ModelTypePreferences.isIgnoredType(element.getModelType())) {
                    owner.setSelectedElement(null);
                    owner.setEnabled(false);
                } else {
                    owner.setSelectedElement(element);
                    owner.setEnabled(true);
                }
            }else if(path.getLastPathComponent() instanceof RelationshipContainerNode) {
                owner.setSelectedElement(null);
                owner.setEnabled(true);
            }
        }else if (count == 0) {
            owner.setSelectedElement(null);
            owner.setEnabled(true);
        }else {
            owner.setEnabled(false);
        }
    }
}
