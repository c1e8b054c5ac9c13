package app.tree.dnd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import org.junit.Test;

import app.stencil.tree.EvneRen;
import app.stencil.tree.LazyNode;

public class TreeDragControllerTest {

    /** A node named by its object whose children are the given names. */
    static class NamedNode extends LazyNode {
        private final String[] children;

        NamedNode(String name, String... children) {
            super(name);
            this.children = children;
        }

        @Override
        protected Object[] childObjects() {
            return children;
        }

        @Override
        protected LazyNode createChild(Object object) {
            return new NamedNode((String) object);
        }
    }

    /** Dropping a node on another moves it there; dropping a package into its own child is refused. */
    @Test
    public void droppingANodeOnAnotherMovesItUnderThatNode() {
        NamedNode root = new NamedNode("Model", "sales", "billing", "Invoice");
        EvneRen tree = new EvneRen(root);
        TreeDragController controller = new TreeDragController(tree);
        TransferHandler handler = tree.getTransferHandler();
        LazyNode billing = (LazyNode) root.getChildAt(1);
        LazyNode invoice = (LazyNode) root.getChildAt(2);

        tree.setSelectionPath(new TreePath(billing.getPath()));
        assertTrue(handler.importData(tree, new TreeNodeTransferable(invoice)));
        assertSame(billing, invoice.getParent());
        assertFalse(controller.getDragging());

        tree.setSelectionPath(new TreePath(invoice.getPath()));
        assertFalse(handler.importData(tree, new TreeNodeTransferable(billing)));
        assertSame(root, billing.getParent());
    }
}
