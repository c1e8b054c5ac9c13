/*
 * Shows a repository's model elements in a JTree with per-element check state and a timed
 * highlight. buildTree fills the tree from one or all repositories, nesting each element under its
 * parent chain and recording each element's node in nodeByElement. Check state lives in
 * checkedById, keyed by id, so it survives the rebuild done by refresh. Renderer and editor both
 * come from ModelTreeCellEditor, lookups by id walk the tree depth first, and refresh and changed
 * checks run changeListener.
 */
package app.dornetro;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.icons.MenuIcons;
import app.model.ModelElement4;
import app.model.ModelRepository2;
import app.project.Project2;
import app.model.RepositoryUtils;

public class ModelTree {
    /**
     * Keyed by element object, unlike the id-keyed cache in buildTree; setChecked uses it to find
     * children for recursive checks.
     */
    private final Map nodeByElement;
    /**
     * Maps keyOf results to Boolean; an absent key means unchecked.
     */
    private final Map checkedById;
    private final ModelRepository2 root;
    final JTree tree;
    private final Runnable changeListener;
    private final DefaultMutableTreeNode rootNode;
    HighlightTimer highlighter;
    private final String[] modelTypes;
    /**
     * When set, any changing setChecked leaves that one key as the only entry, giving
     * single-choice checks, and recursion is skipped.
     */
    private final boolean clearOnChange;
    /**
     * When set, the tree shows every repository RepositoryUtils returns for root instead of root
     * alone.
     */
    private final boolean multiRoot;

    public ModelTree(ModelRepository2 root, Runnable changeListener, String[] modelTypes, boolean clearOnChange, boolean multiRoot) {
        nodeByElement = new HashMap();
        checkedById = new HashMap();
        highlighter = new HighlightTimer(this);
        this.changeListener = changeListener;
        this.modelTypes = modelTypes;
        this.clearOnChange = clearOnChange;
        this.multiRoot = multiRoot;
        DefaultMutableTreeNode rootTreeNode = new DefaultMutableTreeNode(root.getRootObject());
        JTree modelTree = new JTree(rootTreeNode);
        modelTree.setRowHeight(MenuIcons.TREE_ROW.getIconHeight());
        modelTree.setEditable(true);
        modelTree.setCellRenderer(new ModelTreeCellEditor(this));
        modelTree.setCellEditor(new ModelTreeCellEditor(this));
        this.tree = modelTree;
        this.rootNode = rootTreeNode;
        this.root = root;
        buildTree(root);
    }

    private void buildTree(ModelRepository2 root) {
        nodeByElement.clear();
        rootNode.removeAllChildren();
        nodeByElement.put(root.getRootObject(), rootNode);
        // No types, or a null array, lists every element; otherwise only elementsOfType results
        // are listed, though their ancestors are still added by getOrCreateNode.
        int typeCount = modelTypes == null ? 0 : modelTypes.length;
        // One id-keyed cache spans all roots, so an id met in several repositories, or as both an
        // element and an ancestor, gets a single node.
        Map nodeCache = new HashMap();
        ModelRepository2[] roots;
        if (multiRoot) {
            roots = RepositoryUtils.getRepositories(root);
        } else {
            roots = new ModelRepository2[] {root};
        }
        int rootCount = roots == null ? 0 : roots.length;
        for (int i = 0; i < rootCount; i++) {
            ModelRepository2 currentRoot = roots[i];
            if (typeCount == 0) {
                buildNodes(currentRoot.elements(), rootNode, nodeCache);
            } else {
                buildNodes(currentRoot.elementsOfType(modelTypes), rootNode, nodeCache);
            }
        }
        ((DefaultTreeModel) tree.getModel()).nodeStructureChanged(rootNode);
    }

    /**
     * Rebuilds from scratch; checks are kept because checkedById is not cleared, and the listener
     * runs even if nothing changed.
     */
    public void refresh() {
        buildTree(root);
        if (changeListener != null) {
            changeListener.run();
        }
    }

    public JTree getTree() {
        return tree;
    }

    public void setEnabled(boolean enabled) {
        tree.setEnabled(enabled);
    }

    /**
     * Returns the user object of the first node, in depth-first pre-order, whose ModelElement4 id
     * equals id; the root is tested too, and null means no match or a root that is not a
     * DefaultMutableTreeNode.
     */
    public ModelElement4 findElement(String id) {
        JTree tree = this.tree;
        Object root = tree.getModel().getRoot();
        if (root instanceof DefaultMutableTreeNode) {
            return findElementIn(id, tree, (DefaultMutableTreeNode) root);
        }
        return null;
    }

