/*
 * Fills the generic TreeNodeAdapter hooks with this package's node classes: the is- methods test a
 * node's class, the getters cast it to read its model element or user object, and the two void
 * methods forward to TreeDragHandler and RelationshipContainerNode. The casts are unchecked, so a
 * node of another class throws ClassCastException.
 */
package app.evneren;

import javax.swing.tree.TreeNode;

import app.adapters.TreeNodeAdapter;
import app.model.ModelElement3;

final class NodeAdapter extends TreeNodeAdapter
{
	protected boolean isModelNode(Object nodeObject) {
        return (nodeObject instanceof ModelElementNode);
    }

    protected ModelElement3 elementOfNode(Object nodeObject) {
        return ((ModelElementNode)nodeObject).getModelElement();
    }

    protected boolean isRelationshipContainer(Object nodeObject) {
        return (nodeObject instanceof RelationshipContainerNode);
    }

    protected boolean isPackageNode(Object nodeObject) {
        return (nodeObject instanceof DiagramPackageNode);
    }

    protected Object userObjectOf(Object nodeObject) {
        return ((ModelElementNode)nodeObject).getUserObject();
    }

    protected boolean isElementNode(Object nodeObject) {
        return (nodeObject instanceof ElementTreeNode);
    }

    protected ModelElement3 elementOf(Object nodeObject) {
        return ((ModelElementNode)nodeObject).getModelElement();
    }

    protected ModelElement3 packageElementOf(Object nodeObject) {
        return ((DiagramPackageNode)nodeObject).getModelElement();
    }

    /**
     * owner must be the TreeDragHandler and parentNode a TreeNode; the selection does not happen
     * here but is queued for the event thread.
     */
    protected void scheduleSelection(Object owner, Object parentNode, ModelElement3[] draggedElements) {
        ((TreeDragHandler)owner).scheduleSelection((TreeNode)parentNode, draggedElements);
    }

    protected Object nodeUserObject(Object nodeObject) {
        return ((ElementTreeNode)nodeObject).getUserObject();
    }

    protected void attachElement(Object relationshipContainer, ModelElement3 relationshipElement) {
        ((RelationshipContainerNode)relationshipContainer).ensureListener(relationshipElement);
    }
}
