package app.galriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class BaseTreeViewTest {

    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("root");
    private final DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
    private final DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
    private final DefaultMutableTreeNode b1 = new DefaultMutableTreeNode("b1");
    private final BaseTreeView tree = new BaseTreeView() {
    };

    public BaseTreeViewTest() {
        root.add(a);
        root.add(b);
        b.add(b1);
        tree.setModel(new DefaultTreeModel(root));
    }

    /** Move up and down change the selected node's place among its siblings and keep it selected. */
    @Test
    public void movesTheSelectedNodeAmongItsSiblings() {
        tree.setSelectionPath(new TreePath(new Object[] {root, b}));
        assertTrue(tree.canMoveUp());
        assertFalse(tree.canMoveDown());
        tree.moveUp();
        assertEquals(0, root.getIndex(b));
        assertEquals(1, root.getIndex(a));
        assertEquals(b, tree.getSelectionPath().getLastPathComponent());
        assertFalse(tree.canMoveUp());
        tree.moveUp();
        assertEquals(0, root.getIndex(b));
    }

    /** The root has no siblings to move among, and nothing moves without a selection. */
    @Test
    public void rootAndEmptySelectionCannotMove() {
        tree.setSelectionPath(new TreePath(root));
        assertFalse(tree.canMoveUp() || tree.canMoveDown());
        tree.clearSelection();
        assertFalse(tree.canMoveUp() || tree.canMoveDown());
    }

    /** A menu's delete reaches the tree's own delete, whatever name the tree gives it. */
    @Test
    public void deleteReachesTheTreesOwnDelete() {
        final StringBuilder calls = new StringBuilder();
        BaseTreeView explorer = new BaseTreeView() {
            @Override
            protected void deleteSelectedElements() {
                calls.append("deleted ");
            }
        };
        explorer.deleteSelectedItems();
        assertEquals("deleted ", calls.toString());
    }

    /** A refresh reloads the model and opens the expanded nodes again. */
    @Test
    public void refreshKeepsExpandedNodes() {
        TreePath bPath = new TreePath(new Object[] {root, b});
        tree.expandPath(bPath);
        root.remove(a);
        tree.refreshTree();
        assertTrue(tree.isExpanded(bPath));
        assertEquals(3, tree.getRowCount());
    }
}
