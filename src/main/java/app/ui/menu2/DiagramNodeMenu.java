/*
 * Builds the popup menu for one logical-tree node. bind stores the node, its model element, the
 * tree and the LogicalViewEditor, then fills the menu from the node's user object type and the
 * PlatformFlags settings. Each item gets a small listener that holds this menu and calls back one
 * of its package-private methods. Those methods pass the work on to the diagram model, the tree or
 * the editor. bind should run only once per instance: the items held in fields would be added
 * again, and each would get a second listener.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.galriza.BaseTreeView;
import app.model.NameUtil;
import app.config2.PlatformFlags;
import app.dependents.ExplorerUtils;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.diagram.Connector;
import app.model.ModelElement2;
import app.i18n.Translator;
import app.logicalview.LogicalViewEditor;
import app.logicalview.ModelNode;
import app.altalix.IconLoader;

public class DiagramNodeMenu extends TreeContextMenu2 {

    private JMenuItem openItem = new JMenuItem();
    private JMenuItem closeItem = new JMenuItem();
    private JMenuItem showItem = new JMenuItem();
    /**
     * Created with the inherited removeText label; it is shown only in editing mode, when
     * ElementFilter allows the removal.
     */
    protected JMenuItem removeItem = new JMenuItem(removeText);
    protected JMenuItem refreshItem3 = new JMenuItem(refreshText);
    /**
     * Node given to bind; every callback reads its user object again when it runs.
     */
    protected ModelNode treeNode;
    /**
     * Model element of the bound node; it may be null, and then the publisher item is left out.
     */
    protected ModelElement2 project;
    /**
     * Editor that runs the move, copy and can-move checks for this menu.
     */
    protected LogicalViewEditor actions;

    protected void getSelectedClassPackages() {
        Object origin = treeNode.getUserObject();

        // The show-specification, open and close items are only added for diagram nodes, and their
        // labels end with the diagram's name.
        if (origin instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) origin;
            showItem.setText(ExplorerUtils.openSpecificationLabel(app.i18n.LanguageManager.getInstance(), diagram));
            showItem.setIcon(showIcon);
            showItem.addActionListener(
                    new OpenListener(this));
            add(showItem);
            openItem.setText(app.i18n.LanguageManager.getInstance().translate("Open") + " " + NameUtil.getName(diagram));
            openItem.setIcon(openIcon);
            openItem.addActionListener(
                    new CloseListener(this));
            add(openItem);
            closeItem.setText(app.i18n.LanguageManager.getInstance().translate("Close") + " " + NameUtil.getName(diagram));
            closeItem.setIcon(closeIcon);
            closeItem.addActionListener(
                    new EditListener(this));
            add(closeItem);
        }
        // Nodes that are not diagrams keep flag true, so in editing mode they always get the
        // remove item; only diagrams are checked by ElementFilter.canRemove.
        if (PlatformFlags.editingEnabled) {
            addSeparator();
            boolean flag = true;

            if (origin instanceof Diagram2) {
                flag = ElementFilter.canRemove((Diagram2) origin);
            }
            if (flag) {
                removeItem.setIcon(editIcon);
                removeItem.addActionListener(
                        new CollapseListener(this));
                add(removeItem);
            }
        }

        if (origin instanceof Connector) {
            Connector connector = (Connector) origin;
            // The label depends on editingEnabled, giving "Edit..." or "View...". This label is
            // translated through Translator; the other items use LanguageManager.
            JMenuItem item = new JMenuItem(Translator.translate(PlatformFlags.editingEnabled ? "Edit..." : "View..."),
                    editIcon);

            item.addActionListener(
                    new EditViewListener(this, connector));
            add(item);
        }

        if (PlatformFlags.editingEnabled) {
            refreshItem3.setIcon(refreshIcon);
            refreshItem3.addActionListener(
                    new RefreshListener2(this));
            add(refreshItem3);
            // The publisher item needs project mode and a non-null model element, which
            // PublishListener wraps in a one-element array.
            if (PlatformFlags.isProject && project != null) {
                addSeparator();
                JMenuItem item = new JMenuItem(app.i18n.LanguageManager.getInstance().translate("Project Publisher..."),
                        IconLoader.load("icons/JALTATOR/toolbar/ProjectPublisher.png"));

                item.addActionListener(
                        new PublishListener(this));
                add(item);
            }

            boolean flag1 = actions.canMoveUp();
            boolean flag2 = actions.canMoveDown();

            // Both arrows are shown if either move is possible, and each one is enabled on its
            // own. For example, if canMoveUp is true and canMoveDown is false, Up is enabled and
            // Down is shown but greyed out.
            if (flag1 || flag2) {
                addSeparator();
                upItem.setIcon(IconLoader.load("icons/toolbar/Up.png"));
                upItem.setEnabled(flag1);
                upItem.addActionListener(
                        new MoveUpListener(this));
                add(upItem);
                downItem.setIcon(IconLoader.load("icons/toolbar/Down.png"));
                downItem.setEnabled(flag2);
                downItem.addActionListener(
                        new MoveDownListener(this));
                add(downItem);
            }
            if (actions.hasCopyableSelection()) {
                // The item is created before translate is called, so the LogicalViewLabelUpdater
                // passed to translate can hold this same item.
                JMenuItem item = new JMenuItem();

                item.setText(
                        app.i18n.LanguageManager.getInstance().translate("Copy Logical View...",
                        new LogicalViewLabelUpdater(this, item)));
                item.addActionListener(
                        new CopyLogicalViewListener(this));
                add(item);
            }
        }
    }

    /**
     * The fields are set before the menu is built, because getSelectedClassPackages reads
     * treeNode, project, tree and actions.
     */
    public void bind(ModelNode node, BaseTreeView treeView, LogicalViewEditor cache) {
        treeNode = node;
        project = node.getModelElement();
        tree = treeView;
        actions = cache;
        getSelectedClassPackages();
    }

    /**
     * Reached from the show-specification item through OpenListener; it opens the diagram's
     * specification with the popup's invoker as the parent component. It does nothing if the node
     * is not a diagram.
     */
    void getSelectedContainers() {
        if (treeNode.getUserObject() instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) treeNode.getUserObject();
            DiagramModel2 model = diagram.getDiagramModel();
            model.showSpecification(getInvoker(), diagram, false);

        }
    }

    /**
     * Reached from the "Open" item through CloseListener. The user object is checked again when
     * the item is clicked, not when the menu is built.
     */
    void getSelectedDbTables() {
        if (treeNode.getUserObject() instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) treeNode.getUserObject();
            DiagramModel2 model = diagram.getDiagramModel();
            model.openDiagram(diagram);
        }
    }

    /**
     * Reached from the "Close" item through EditListener; it closes the diagram in its own diagram
     * model.
     */
    void getSelectedGlossaries() {
        if (treeNode.getUserObject() instanceof Diagram2) {
            Diagram2 diagram = (Diagram2) treeNode.getUserObject();
            DiagramModel2 model = diagram.getDiagramModel();
            model.closeDiagram(diagram);
        }
    }

    /**
     * Reached from the refresh item through RefreshListener2.
     */
    void getSelectedNodeObjects() {
        tree.refresh();
    }

    /**
     * Overridden so that the Up item, through MoveUpListener, moves the selection with the
     * editor's moveUp.
     */
    @Override
    protected void expandAll() {
        actions.moveUp();
    }

    /**
     * Overridden so that the Down item, through MoveDownListener, moves the selection with the
     * editor's moveDown.
     */
    @Override
    protected void collapseAll() {
        actions.moveDown();
    }

    /**
     * Reached from the remove item through CollapseListener; it acts on the tree's current
     * selection, not just on treeNode.
     */
    void getSelectedResourceObjects() {
        tree.removeSelected();
    }
}
