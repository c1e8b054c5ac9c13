/*
 * Shows a notification's flow of events as two Swing trees: a main flow tree, and an extensions
 * tree that stays hidden until it has rows. Each notification change with usable ids starts a
 * FlowLoader thread, which calls populate. There a SelectableTree fills the flow tree, and a
 * NumberedTree sharing its node map fills the extensions tree from each flow node's child objects
 * and from the selected element's children. Both trees then get closing marker rows, and a
 * TreeExpander is queued on the event thread to refresh, expand and show or hide the extensions
 * part.
 */
package app.notification;

import com.vp.selritia.model.TWKNotification;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import app.i18n.LanguageManager;
import app.notify.NotificationItem;
import app.util.UiScale;

class FlowOfEventsPanel extends LabeledThumbnailPanel {
    
    JTree flowTree;
    JTree extensionsTree;
    JPanel extensionsPanel;
    
    public FlowOfEventsPanel(final NotificationPanel owner) {
        super(owner);
        
        label.setText(LanguageManager.getInstance().translate("FLOW OF EVENTS"));

        JPanel pane = new JPanel();
        add(pane);
        pane.setOpaque(false);
        
        // A single column whose two cells have equal weights, so the flow tree and the extensions
        // panel split the height between them.
        pane.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        pane.add(createFlowTree(), gbc);
        gbc.gridy++;
        pane.add(createExtensionsPanel(), gbc);
        // Stays hidden until TreeExpander finds top-level rows in the extensions tree.
        extensionsPanel.setVisible(false);

        setContent(pane);
    }
    
