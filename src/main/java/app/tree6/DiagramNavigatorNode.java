/*
 * Wraps a diagram element as a tree node with its own selection flag and builds the subtree
 * beneath it from the element's children. setResource must run first, because it stores the
 * element and derives the caption, content type and icon that getTooltip and notifyChanged later
 * read. The recursive methods either push the flag down (setChecked, setSelectedObjects) or gather
 * it up in preorder (getSelectedObjects, getSelectedPaths, findMarkedNode). They visit only
 * children of this same class. removeDeleted prunes the subtree bottom-up against a list of
 * deleted model elements.
 */
package app.tree6;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ContentTypes;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.diagram.ContainerGraphic;
import app.project.IconProvider;

public class DiagramNavigatorNode extends ResourceNode {

    /**
     * Set only by setResource; getTooltip and notifyChanged dereference it, so they expect
     * setResource to have run with a DiagramElement.
     */
    private DiagramElement element;
    /**
     * Looked up from ContentTypes; its type name is what the tooltip shows after the separator.
     */
    private ContainerGraphic elementType;
    /**
     * Per-node flag behind isSelected, isPartial and every recursive selection query.
     */
    private boolean marked;

    @Override
    public void setResource(Object resource) {
        // Any other resource type is ignored, leaving user object, caption and icon unchanged.
        if (resource instanceof DiagramElement) {
            super.setUserObject(resource);
            this.element = (DiagramElement) resource;
            // The caption reflects visibility at this moment only; notifyChanged recomputes it
            // later.
            caption = nodeLabel(this.element);
            elementType = ContentTypes.typeFor(this.element);
            icon = IconProvider.getInstance().iconFor(this.element);
        }
    }

    protected void populateChildren() {
        Object child;
        DiagramNavigatorNode childNode;
        Object node = getUserObject();
        if (node instanceof DiagramElement) {
            // Depth-first build: each child node is given its element, attached, and then filled
            // before the next sibling is read. A null iterator leaves this node a leaf, and
            // children that are not DiagramElements get no node.
            Iterator children = ((DiagramElement) node).childIterator();
            if (children != null) {
                while (children.hasNext()) {
                    child = children.next();
                    if (child instanceof DiagramElement) {
                        childNode = new DiagramNavigatorNode();
                        childNode.setResource(child);
                        addChild(childNode);
                        childNode.populateChildren();
                    }
                }
            }
        }
    }

    public boolean isChecked(Object obj) {
        return true;
    }

    public void removeDeleted(ModelElement3[] deletedObjs) {

        // Null or empty input removes nothing and skips the subtree walk entirely.
        if ((deletedObjs == null) || (deletedObjs.length <= 0)) {
            return;
        }
        int count = getChildCount();
        TreeNode nextChild;
        // Children are visited from the last index down, so a child that removes itself does not
        // shift the indexes still to be visited.
        for (int index = count - 1; index >= 0; index--) {
            nextChild = getChildAt(index);
            if (nextChild instanceof DiagramNavigatorNode) {
                ((DiagramNavigatorNode) nextChild).removeDeleted(deletedObjs);
            }
        }
        Object userObject;
        TreeNode parent;
        // A match uses equals on this node's user object. The node drops itself from its parent
        // only if no children remain after the pruning above, so an element that still has
        // surviving children stays in the tree.
        for (int index = 0; index < deletedObjs.length; index++) {
            userObject = getUserObject();
            if (userObject.equals(deletedObjs[index])) {
                if (getChildCount() == 0) {
                    parent = getParent();
                    if (parent instanceof ResourceNode) {
                        ((ResourceNode) parent).remove(this);
                    }
                }
                // One match is enough; the remaining deleted entries are not compared.
                break;
            }
        }
    }

    private void addChild(ResourceNode newItem) {
        add(newItem);
    }

    /**
     * Visible nodes show the nickname, hidden ones the plain name.
     */
    private String nodeLabel(DiagramElement element) {

        String label = null;
        if (isVisible()) {
            label = element.getNickname();
        } else {
            label = element.getName();
        }
        return label;
    }

    @Override
    public boolean isCheckable() {
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        this.marked = selected;
    }

    @Override
    public boolean isSelected() {
        return marked;
    }

    protected boolean hasMarkedDescendant() {
        DiagramNavigatorNode node;
        // Starts from this node's own flag and ORs in each child's result; the loop still visits
        // every child after a hit.
        boolean hasMarked = marked;
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            TreeNode child = getChildAt(index);
            if (child instanceof DiagramNavigatorNode) {
                node = (DiagramNavigatorNode) child;
                hasMarked |= node.hasMarkedDescendant();
            }
        }

