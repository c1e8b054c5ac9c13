/*
 * Tree folder that lists the project's visible DataType elements as ElementNode children and can
 * prune them with a filter pattern. getChildren builds a sorted ElementEntry array from the
 * element store once and caches it, and createChild turns each entry into an ElementNode.
 * filterChildren removes the nodes that report themselves filtered out and replaces the cache with
 * the survivors. isEmpty checks the element store directly and does not use the cache.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.dialog5.NaturalOrderComparator;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.model.ModelElement4;
import app.altalix.IconLoader;

class DataTypesNode extends TreeFolderNode {
    /**
     * Translated once per node; toString returns it, so this is the text the JTree shows.
     */
    private final String label = LanguageManager.getInstance().translate("Data Types");
    private final Project2 project;
    /**
     * Null until getChildren first runs; after that it is reused, and filterChildren replaces it
     * with the surviving entries.
     */
    private Object[] cachedChildren;

    public DataTypesNode(ModelTree2 tree, Project2 project) {
		super(tree);
        this.project = project;
        setUserObject(ModelTree2.DATA_TYPES);
    }

    @Override
    public Icon getIcon(boolean expanded) {
        if (expanded) {
            return (IconLoader.load("icons/JALTATOR/diagram/DataTypeOpenFolder.png"));
        } else {
            return (IconLoader.load("icons/JALTATOR/diagram/DataTypeCloseFolder.png"));
        }
    }
    @Override
    protected DefaultMutableTreeNode createChild(Object childObject) {
        // Only ElementEntry objects become nodes; any other object yields null.
        if (childObject instanceof ElementEntry) {
            return (new ElementNode(tree, (ElementEntry) childObject));
        } else {
            return (null);
        }
    }

    /**
     * Returns true only if every child was an ElementNode that filtered itself off, or if there
     * were no children at all.
     */
    boolean filterChildren(final Pattern filter) {
        boolean res = true;
        boolean remove = false;
        boolean leave = false;
        int childCount = getChildCount();
        List children = new ArrayList(Arrays.asList(getChildren()));
        // Walks backwards so that removing index i does not shift the indices still to be visited;
        // the copied list is trimmed at the same index to stay aligned with the nodes.
        for (int i = childCount - 1; i >= 0; i--) {
            TreeNode child = getChildAt(i);
            if (child instanceof ElementNode) {
                boolean off = ((ElementNode) child).filterChildren(filter);
                if (off) {
                    remove(i);
                    children.remove(i);
                    remove = true;
                }
                res = res & off;
            } else {
                leave = true;
            }
        }
        // A child that is not an ElementNode can't be filtered here, so the folder is reported as
        // not emptied.
        if (leave) {
            res = false;
        }
        if (remove) {
            cachedChildren = children.toArray();
            ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(this);
        }
        return (res);
    }

    @Override
    protected boolean isEmpty() {
        boolean empty = true;
        // The loop condition stops at the first visible DataType.
        for (Iterator itDataTypes = project.getElementStore().iterateByType("DataType"); empty && itDataTypes.hasNext(); ) {
            ModelElement4 dataType = (ModelElement4) itDataTypes.next();
            if (tree.isModelTypeVisible(dataType)) {
                empty = false;
            }
        }
        return (empty);
    }
    @Override
    protected Object[] getChildren() {
        // Built once; later store changes are not seen here until filterChildren replaces the
        // array.
        if (cachedChildren == null) {
            ArrayList elements = new ArrayList();
            for (Iterator itElements = project.getElementStore().iterateByType("DataType"); itElements.hasNext(); ) {
                ModelElement4 element = (ModelElement4) itElements.next();
                if (tree.isModelTypeVisible(element)) {
                    elements.add(new ElementEntry(project, element));
                }
            }
            Collections.sort(elements, new NaturalOrderComparator());
            cachedChildren = elements.toArray();
        }
        return (cachedChildren);
    }

    /**
     * @return string to display in the JTree which will be using this object
     */
    @Override
    public String toString() {
        return (label);
    }
}
