/*
 * Swing panel that shows a tree of documentation items for a project. It first shows a placeholder
 * message, then builds the tree from DiagramModel containers produced by DocumentationIndexer;
 * refresh repeats that build. The first build that actually runs replaces the placeholder with a
 * scrolled JTree. That tree's mouse adapter calls back into resolveTarget, openItem and
 * showDocumentation to act on a double-clicked item.
 */
package app.evneren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.TreeSelectionModel;

import app.galriza.DiagramActionHandler;
import app.dependents.ElementWindowManager;
import app.i18n.LanguageManager;
import app.model.tree.DiagramModel;
import app.model.tree.ItemData;
import app.project.Project2;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelView;
import app.query.ModelQuery;

/**
 * ドキュメントツリーを表示するパネル。
 * 生成時と更新時にツリーを再構築する。
 *
 */
public class DocPanel extends JPanel {
    /**
     * Package-visible so the mouse adapter can look up elements and diagrams in this project.
     */
    final Project2 diagram;
    /**
     * Stays null until the first rebuild that runs outside editing.
     */
    private JTree tree;
    /* package */ DiagramActionHandler controller;

    public DocPanel(Project2 diagram, DiagramActionHandler controller) {
        this.diagram = diagram;
        this.controller = controller;
        // The placeholder goes in first, so the panel still has content if the rebuild is skipped
        // during editing.
        buildPlaceholder();
        rebuildTree();
    }

    private void buildPlaceholder() {
        LanguageManager lm = LanguageManager.getInstance();
        String html = "<html><body>"
                + lm.translate("Press the Refresh button above to update this pane.")
                + "</body></html>";
        JLabel msg = new JLabel(html);
        msg.setHorizontalAlignment(SwingConstants.CENTER);
        msg.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        msg.setOpaque(true);
        msg.setBackground(Color.WHITE);
        this.setLayout(new BorderLayout());
        this.add(msg, BorderLayout.CENTER);
    }

    /**
     * ビューの更新を要求する。更新ボタン等から呼び出される。
     */
    public void refresh() {
        rebuildTree();
    }

    /**
     * ドキュメントツリーを構築する。
     * 編集中は何もしない。
     */
    private void rebuildTree() {
        // While EditState reports editing nothing changes, so a panel created during editing keeps
        // its placeholder until a later refresh.
        if (EditState.isEditing()) return;
        DocumentationIndexer indexer = new DocumentationIndexer();
        DiagramModel[] containers = indexer.buildContainers(this.diagram, this.controller);
        // The tree is created only once; later rebuilds just swap in a new model.
        if (tree == null) {
            this.showTree();
            this.updateUI();
        }
        // A fresh model discards the previous expansion state, which is why every row is expanded
        // again below.
        tree.setModel(new DocTreeModel(containers, diagram));
        // すべてのノードを展開する。
        for (int i = 0; i < tree.getRowCount(); i++) {
            tree.expandRow(i);
        }
    }

    private void showTree() {
        JComponent component = this;
        // Drops the placeholder label before the scroll pane is added.
        component.removeAll();
        component.setLayout(new BorderLayout());
        component.add(createScrollPane(), BorderLayout.CENTER);
    }

    private Component createScrollPane() {
        final JComponent component = new JScrollPane(createTree());
        return component;
    }

    private Component createTree() {
        JTree tree = new JTree();
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        // A toggle click count of 0 stops double-clicks from expanding or collapsing nodes,
        // leaving double-clicks to the mouse adapter's open logic.
        tree.setToggleClickCount(0);
        tree.setCellRenderer(new DocTreeCellRenderer());
        // ツールチップを表示する
        ToolTipManager.sharedInstance().registerComponent(tree);
        tree.addMouseListener(new DocTreeMouseAdapter(this, tree));
        this.tree = tree;
        return tree;
    }

    /**
     * Looks the item's key up in the model repository and returns null if it is absent. When the
     * target differs from the key, a descendant at any depth whose id is the target is preferred,
     * with the keyed element as the fallback. For example, key A with target B returns B if A owns
     * B, and otherwise returns A.
     */
    static ModelElement3 resolveTarget(ItemData itemData, Project2 diagram) {
        String id = itemData.getKey();
        ModelElement3 element = diagram.getModelRepository().findElementById(id);
        if (element == null) {
            return null;
        }
        if (!id.equals(itemData.getTarget())) {
            ModelElement3 ownedElement = element.getChildByIdInAllLevel(itemData.getTarget());
            if (ownedElement != null) {
                return ownedElement;
            }
        }
        return element;
    }

    /**
     * Elements that appear in at least one view are opened through the controller. Elements with
     * no views, where findViews returns null or an empty array, get a documentation window
     * instead. A null element is ignored.
     */
    final void openItem(ModelElement3 element) {
        if (element != null) {
            ModelView[] references = ModelQuery.findViews(element, null);
            if (references != null && references.length != 0) {
                controller.openElement(element);
            } else {
                showDocumentation(element);
            }
        }
    }

    /**
     * Builds a view for the element and shows it relative to the root window that contains this
     * panel.
     */
    final void showDocumentation(ModelElement3 element) {
        ElementWindowManager manager = ElementWindowManager.getInstance();
        manager.showView(manager.createView(element, null), SwingUtilities
            .getRoot(this), false);
    }
}
