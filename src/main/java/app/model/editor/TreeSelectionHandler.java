/*
 * Reacts to selection changes in the tree of a CheckinTreePanel. When one path is selected, it
 * takes the NodeHandler from the selected node and calls accept with the panel's host editor, so
 * the node chooses which detail view to show, and then logs details for property and class nodes.
 * When nothing is selected, or several paths are, it shows no project detail. In every case the
 * panel's buttons are refreshed last, after the detail view has changed.
 */
package app.model.editor;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import app.util.Logger;
import app.model.merge.ProjectDocument;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

class TreeSelectionHandler implements TreeSelectionListener {

    final CheckinTreePanel owner;
    TreeSelectionHandler(CheckinTreePanel aOwner) {
        owner = aOwner;
    }
    
    @Override
    public void valueChanged(TreeSelectionEvent aEvent) {
        // Determine selected node
        TreePath[] lPaths = owner.tree.getSelectionPaths();
        // A null array means nothing is selected; more than one path falls through to the empty
        // detail view.
        if (lPaths != null && lPaths.length <= 1) {
            DefaultMutableTreeNode lSelectedNode = (DefaultMutableTreeNode) lPaths[0].getLastPathComponent();
            // Every node in this tree must hold a NodeHandler as its user object, or this cast
            // fails.
            NodeHandler lSelectedItem = (NodeHandler) lSelectedNode.getUserObject();
            lSelectedItem.accept(owner.host);
            // Logging runs after accept, and any exception inside it is caught and logged, so it
            // cannot stop updateButtons from running.
            try {

                if (lSelectedItem instanceof PropertyNode) {
                    ModelProperty lProperty = ((PropertyNode) lSelectedItem).getProperty();
                    Logger.log(" -- lProperty " + lProperty.getName());
                    Logger.log("isCheckIn " + lProperty.isUnindexed());
                    Logger.log("Value " + lProperty.getValue());
                    Logger.log("ConflictValue " + lProperty.getOldValue());
                } else if (lSelectedItem instanceof ClassNode) {
                    ModelElement2 lModel = ((ClassNode) lSelectedItem).getClassModel();
                    Logger.log("---------------------" + lModel.toDisplayString() + " " + lModel.getTypeNameOrDefault());
                    Logger.log("lModel " + lModel.getId() + " " + lModel.getParentName());
                    Logger.log("" + lModel.getGroup());
                    Logger.log("" + lModel.getPendingAction());
                    Logger.log("" + lModel.needsPersist());
                    ModelElement2[] lNonCompositeChilds = lModel.getReferencedBy();
                    // getReferencedBy() may return null, in which case no child lines are logged.
                    if (lNonCompositeChilds != null) {
                        int lLength = lNonCompositeChilds.length;
                        for (int i = 0; i < lLength; i++) {
                            Logger.log(i + " lNonCompositeChilds[i] " + lNonCompositeChilds[i].toDisplayString());
                        }
                    }
                    Logger.log("---------------------");
                }
            } catch (Exception lExp) {
                Logger.log( "test " );
            }
        } else {
            // show Empty panel
            owner.host.showProjectDetail((ProjectDocument) null);
        }
        owner.updateButtons();
    }
}
