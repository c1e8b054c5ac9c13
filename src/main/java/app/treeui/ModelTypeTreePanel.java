/*
 * Shows model types and their stereotypes as a check box tree, lets the user pick them, and turns
 * the picks into a DefinitionList. load sorts the definitions and installs them under a hidden
 * root. Mouse presses toggle nodes through toggleNode, which keeps dependencies consistent, and a
 * popup offers select all, select none and invert. toModel reads the selection and also records it
 * in the static cachedModel, which ModelTypeNode consults when it builds element nodes, so
 * deselections carry over to later loads and to other panels.
 */
package app.treeui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.i18n.LanguageManager;
import app.markup.Definition;
import app.markup.DefinitionList;
import app.model.Stereotype2;
import app.util.Logger;
import app.util.UiScale;

public class ModelTypeTreePanel extends JPanel {

    /**
     * Shared by every panel instance and by ModelTypeNode; it is null until the first toModel call
     * creates it.
     */
    static DefinitionList cachedModel;
    private static final String NO_STEREOTYPE_LABEL = "<No stereotype>";

    private JTree tree;
    private DefaultTreeModel treeModel;
    private EntryTreeRoot rootNode;

    public ModelTypeTreePanel() {
        layoutComponents();
    }

    public void load(Definition[] models) {
        if (models != null) {
            // Sorts the caller's array in place, by display name.
            Arrays.sort(models, new ModelTypeComparator(this));
        }

        rootNode.setEntries(models);
        rootNode.setLoaded(false);

        // On first install, the tree is notified through the model's setRoot; when the root is
        // already installed, updateUI refreshes the display instead.
        if (treeModel.getRoot() != rootNode) {
            treeModel.setRoot(rootNode);
        } else {
            tree.updateUI();
        }

        // The root row is hidden, so the root is expanded to show the type rows.
        final TreePath path = new TreePath(new Object[]{rootNode});
        if (!tree.isExpanded(path)) {
            tree.expandPath(path);
        }

        tree.setRowHeight(UiScale.getInstance().scale(18));
    }

    /**
     * The result holds only the selected type nodes, while the cache is updated for every type
     * node, selected or not. Reading child counts here also loads any type node that was never
     * expanded.
     */
    public DefinitionList toModel() {
        final DefinitionList result = new DefinitionList();

        if (cachedModel == null) {
            cachedModel = new DefinitionList();
        }

        for (int childIndex = 0,
                 childCount = rootNode.getChildCount();
             childIndex < childCount; ++childIndex) {
            // Every root child is taken to be a ModelTypeNode; the cast fails otherwise.
            final ModelTypeNode lParentModelTypeNode = (ModelTypeNode)
                rootNode.getChildAt(childIndex);

            String lParentModelTypeName = lParentModelTypeNode.
                getModelType().
                getName();

            if (lParentModelTypeNode.isSelected()) {
                Definition n = new Definition(lParentModelTypeName);

                final List list = new ArrayList();
                for (int lStereotypeIndex = 0, lStereotypeCount = lParentModelTypeNode.
                         getChildCount();
                     lStereotypeIndex < lStereotypeCount; ++lStereotypeIndex) {
                    TreeNode object = lParentModelTypeNode.
                        getChildAt(lStereotypeIndex);
                    if (object instanceof NoStereotypeNode) {
                        // The no-stereotype child sets the definition's enabled flag; without one,
                        // the flag stays as the Definition constructor left it.
                        n.setEnabled(((NoStereotypeNode)object).isSelected());
                    } else if (object instanceof ModelElementNode) {
                        final ModelElementNode au = (ModelElementNode)object;
                        if (au.isSelected()) {
                            list.add(au.getElement());
                        }
                    }
                }
                // Result values are the selected elements; e.g. a type with S1 and S3 selected and
                // S2 unselected gives [S1, S3].
                n.setValues((Stereotype2[])list.toArray(new Stereotype2[list.size()]));
                result.add(n);
            }

            // Cache
            Definition cache = cachedModel.findByName(lParentModelTypeName);

            if (cache == null) {
                cache = new Definition(lParentModelTypeName);
                cachedModel.add(cache);
            }

            // any stays true when the type has no no-stereotype child.
            boolean any = true;
            final List list = new ArrayList();
            for (int lStereotypeIndex = 0, lStereotypeCount = lParentModelTypeNode.
                     getChildCount();
                 lStereotypeIndex < lStereotypeCount; ++lStereotypeIndex) {
                TreeNode object = lParentModelTypeNode.
                    getChildAt(lStereotypeIndex);
                if (object instanceof NoStereotypeNode) {
                    any = ((NoStereotypeNode)object).isSelected();
                } else if (object instanceof ModelElementNode) {
                    final ModelElementNode au = (ModelElementNode)object;

                    if (!au.isSelected()) {
                        // Cache values are the unselected elements, the inverse of the result; for
                        // the same example the cache holds [S2].
                        list.add(au.getElement());
                    }
                }
            }
            // setHidden receives the type node's selection state unchanged.
            cache.setHidden(lParentModelTypeNode.isSelected());
            cache.setEnabled(any);
            cache.setValues((Stereotype2[])list.toArray(new Stereotype2[list.size()]));
        }

        return result;
    }