    private ModelElement4 findElementIn(String id, JTree tree, DefaultMutableTreeNode parentNode) {
        Object nodeValue = parentNode.getUserObject();
        if (nodeValue instanceof ModelElement4) {
            ModelElement4 element = (ModelElement4) nodeValue;
            if (id.equals(element.getId())) {
                return element;
            }
        }
        Enumeration childEnum = parentNode.children();
        while (childEnum.hasMoreElements()) {
            Object child = childEnum.nextElement();
            if (child instanceof DefaultMutableTreeNode) {
                ModelElement4 found = findElementIn(id, tree, (DefaultMutableTreeNode) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as findElement but returns the node, which HighlightTimer needs to tell the model
     * which row changed.
     */
    DefaultMutableTreeNode findNode(String id) {
        JTree tree = this.tree;
        Object root = tree.getModel().getRoot();
        if (root instanceof DefaultMutableTreeNode) {
            return findNodeIn(id, tree, (DefaultMutableTreeNode) root);
        }
        return null;
    }

    private DefaultMutableTreeNode findNodeIn(String id, JTree tree, DefaultMutableTreeNode parentNode) {
        Object nodeValue = parentNode.getUserObject();
        if (nodeValue instanceof ModelElement4) {
            ModelElement4 element = (ModelElement4) nodeValue;
            if (id.equals(element.getId())) {
                return parentNode;
            }
        }
        Enumeration childEnum = parentNode.children();
        while (childEnum.hasMoreElements()) {
            Object child = childEnum.nextElement();
            if (child instanceof DefaultMutableTreeNode) {
                DefaultMutableTreeNode found = findNodeIn(id, tree, (DefaultMutableTreeNode) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void selectElements(ModelElement4[] elements, boolean selected) {
        if (elements != null && elements.length > 0) {
            JTree tree = this.tree;
            Object root = tree.getModel().getRoot();
            if (root instanceof DefaultMutableTreeNode) {
                // Duplicate elements collapse into one id; each id is removed when found, letting
                // expandAndSelect stop early.
                Collection ids = new HashSet();
                for (int i = 0; i < elements.length; i++) {
                    ids.add(elements[i].getId());
                }
                // When selecting, only the given elements end up selected; previous selections are cleared first.
                if (selected) {
                    tree.clearSelection();
                }
                expandAndSelect(tree, (DefaultMutableTreeNode) root, null, ids, selected);
            }
        }
    }

    // Walks the tree, expanding (and optionally selecting) nodes whose id is still in ids.
    private void expandAndSelect(JTree tree, DefaultMutableTreeNode parentNode, Object[] path, Collection ids, boolean selected) {
        Object nodeValue = parentNode.getUserObject();
        String id;
        if (nodeValue instanceof ModelElement4) {
            id = ((ModelElement4) nodeValue).getId();
        } else if (nodeValue instanceof Diagram2) {
            id = ((Diagram2) nodeValue).getId();
        } else {
            id = null;
        }
        // path holds the ancestors of parentNode, so expanding it opens the row that shows the
        // match, and the selection path adds the node itself; Diagram2 nodes match by id as well.
        if (id != null && ids.contains(id)) {
            TreePath treePath = new TreePath(path);
            tree.expandPath(treePath);
            if (selected) {
                tree.addSelectionPath(treePath.pathByAddingChild(parentNode));
            }
            ids.remove(id);
        }
        // Children are visited only while ids remain, so the walk ends as soon as the last id is
        // found; with selected false it only expands.
        if (ids.size() > 0) {
            Object[] newPath;
            if (path == null) {
                newPath = new Object[] {parentNode};
            } else {
                int originalLength = path.length;
                newPath = new Object[originalLength + 1];
                System.arraycopy(path, 0, newPath, 0, originalLength);
                newPath[originalLength] = parentNode;
            }
            Enumeration childEnum = parentNode.children();
            while (childEnum.hasMoreElements() && ids.size() > 0) {
                Object child = childEnum.nextElement();
                if (child instanceof DefaultMutableTreeNode) {
                    expandAndSelect(tree, (DefaultMutableTreeNode) child, newPath, ids, selected);
                }
            }
        }
    }

    /**
     * Replaces all check state with exactly the given elements checked; null or empty leaves
     * nothing checked.
     */
    public void setCheckedElements(ModelElement4[] elements) {
        checkedById.clear();
        int count = elements == null ? 0 : elements.length;
        for (int i = 0; i < count; i++) {
            ModelElement4 element = elements[i];
            checkedById.put(element.getId(), new Boolean(true));
        }
    }

    public ModelElement4[] getMatchingElements() {
        Collection collected = new ArrayList();
        collectMatching(rootNode, collected);
        ModelElement4[] result = new ModelElement4[collected.size()];
        collected.toArray(result);
        return result;
    }

    /**
     * A checked element of a wanted type is collected and its subtree skipped, so with parent A
     * and child B both checked only A is returned; unchecked nodes are searched below.
     */
    private void collectMatching(DefaultMutableTreeNode parentNode, Collection collected) {
        Object userObject = parentNode.getUserObject();
        if (isChecked(userObject) && userObject instanceof ModelElement4 && matchesModelType(((ModelElement4) userObject).getModelType())) {
            collected.add(userObject);
        } else {
            Enumeration childEnum = parentNode.children();
            while (childEnum.hasMoreElements()) {
                collectMatching((DefaultMutableTreeNode) childEnum.nextElement(), collected);
            }
        }
    }

    /**
     * A null or empty type list accepts every type; otherwise an exact match with one entry is
     * needed.
     */
    private boolean matchesModelType(String type) {
        if (modelTypes == null || modelTypes.length == 0) {
            return true;
        }
        int count = modelTypes.length;
        for (int i = 0; i < count; i++) {
            if (type.equals(modelTypes[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every Project2 shares one fixed key and each ModelElement4 uses its id; any other object
     * maps to null, which HashMap accepts as a single shared key.
     */
    private String keyOf(Object obj) {
        if (obj instanceof Project2) {
            return "";
        } else if (obj instanceof ModelElement4) {
            return ((ModelElement4) obj).getId();
        } else {
            return null;
        }
    }

    /**
     * A key never set reads as unchecked.
     */
    boolean isChecked(Object obj) {
        Boolean checked = (Boolean) checkedById.get(keyOf(obj));
        if (checked != null) {
            return checked.booleanValue();
        } else {
            return false;
        }
    }

    /**
     * changed is true when the key was absent or held the other value; only then is changeListener
     * run, and with clearOnChange only then are the other checks dropped.
     */
    public void setChecked(Object obj, boolean checked, boolean selectChildren, boolean recursive) {
        String key = keyOf(obj);
        boolean changed = false;
        Boolean existing = (Boolean) checkedById.get(key);
        if (existing == null || existing.booleanValue() != checked) {
            changed = true;
            if (clearOnChange) {
                checkedById.clear();
            }
        }
        checkedById.put(key, new Boolean(checked));
        if (clearOnChange) {
            tree.repaint();
        } else if (recursive) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodeByElement.get(obj);
            Enumeration childEnum = node.children();
            while (childEnum.hasMoreElements()) {
                DefaultMutableTreeNode child = (DefaultMutableTreeNode) childEnum.nextElement();
                setChecked(child.getUserObject(), checked, false, true);
            }
            tree.repaint();
        }
        if (changed && changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Elements are placed in iterator order, which sets sibling order only for elements not
     * already created as ancestors.
     */
    private void buildNodes(Iterator iterator, DefaultMutableTreeNode parentNode, Map cache) {
        while (iterator.hasNext()) {
            ModelElement4 element = (ModelElement4) iterator.next();
            getOrCreateNode(element, parentNode, cache);
        }
    }

    // Creates the node for an element, creating its parent chain first when needed.
    private DefaultMutableTreeNode getOrCreateNode(ModelElement4 element, DefaultMutableTreeNode parentNode, Map cache) {
        DefaultMutableTreeNode node;
        // For C whose parent is B, child of top-level A, a first call for C creates A under
        // parentNode, then B under A, then C under B; a later call for B returns the cached node.
        if (cache.containsKey(element.getId())) {
            node = (DefaultMutableTreeNode) cache.get(element.getId());
        } else if (element.getParentProxy() == null) {
            node = new DefaultMutableTreeNode(element);
            nodeByElement.put(element, node);
            parentNode.add(node);
            cache.put(element.getId(), node);
        } else {
            // parentNode is passed unchanged down the recursion, so only the top ancestor of a
            // chain attaches to it.
            DefaultMutableTreeNode parentTreeNode = getOrCreateNode(element.getParentProxy(), parentNode, cache);
            node = new DefaultMutableTreeNode(element);
            nodeByElement.put(element, node);
            parentTreeNode.add(node);
            cache.put(element.getId(), node);
        }
        return node;
    }

    /**
     * Hands the id to the shared HighlightTimer; repeated calls restart the period rather than
     * start more threads.
     */
    public void highlight(ModelElement4 element) {
        highlighter.start(element.getId());
    }

    // Linearly interpolates between two colors by elapsed / duration.
    static Color blendColor(Color start, Color end, long elapsed, double duration) {
        int r1 = start.getRed();
        int g1 = start.getGreen();
        int b1 = start.getBlue();
        // Each channel moves by the difference times elapsed / duration, truncated toward zero;
        // from blue 0 to 255 with elapsed 1500 and duration 3000 gives 127.
        int r2 = r1 + ((int) ((end.getRed() - r1) * (elapsed / duration)));
        int g2 = g1 + ((int) ((end.getGreen() - g1) * (elapsed / duration)));
        int b2 = b1 + ((int) ((end.getBlue() - b1) * (elapsed / duration)));
        // Clamping keeps the Color constructor in range when elapsed is negative or exceeds
        // duration.
        r2 = Math.max(Math.min(r2, 255), 0);
        g2 = Math.max(Math.min(g2, 255), 0);
        b2 = Math.max(Math.min(b2, 255), 0);
        return new Color(r2, g2, b2);
    }
}