        return hasMarked;
    }

    /**
     * Preorder search: this node is returned if marked; otherwise the loop stops at the first
     * child subtree that yields a marked node. Returns null when nothing in the subtree is marked.
     */
    protected DiagramNavigatorNode findMarkedNode() {
        DiagramNavigatorNode markedNode = null;
        if (marked) {
            markedNode = this;
        } else {
            int count = getChildCount();
            for (int index = 0; ((markedNode == null) && (index < count)); index++) {
                TreeNode child = getChildAt(index);
                if (child instanceof DiagramNavigatorNode) {
                    DiagramNavigatorNode node = (DiagramNavigatorNode) child;
                    markedNode = node.findMarkedNode();
                }
            }
        }
        return markedNode;
    }

    @Override
    public void setChecked(boolean checked) {
        // Applies the same value to this node and then to every descendant of this class, so
        // checking a node checks its whole subtree.
        setSelected(checked);

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            TreeNode child = getChildAt(index);
            if (child instanceof DiagramNavigatorNode) {
                ((DiagramNavigatorNode) child).setChecked(checked);
            }
        }

    }

    @Override
    public boolean isPartial() {
        // Reports only this node's own flag, not whether any descendant is marked.
        return marked;
    }

    @Override
    public void setSelectedObjects(Object[] objects) {
        int childCount;
        TreeNode child;
        // A null array clears the flag here and, through the recursion below, on the whole
        // subtree; membership uses equals via List.contains.
        if (objects != null) {
            Object userObj = getUserObject();
            if (Arrays.asList(objects).contains(userObj)) {
                setSelected(true);
            } else {
                setSelected(false);
            }
        } else {
            setSelected(false);
        }

        childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            child = getChildAt(index);
            if (child instanceof DiagramNavigatorNode) {
                ((DiagramNavigatorNode) child).setSelectedObjects(objects);
            }
        }

    }

    @Override
    public Object[] getSelectedObjects() {
        Object[] objects = null;
        Vector vector = new Vector();
        // Collects in preorder, this node's object first and then each child's results; a marked
        // node with one marked child gives [node object, child object].
        if (marked) {
            vector.add(getUserObject());
        }

        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            TreeNode child = getChildAt(index);
            if (child instanceof DiagramNavigatorNode) {
                objects = ((DiagramNavigatorNode) child).getSelectedObjects();
                if (objects != null) {
                    vector.addAll(Arrays.asList(objects));
                }
            }
        }
        // Returns null rather than an empty array when nothing in the subtree is marked, so
        // callers must check for null.
        if (!vector.isEmpty()) {
            objects = vector.toArray();
        }
        return objects;
    }

    @Override
    public TreePath[] getSelectedPaths() {

        TreePath[] paths = null;
        Vector vector = new Vector();

        // Same preorder collection as getSelectedObjects, but of full root-to-node paths built
        // from getPath.
        if (isSelected()) {
            vector.add(new TreePath(getPath()));
        }

        Enumeration items = children();
        while (items.hasMoreElements()) {
            Object itemNode = items.nextElement();
            if (itemNode instanceof DiagramNavigatorNode) {
                paths = ((DiagramNavigatorNode) itemNode).getSelectedPaths();
                if (paths != null) {
                    vector.addAll(Arrays.asList(paths));
                }
            }
        }

        if (!vector.isEmpty()) {
            paths = new TreePath[vector.size()];
            vector.toArray(paths);
        }

        return paths;
    }

    @Override
    public String getTooltip() {
        StringBuffer buffer = new StringBuffer();
        // Text has the form nickname, then " : ", then the type name, which IconProvider formats
        // before LanguageManager translates it.
        buffer.append(element.getNickname());
        buffer.append(" : ");
        String contentType = IconProvider.getInstance().format(elementType.getTypeName());
        buffer.append(LanguageManager.getInstance().translate(contentType));
        return buffer.toString();
    }

    @Override
    public void notifyChanged() {
        // Refreshes the caption for the current visibility, then copies this node's visibility to
        // its direct ResourceNode children; this method itself does not descend further.
        caption = nodeLabel(element);

        if (!isLeaf()) {
            Object child;
            Enumeration enumeration = children();
            while (enumeration.hasMoreElements()) {
                child = enumeration.nextElement();
                if (child instanceof ResourceNode) {
                    ((ResourceNode) child).setVisible(isVisible());
                }
            }
        }
    }

}
