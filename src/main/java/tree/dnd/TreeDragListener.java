/*
 * Joins the AWT drag gesture, drag source, source motion and drop target listeners into one type,
 * with the tree checks and edits a drag handler offers.
 */
package tree.dnd;

import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DragSourceMotionListener;
import java.awt.dnd.DropTargetListener;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public interface TreeDragListener extends DragGestureListener, DragSourceListener, DragSourceMotionListener, DropTargetListener
{
	boolean acceptsDrop(TreeNode target, TreeNode[] nodes);

	boolean isDescendantOfAny(TreeNode[] array, TreeNode node);

	void expandPath(TreePath path);

	void completeMove(TreeNode droppedNode, TreeNode[] nodes);

	void insertNodes(TreeNode parent, TreeNode[] nodes, int at);
}
