/*
 * Builds the popup menu for several selected tree paths, and builds it once in the constructor. An
 * open item is added only when every selected node holds a Diagram2. Editing mode adds refresh, a
 * publisher for the selected model elements, the Up and Down arrows and a copy item. Each listener
 * calls back a method here, which passes the work to the tree, the diagram model or the
 * LogicalViewEditor.
 */
package app.ui.menu2;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.model.ModelElement2;
import app.logicalview.LogicalTree;
import app.logicalview.LogicalViewEditor;
import app.logicalview.ModelNode;
import app.altalix.IconLoader;

public class MultiSelectMenu extends TreeContextMenu2 {

    /**
     * Editor that runs the move, copy and can-move checks for this menu.
     */
    LogicalViewEditor model;
    private JMenuItem openItem = new JMenuItem(openText);
    private JMenuItem refreshItem4 = new JMenuItem(refreshText);

    /**
     * super(treeView) runs first, so tree is set before the build reads its selection paths.
     */
    public MultiSelectMenu(LogicalTree treeView, LogicalViewEditor model) {
        super(treeView);
        this.model = model;
        getSelectedDbTables();
    }

    private void getSelectedDbTables() {
        // The open item appears only if every selected node is a diagram.
        if (getSelectedClassPackages()) {
            openItem.setIcon(openIcon);
            openItem.addActionListener(
                    new OpenSelectedListener2(this));
            add(openItem);
        }

        if (PlatformFlags.editingEnabled) {
            refreshItem4.setIcon(refreshIcon);
            refreshItem4.addActionListener(
                    new RefreshTreeListener2(this));
            add(refreshItem4);

            if (PlatformFlags.isProject) {
                // Collects the model elements of the selected nodes and skips nodes without one.
                // For example, three selected nodes, one with no element, give a two-element
                // array.
                Collection<ModelElement2> list = new ArrayList<ModelElement2>();
                TreePath[] pathArray = tree.getSelectionPaths();

                if (pathArray != null) {
                    for (TreePath path : pathArray) {
                        ModelElement2 elem = ((ModelNode) path.getLastPathComponent()).
                                getModelElement();

                        if (elem != null) {
                            list.add(elem);
                        }
                    }
                }

                ModelElement2[] elements = list.toArray(new ModelElement2[list.size()]);

                // The publisher item is added only when at least one element was collected. The
                // array is captured now, so it publishes the selection as it was when the menu was
                // built.
                if (elements != null && elements.length > 0) {
                    addSeparator();
                    JMenuItem item = new JMenuItem(app.i18n.LanguageManager.getInstance().translate("Project Publisher..."),
                            IconLoader.load("icons/JALTATOR/toolbar/ProjectPublisher.png"));
                    item.addActionListener(
                            new PublishSelectedListener(this, elements));
                    add(item);
                }
            }

            boolean flag1 = model.canMoveUp();
            boolean flag2 = model.canMoveDown();

            // Both arrows are shown if either move is possible, and each one is enabled on its
            // own; for example, if only a move down is possible, Up appears disabled.
            if (flag1 || flag2) {
                addSeparator();
                upItem.setIcon(IconLoader.load("icons/toolbar/Up.png"));
                upItem.setEnabled(flag1);
                upItem.addActionListener(
                        new MoveUpListener2(this));
                add(upItem);
                downItem.setIcon(IconLoader.load("icons/toolbar/Down.png"));
                downItem.setEnabled(flag2);
                downItem.addActionListener(
                        new MoveDownListener2(this));
                add(downItem);
            }
            if (model.hasCopyableSelection()) {
                JMenuItem item = new JMenuItem();

                // The item is created before translate is called, so the
                // CopyLogicalViewLabelUpdater can hold it.
                item.setText(
                        app.i18n.LanguageManager.getInstance().translate("Copy Logical View...", new CopyLogicalViewLabelUpdater(this, item)));
                item.addActionListener(
                        new CopyLogicalViewListener2(this));
                add(item);
            }
        }
    }

    /**
     * Reached from the refresh item through RefreshTreeListener2.
     */
    final void getSelectedGlossaries() {
        tree.refresh();
    }

    @Override
    protected void expandAll() {
        model.moveUp();
    }

    @Override
    protected void collapseAll() {
        model.moveDown();
    }

    /**
     * Returns true unless some selected node's user object is not a Diagram2, and stops at the
     * first one that is not. An empty selection array gives true. The array's length is read
     * directly, so a non-null selection is required.
     */
    protected boolean getSelectedClassPackages() {
        boolean flag = true;
        TreePath[] pathArray = tree.getSelectionPaths();

        for (int i = 0; i < pathArray.length; i++) {
            if (!(((ModelNode) pathArray[i].getLastPathComponent()).getUserObject() instanceof Diagram2)) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * Reached from the open item through OpenSelectedListener2. It uses the diagram model of the
     * first selected node for every open. It opens nothing unless that first node is a diagram.
     * For example, the selection diagram A, folder, diagram B opens A and B through A's model,
     * while folder, diagram opens nothing. At least one selected path is required.
     */
    protected void getSelectedContainers() {
        TreePath[] pathArray = tree.getSelectionPaths();
        ModelNode node = (ModelNode) pathArray[0].getLastPathComponent();

        if (node.getUserObject() instanceof Diagram2) {
            DiagramModel2 model = ((Diagram2) node.getUserObject()).getDiagramModel();

            for (int i = 0; i < pathArray.length; i++) {
                if (((ModelNode) pathArray[i].getLastPathComponent()).getUserObject() instanceof Diagram2) {
                    model.openDiagram((Diagram2) ((ModelNode) pathArray[i].getLastPathComponent()).getUserObject());
                }
            }
        }
    }
}
