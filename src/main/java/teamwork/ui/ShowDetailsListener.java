/*
 * Turns the model tree's current selection into an ImportItem and passes it to the owner's detail
 * panel. The selected node's user object is unwrapped to its TreeItem payload, which becomes the
 * item's target, its source, or both, depending on the payload's type.
 */
package teamwork.ui;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import app.model.ItemRef;
import app.model.ModelElement3;
import app.model.ModelItem;
import app.tree.TreeItem;

class ShowDetailsListener
	implements TreeSelectionListener {

    final ProjectViewPanel owner;

    /**
     * @param owner the panel.
     */
    ShowDetailsListener(ProjectViewPanel owner) {
        this.owner = owner;
    }

    /**
     * Update details model.
     * 
     * @see javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event.TreeSelectionEvent)
     */
    public void valueChanged(TreeSelectionEvent evt) {
    	// A new item is built on every event; for a selection of any other type it is passed on
    	// with nothing set.
    	ImportItem item = new ImportItem();
        Object selection = owner.modelTree.getLastSelectedPathComponent();
        if (selection instanceof DefaultMutableTreeNode) {
            selection = ((DefaultMutableTreeNode)selection).getUserObject();
            if (selection instanceof TreeItem) {
	            selection = ((TreeItem)selection).getItem();
	            if (selection instanceof ModelElement3) {
	            	// Model elements are cast to ModelItem as the changed item, the target.
	            	item.setTarget((ModelItem)selection);
	            } else if (selection instanceof ItemRef) {
	            	item.setSource((ItemRef)selection);
	            } else if (selection instanceof ChangeNode) {
	            	// The node's roles are crossed: its source becomes the item's target and its
	            	// target becomes the item's source.
	            	ChangeNode node = (ChangeNode)selection;
	            	item.setTarget(node.getSource());
	            	item.setSource(node.getTarget());
	            }
            }
        }
        owner.modelDetailPanel.showSelection(item);
    }
    
}