    /**
     * Visits every descendant of node depth first. For each one, the node's data temporarily
     * becomes the builder's selection while buildTree handles that element's child objects. The
     * previous selection is restored in finally, even if building throws.
     */
    private void processNodes(String[] selectedShapes, DefaultMutableTreeNode node, NumberedTree builder) {
        int childCount = node.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
            TreeItem item = (TreeItem)childNode.getUserObject();
            Object value = item.getData();
            
            Object selected = builder.getSelected();
            builder.setSelected(value);
            try {
                builder.buildTree(selectedShapes, builder.getChildObjects(value));
            } finally {
                builder.setSelected(selected);
            }
            // Recursion starts only after the selection is restored, so each child again begins
            // from the outer selection.
            processNodes(selectedShapes, childNode, builder);
        }
    }

    /**
     * Only the node model changes here; the view learns of it later, when TreeExpander calls
     * nodeStructureChanged.
     */
    private void processTree(JTree tree) {
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode)tree.getModel().getRoot();
        insertEndMarkers(rootNode);
    }

    /**
     * Post-order: a child's own subtree gets its markers before the child's siblings are looked
     * at. Scanning right to left, the first indent-2 or indent-1 child gets an "end if" after it.
     * Later indent-2 children get none until an indent-1 child clears the flag. For example, with
     * children [A(1), B(2), C(2)] the scan puts one "end if" after C, skips B, skips A and clears
     * the flag, giving A B C "end if". A lone indent-1 child gets its own "end if". Indent 5 gets
     * "end for each" and indent 7 gets "loop".
     */
    private void insertEndMarkers(DefaultMutableTreeNode node) {
        int count = node.getChildCount();
        if (count > 0) {
            boolean endIfAdded = false;
            // walk backwards so inserted markers do not shift the children still to visit
            for (int i = count-1; i >= 0; i--) {
                DefaultMutableTreeNode childNode = (DefaultMutableTreeNode)node.getChildAt(i);
                insertEndMarkers(childNode);
                TreeItem item = (TreeItem)childNode.getUserObject();
                int type = item.getIndent();
                if (type == 2) {
                    endIfAdded = insertEndIf(node, endIfAdded, i, item);
                } else if (type == 1) {
                    insertEndIf(node, endIfAdded, i, item);
                    endIfAdded = false;
                } else if (type == 5) {
                    insertMarker(node, i, item, "end for each");
                } else if (type == 7) {
                    // After the swap, the "loop" marker occupies the original node, children
                    // included, and the original item moves to the new childless row just after
                    // it.
                    DefaultMutableTreeNode endLoop = insertMarker(node, i, item, "loop");
                    TreeItem tmpItem = (TreeItem)endLoop.getUserObject();
                    endLoop.setUserObject(item);
                    childNode.setUserObject(tmpItem);
                    item.setSelected(true);
                    tmpItem.setSelected(false);
                }
            }
        }
    }

    /**
     * Inserts an "end if" after index only while endIfAdded is false; the result is true in both
     * branches, so callers can store it as the new flag.
     */
    protected boolean insertEndIf(DefaultMutableTreeNode node, boolean endIfAdded, int index, TreeItem item) {
        boolean endAdded = endIfAdded;
        if (!endIfAdded) {
            insertMarker(node, index, item, "end if");
            endAdded = true;
        }
        return endAdded;
    }

    /**
     * The marker shares item's level and label, is selected and captioned with text, and goes
     * directly after index. Because insertEndMarkers scans right to left, the siblings this shifts
     * have already been visited.
     */
    protected DefaultMutableTreeNode insertMarker(DefaultMutableTreeNode node, int index, TreeItem item, String text) {
        TreeItem markerItem = new TreeItem(false, item.level, null, item.label);
        markerItem.setDescription("#00B200");
        markerItem.setSelected(true);
        markerItem.setCaption(text);
        DefaultMutableTreeNode endIfNode = new DefaultMutableTreeNode(markerItem);
        node.insert(endIfNode, index+1);
        return endIfNode;
    }

    /**
     * Called from FlowLoader's thread. The flow tree must be built first, since the extensions
     * builder is handed the node map that buildFor fills.
     */
    public void populate(String[] selectedShapes, Object parent, TreeNodeAccessor adapter) {
        DefaultMutableTreeNode flowRoot = (DefaultMutableTreeNode)flowTree.getModel().getRoot();
        DefaultMutableTreeNode extensionsRoot = (DefaultMutableTreeNode)extensionsTree.getModel().getRoot();

        SelectableTree flowBuilder = new SelectableTree(flowRoot, adapter);
        flowBuilder.buildFor(owner, parent, selectedShapes);

        NumberedTree treeBuilder = new NumberedTree(extensionsRoot, adapter);
        treeBuilder.setNodeMap(flowBuilder.getNodeMap());
        
        processNodes(selectedShapes, flowRoot, treeBuilder);        
        // As a last step, the flow builder's selected element adds its children to the extensions
        // tree; a null selection or null or empty children adds nothing.
        Object selected = flowBuilder.getSelected();
        if (selected != null) {
            Object[] children = adapter.getChildren(selected);
            if (children != null && children.length > 0) {
                treeBuilder.buildTree(selectedShapes, children);
            }
        }
        
        // Markers go in only after both trees hold all their built nodes.
        processTree(flowTree);
        processTree(extensionsTree);

        // Model notification and expansion run later on the event thread, after this method has
        // finished changing the nodes.
        SwingUtilities.invokeLater(new TreeExpander(this));
    }

    @Override
    protected void onNotificationChanged(NotificationItem item) {
        super.onNotificationChanged(item);
        if (item != null) {
            TWKNotification notification = item.getNotification();
            final String elementId = notification.getModelId();
            final String shapeId = notification.getCompositeId();
            final String[] selectedShapes = notification.getSelectedModelIds();
            if (elementId != null && elementId.length() > 0 && shapeId != null && shapeId.length() > 0) {
                new FlowLoader(this, elementId, shapeId, selectedShapes).start();
            }
        }
    }

    private Component createFlowTree() {
        flowTree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
        NodeRenderer renderer = createRenderer();
        flowTree.setCellRenderer(renderer);
        // The hidden empty root makes each top-level flow item its own row; the same applies to
        // the extensions tree.
        flowTree.setRootVisible(false);
        return new JScrollPane(flowTree);
    }

    private Component createExtensionsPanel() {
        extensionsPanel = new JPanel();
        extensionsPanel.setOpaque(false);
        extensionsPanel.setLayout(new BorderLayout());
        JLabel extensionsLabel = new JLabel(LanguageManager.getInstance().translate("Extensions"));
        extensionsLabel.setBorder(UiScale.getInstance().createBorder(5, 0, 3, 0));
        extensionsTree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode()));
        NodeRenderer renderer = createRenderer();
        extensionsTree.setCellRenderer(renderer);
        extensionsTree.setRootVisible(false);
        extensionsPanel.add("North", extensionsLabel);
        extensionsPanel.add("Center", new JScrollPane(extensionsTree));
        return extensionsPanel;
    }

    /**
     * Each tree gets its own renderer, bound to the workspace's current project.
     */
    private NodeRenderer createRenderer() {
        return new NodeRenderer(owner.getContext().getWorkspace().getProject());
    }

}