    /**
     * A click outside any row, or on a row that is not selectable, does nothing. Selecting a node
     * also selects its ancestors and the types it depends on. Deselecting a node clears the types
     * that depend on it but leaves its own children as they are.
     */
    void toggleNode(MouseEvent e) {
        final TreePath path = tree.getPathForLocation(e.getX(), e.getY());
        if (path != null) {
            final Object object = path.getLastPathComponent();
            if (object instanceof Selectable) {
                final Selectable selectable = (Selectable)object;
                final boolean selected = !selectable.isSelected();
                selectable.setSelected(selected);

                if (selected) {
                    selectParents(selectable);
                    selectDependencies(selectable);
                } else {
                    deselectDependents(selectable);
                }

                tree.repaint();
            }
        }
    }

    /**
     * Walks up while the parent is Selectable, selecting each ancestor along with its
     * dependencies, and stops at the first parent that is not Selectable.
     */
    private void selectParents(final Selectable selectable) {
        if (selectable instanceof DefaultMutableTreeNode) {
            final TreeNode parent = ((DefaultMutableTreeNode)selectable).getParent();
            if (parent instanceof Selectable) {
                final Selectable parentSelectable = (Selectable)parent;
                parentSelectable.setSelected(true);
                selectDependencies(parentSelectable);
                selectParents(parentSelectable);
            }
        }
    }

    /**
     * Dependencies are the type names in getTags. A type that is already selected is not followed
     * again, which also ends cycles such as A needing B and B needing A. Names with no matching
     * node are only logged.
     */
    private void selectDependencies(Selectable selectable) {
        if (selectable instanceof ModelTypeNode) {
            final String[] dependencies = ((ModelTypeNode)selectable).
                getModelType().
                getTags();

            if (dependencies != null) {
                for (final String dependency : dependencies) {
                    final ModelTypeNode lParentModelTypeNode = findModelTypeNode(dependency);
                    if (lParentModelTypeNode != null) {
                        if (!lParentModelTypeNode.isSelected()) {
                            lParentModelTypeNode.setSelected(true);
                            selectDependencies(lParentModelTypeNode);
                        }
                    } else {
                        Logger.warn("lParentModelTypeNode not found " + dependency);
                    }
                }
            }
        }
    }

