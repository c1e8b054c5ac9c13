/*
 * Tree selection handler that rebuilds the split button's dropdown and sets its enabled state to
 * match the current selection.
 */
package v.modeltree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import app.evneren.DiagramNode;
import app.evneren.ElementTreeNode;
import app.evneren.RelationshipContainerNode;
import app.model.ModelElement3;
import app.settings2.ModelTypePreferences;

class NewSplitButtonSelectionListener implements TreeSelectionListener {
    final NewModelElementSplitButton owner;
    
    NewSplitButtonSelectionListener(NewModelElementSplitButton owner) {
        this.owner = owner;
    }

    /**
     * With two or more nodes selected the button is only disabled; the dropdown is not rebuilt and
     * keeps the previous element's items.
     */
    public void valueChanged(TreeSelectionEvent e) {
        int count = owner.tree.getSelectionCount();
        if (count == 1) {
            TreePath path = owner.tree.getSelectionPath();
            // DiagramNode is excluded although it is an ElementTreeNode; a single diagram node
            // matches neither branch and leaves the menu and enabled state unchanged.
            if (path.getLastPathComponent() instanceof ElementTreeNode && !(path.getLastPathComponent() instanceof DiagramNode)) {
                ModelElement3 element =
                                ((ElementTreeNode)path.getLastPathComponent()).getModelElement();
                if(ModelTypePreferences.isIgnoredType(element.getModelType())) {
                    owner.updateForElement(null);
                    owner.setEnabled(false);
                } else {
                    owner.updateForElement(element);
                    owner.setEnabled(true);
                }
            }else if(path.getLastPathComponent() instanceof RelationshipContainerNode) {
                owner.updateForElement(null);
                owner.setEnabled(true);
            }
        }else if (count == 0) {
            owner.updateForElement(null);
            owner.setEnabled(true);
        }else {
            owner.setEnabled(false);
        }
    }
}