    /**
     * Dependents are the type names in getAliases. The cascade follows only nodes that were still
     * selected, so it also ends on cycles.
     */
    private void deselectDependents(Selectable selectable) {
        if (selectable instanceof ModelTypeNode) {
            final String[] dependents = ((ModelTypeNode)selectable).
                getModelType().
                getAliases();
            if (dependents != null) {
                for (final String dependent : dependents) {
                    final ModelTypeNode lChildModelTypeNode = findModelTypeNode(dependent);

                    if (lChildModelTypeNode != null) {
                        if (lChildModelTypeNode.isSelected()) {
                            lChildModelTypeNode.setSelected(false);
                            deselectDependents(lChildModelTypeNode);
                        }
                    } else {
                        Logger.warn("lChildModelTypeNode not found " + dependent);
                    }
                }
            }
        }
    }

    /**
     * Linear search of the root's children by exact definition name; returns null when none
     * matches.
     */
    private ModelTypeNode findModelTypeNode(final String modelTypeName) {
        for (int childIndex = 0, childCount = rootNode.getChildCount();
             childIndex < childCount; ++childIndex) {
            final Object lChildModelTypeObject = rootNode.getChildAt(childIndex);

            if (lChildModelTypeObject instanceof ModelTypeNode) {
                final ModelTypeNode lChildModelTypeNode = (ModelTypeNode)lChildModelTypeObject;
                if (lChildModelTypeNode.
                    getModelType().
                    getName().
                    equals(modelTypeName)) {
                    return lChildModelTypeNode;
                }
            }
        }

        return null;
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());

        final Component treeComponent = createTree();

        final JScrollPane scrollPane = new JScrollPane(treeComponent);
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);

        add(scrollPane);

        setOpaque(false);
    }

    private Component createTree() {
        JTree t = new JTree();

        treeModel = new DefaultTreeModel(rootNode = new EntryTreeRoot(this));
        t.setModel(treeModel);

        t.setRootVisible(false);
        t.setShowsRootHandles(true);
        t.setEditable(false);

        t.setCellRenderer(new CheckBoxTreeCellRenderer(this));

        t.addMouseListener(new TreeMouseAdapter(this));

        tree = t;

        tree.setRowHeight(UiScale.getInstance().scale(18));

        return t;
    }

    void showPopupMenu(MouseEvent evt) {
        // Builds a fresh menu on each trigger; its items call back into selectAll, selectNone and
        // invertSelection.
        if (evt.isPopupTrigger()) {
            final Component source = (Component)evt.getSource();
            final JPopupMenu popup = new JPopupMenu();

            popup.add(createMenuItem("Select All", new SelectAllActionListener(this)));
            popup.add(createMenuItem("Select None", new SelectNoneActionListener(this)));
            popup.add(createMenuItem("Inverse Selection", new InvertActionListener(this)));

            popup.show(source, evt.getX(), evt.getY());
        }
    }

    /**
     * Unlike toggleNode, the bulk operations set each node directly and apply no dependency rules.
     */
    final void selectAll() {
        forEachNode((TreeNode)tree.getModel().getRoot(), new SelectAllVisitor(this));
        tree.repaint();
    }

    final void selectNone() {
        forEachNode((TreeNode)tree.getModel().getRoot(), new SelectNoneVisitor(this));
        tree.repaint();
    }

    final void invertSelection() {
        forEachNode((TreeNode)tree.getModel().getRoot(), new InvertVisitor(this));
        tree.repaint();
    }

    /**
     * Visits every descendant depth-first but not the start node itself. Asking each node for its
     * children loads every lazy node, so a bulk operation builds the whole tree.
     */
    private void forEachNode(TreeNode node, SelectionListener listener) {
        for (int i = 0, size = node.getChildCount(); i < size; ++i) {
            final TreeNode child = node.getChildAt(i);

            if (child instanceof Selectable) {
                listener.onItemChanged((Selectable)child);
            }

            forEachNode(child, listener);
        }
    }

    private JMenuItem createMenuItem(String caption, ActionListener l) {
        JMenuItem item = new JMenuItem(
            LanguageManager.getInstance().translate(caption));
        item.addActionListener(l);
        return item;
    }
}
