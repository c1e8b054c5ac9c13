package tree.dnd;

import java.awt.Component;
import java.awt.datatransfer.StringSelection;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.Vector;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.galriza.ExpandableTreeNode;
import app.config.AppSettings;
import app.undo.CompoundEdit;
import app.project.Project2;
import app.nodeops.NodeMoveSupport;

/**
 * A handler for the drag'n'drop operations
 * These listeners are responsible for managing the displaying DropIndicator to the user,
 * along with expanding tree elements
 */
public abstract class TreeDragHandler implements TreeDragListener
{

	/**
	 * The amount of space (in pixels) either above or below in a tree, such that
	 * as a user drags an item over this space, the view scrolls.
	 */
	public static final int AUTO_SCROLL_MARGIN = 10;

	/**
	 * Milliseconds an auto-expand thread sleeps before expanding the hovered path; hovering a
	 * different node restarts the wait.
	 */
	public static final long AUTO_EXPAND_DELAY = 1000;

	/**
	 * The renderer which shows the drop effect.
	 */
	protected DropIndicatorRenderer dropRenderer;

	/**
	 * The tree this handler is responsible for.
	 */
	public BaseTreeView tree;

	/**
	 * The nodes being dragged
	 */
	protected TreeNode[] draggedNodes = null;

	/**
	 * Window root of the tree, used to convert drag-source screen coordinates into tree
	 * coordinates in dragMouseMoved.
	 */
	protected Component dragRoot;

	/**
	 * The pending auto-expansion, if any
	 */
	protected AutoExpandTimer expandTimer = null;

	/**
	 * Create a new handler
	 * 
	 * @param tree The tree to listen to.
	 */
	public TreeDragHandler(BaseTreeView tree)
	{
		// The wrapper reuses the tree's existing renderer as its delegate, so it must be read
		// before being replaced.
		this.tree = tree;

		// setup the renderer to add a custom drop indicator
		dropRenderer = new DropIndicatorRenderer(this.tree.getCellRenderer());
		// From here on the tree paints every row through the drop-indicator wrapper.
		this.tree.setCellRenderer(dropRenderer);

		// this is responsible for actually doing the move
		new DropTarget(this.tree, DnDConstants.ACTION_MOVE, this);

		// these are my custom listeners
		DragSource dragSource = new DragSource();
		// Gestures are recognised for copy, move and link, but the drop target accepts only moves.
		dragSource.createDefaultDragGestureRecognizer(this.tree, DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK, this);
		dragSource.addDragSourceMotionListener(this);
		dragSource.addDragSourceListener(this);
	}

	/**
	 * Determine whether or not it is permissible to move a sequence of nodes to a new parent.
	 * 
	 * @param frame The frame which may be needed to display a dialog
	 * @param nodes The array of nodes that are about to be moved
	 * @param newParent The new parent of the node
	 * @param onCompletion The task to run once the move goes ahead.
	 * @return Whether or not the move is allowed
	 */
	public boolean canDrop(Component frame, TreeNode[] nodes, TreeNode newParent, Runnable onCompletion)
	{
		// Default allows every move but never runs onCompletion; subclasses that override it must
		// run it themselves for completeMove or insertNodes to happen.
		return true;
	}

	/**
	 * Move a sequence of nodes in the tree model.
	 * @param frame - the frame which may be needed to display a dialog 
	 * @param project - the project passed on to the move
	 * @param nodes - the array of nodes that area about to be moved
	 * @param newParent - the new parent of the node
	 * @param onCompletion - the task passed on to the move
	 * @return Whether or not the move succeeded/occurred
	 */
	protected boolean performMove(Component frame, Project2 project, TreeNode[] nodes, TreeNode newParent, Runnable onCompletion)
	{
		// Delegates to the shared move handler; nothing in this file calls it, so subclasses
		// decide when it runs.
		return NodeMoveSupport.handler.moveNodes(frame, project, nodes, newParent, onCompletion);
	}

	/**
	 * Determine if it is acceptable to drop the given nodes onto the target node.
	 * 
	 * @param target - the target
	 * @param nodes - the array of dragged nodes
	 * @return Whether the drop would be acceptable
	 */
	public abstract boolean acceptsDrop(TreeNode target, TreeNode[] nodes);

	/**
	 * Called once the move has terminated.
	 * @param dropNode - the target node
	 * @param nodes - the array of dragged nodes
	 */
	public abstract void completeMove(TreeNode dropNode, TreeNode[] nodes);

	/**
	 * Insert a sequence of dropped nodes at the given index, of the given parent.
	 * @param parent - the parent to insert into
	 * @param nodes - the sequence of dragged nodes
	 * @param at - where the dropped nodes should be inserted
	 */
	public abstract void insertNodes(TreeNode parent, TreeNode[] nodes, int at);

	/**
	 * Expand the given path in the tree.
	 * @param path - the path to expand
	 */
	public void expandPath(TreePath path)
	{
		// Gives lazily loaded nodes a chance to prepare children before the tree expands them.
		if ((path.getLastPathComponent() instanceof ExpandableTreeNode))
		{
			((ExpandableTreeNode) path.getLastPathComponent()).onWillExpand();
		}
		tree.expandPath(path);
	}

	/**
	 * Determine whether the target is one of the dragged nodes or a descendant of one.
	 * @param draggedNodes - the nodes that are being dragged
	 * @param target - the drop target to evaluate
	 * @return true if the target is evaluated to be a descendent
	 */
	public boolean isDescendantOfAny(TreeNode[] draggedNodes, TreeNode target)
	{
		boolean isPartofClass = false;
		// Stops at the first dragged node that is the target or one of its ancestors; an empty
		// array gives false.
		for (int i = 0; i < draggedNodes.length; ++i)
		{
			isPartofClass |= isAncestorOf(draggedNodes[i], target);
			if (isPartofClass)
			{
				break;
			}
		}

		return isPartofClass;
	}

	/**
	 * Select all of the newly inserted children at parent.
	 * @param parent - the parent node of the new sequence of dragged nodes 
	 * @param newNodes - the new children indices
	 */
	public void selectChildren(TreeNode parent, int[] newNodes)
	{
		// Collects the parent and its ancestors bottom-up, so the vector is reversed below to give
		// a root-first path.
		Vector newPath = new Vector();
		newPath.add(parent);
		TreeNode node = parent.getParent();
		while (node != null)
		{
			newPath.add(node);
			node = node.getParent();
		}

		Object[] pathObj = new Object[newPath.size()];
		int offset = pathObj.length;
		for (int i = 0; i < pathObj.length; ++i)
		{
			// Example: vector [parent, grandparent, root] becomes path [root, grandparent,
			// parent].
			pathObj[i] = newPath.elementAt(offset - i - 1);
		}
		TreePath path = new TreePath(pathObj);

		// Indices must be valid child indices of parent after any lazy loading, or getChildAt
		// fails.
		pendingSelection = new TreePath[newNodes.length];
		// prepare the parent for expansion before its children are looked up
		if ((parent instanceof ExpandableTreeNode))
		{
			((ExpandableTreeNode) parent).onWillExpand();
		}
		for (int i = 0; i < newNodes.length; ++i)
		{
			TreeNode child = parent.getChildAt(newNodes[i]);
			pendingSelection[i] = path.pathByAddingChild(child);
		}
		// Selection is applied later on the event thread, after the current event finishes
		// updating the tree.
		SwingUtilities.invokeLater(new SelectionRestorer(this));
	}

	/**
	 * Used by the "selectChildren" method to remember the paths.
	 */
	TreePath[] pendingSelection = null;

	/**
	 * Return whether the given node is any parent, or itself, of the given child.
	 * @param node - the parent to potentially be the ancestor
	 * @param child - the child to find
	 * @return true if the node is the parent of child, or any grandparent.
	 */
	public boolean isAncestorOf(TreeNode node, TreeNode child)
	{
		// Identity comparison: a node counts as its own ancestor, so dropping onto a dragged node
		// is refused.
		if (node == child)
		{
			return true;
		}

		boolean result = false;
		TreeNode testElement = child.getParent();
		while (testElement != null)
		{
			if (node == testElement)
			{
				result = true;
				break;
			}
			testElement = testElement.getParent();
		}

		return result;
	}

	/*------------------------------------------------------------*\
	|* 							Methods 				    	 *|
	\*------------------------------------------------------------*/
	/**
	 * Scroll up the given number of pixels with respect to the current view.
	 * The view position does not go below zero.
	 * @param pixels - the number of pixels to scroll up
	 */
	private void scrollUp(int pixels)
	{
		// may need to scroll
		if (tree.getParent() instanceof JViewport)
		{
			// Clamps at zero so the view never scrolls above the top.
			JViewport parent = ((JViewport) tree.getParent());
			java.awt.Point position = parent.getViewPosition();
			// Example: y=4 scrolling up by 7 goes to 0 rather than -3.
			if (position.y > pixels)
			{
				parent.setViewPosition(new java.awt.Point(position.x, position.y - pixels));
			}
			else
			{
				parent.setViewPosition(new java.awt.Point(position.x, 0));
			}
		}
	}

	/**
	 * Scroll down the given number of pixels with respect to the current view.
	 * This controls the maximum of the current view position and the height of the tree
	 * @param pixels - the number of pixels to scroll down
	 */
	private void scrollDown(int pixels)
	{
		// may need to scroll
		if (tree.getParent() instanceof JViewport)
		{
			JViewport parent = ((JViewport) tree.getParent());
			java.awt.Rectangle position = parent.getViewRect();
			// Clamps so the bottom of the view never passes the end of the tree.
			if (tree.getHeight() > position.y + position.height + pixels)
			{
				parent.setViewPosition(new java.awt.Point(position.x, position.y + pixels));
			}
			else
			{
				// If the tree is shorter than the view this position goes negative.
				parent.setViewPosition(new java.awt.Point(position.x, tree.getHeight() - position.height));
			}
		}
	}

	/*------------------------------------------------------------*\
	|* 							Actions 				    	 *|
	\*------------------------------------------------------------*/

	/**
	 * Not Used
	 */
	public void dragEnter(DragSourceDragEvent event)
	{
	}

	/**
	 * Not used
	 */
	public void dragOver(DragSourceDragEvent event)
	{
	}

	/**
	 * Not used
	 */
	public void dropActionChanged(DragSourceDragEvent event)
	{
	}

	/**
	 * Terminate the drag operation, and reset the drop renderer.
	 * This has the side effect of likely removing the drop target effect.
	 */
	public void dragDropEnd(DragSourceDropEvent event)
	{
		// Clears drag state whether the drop succeeded or not.
		dropRenderer.setDropTarget(null);
		draggedNodes = null;
	}

	/**
	 * Not used.
	 */
	public void dragExit(DragSourceEvent event)
	{
	}

	/**
	 * Not used. 
	 */
	public void dragEnter(DropTargetDragEvent event)
	{
	}

	/**
	 * Check whether we should scroll the view at all, and if so, how
	 * much.
	 */
	public void dragOver(DropTargetDragEvent event)
	{
		if (tree.getParent() instanceof JViewport)
		{
			java.awt.Point p = event.getLocation();
			java.awt.Rectangle visible = ((JViewport) tree.getParent()).getViewRect();
			// Only the top or bottom AUTO_SCROLL_MARGIN pixels of the visible area trigger
			// scrolling, and the closer to the edge the bigger the step.
			if (visible.y <= p.y && p.y < visible.y + AUTO_SCROLL_MARGIN)
			{
				// Example: pointer 3 px below the top edge scrolls up by 10 - 3 = 7 px.
				scrollUp(AUTO_SCROLL_MARGIN - (p.y - visible.y));
			}
			else if (visible.y + visible.height - AUTO_SCROLL_MARGIN < p.y && p.y <= visible.y + visible.height)
			{
				// Example: pointer 2 px above the bottom edge scrolls down by 10 - 2 = 8 px.
				scrollDown(AUTO_SCROLL_MARGIN - ((visible.y + visible.height) - p.y));
			}
		}
	}

	/**
	 * Not used.
	 */
	public void dropActionChanged(DropTargetDragEvent event)
	{
	}

	/**
	 * Perform the "move" involved in a drop.
	 * Dropping may either: move the current selection to be a child of the dropped location, 
	 * or reorder into the newly dropped location.
	 * This is determined by the operation.
	 */
	public void drop(DropTargetDropEvent event)
	{
		// A pending expansion must not fire after the drop changes the tree.
		cancelAutoExpand();
		CompoundEdit edit = new CompoundEdit();
		try
		{
			edit.begin();

			java.awt.Point p = event.getLocation();
			TreePath droppedPath = tree.getPathForLocation(p.x, p.y);
			// only complete the drop if the element dropped at is not a child of the current item
			// dragged. 
			if (droppedPath == null || draggedNodes == null || isDescendantOfAny(draggedNodes, ((TreeNode) droppedPath.getLastPathComponent())))
			{
				event.rejectDrop();
			}
			else
			{
				boolean allowedMove = true;
				int len = draggedNodes.length;
				// Any Undraggable node in the selection blocks the whole drop.
				for (int i = 0; allowedMove && i < len; ++i)
				{
					TreeNode next = draggedNodes[i];
					if (next instanceof Undraggable)
					{
						allowedMove = false;
					}
				}

				if (allowedMove)
				{
					// drop onto the target itself
					if (acceptsDrop(((TreeNode) droppedPath.getLastPathComponent()), draggedNodes))
					{
						// The drop is rejected in every branch; the actual change happens later in
						// the queued task, not through the data transfer.
						event.rejectDrop();
						// Local copy, because draggedNodes is cleared before the queued task runs.
						TreeNode[] nodes = draggedNodes;
						TreeNode newParent = ((TreeNode) droppedPath.getLastPathComponent());
						// Dropping onto the row itself makes the node the new parent.
						SwingUtilities.invokeLater(new MoveTask(this, nodes, newParent));
					}
					else if (droppedPath.getParentPath() != null)
					{
						TreeNode newParent = ((TreeNode) droppedPath.getParentPath().getLastPathComponent());
						if (acceptsDrop(newParent, draggedNodes))
						{
							event.rejectDrop();
							TreeNode[] nodes = draggedNodes;
							TreeNode beforeNode = ((TreeNode) droppedPath.getLastPathComponent());
							// Otherwise the dragged nodes are inserted into the row's parent ahead
							// of the row.
							SwingUtilities.invokeLater(new InsertTask(this, nodes, newParent, beforeNode));
						}
						else
						{
							event.rejectDrop();
						}
					}
					else
					{
						// the root has no parent to insert into
						event.rejectDrop();
					}
				}
				else
				{
					// reject undraggable
					event.rejectDrop();
				}
			}

			// Reset for every outcome, accepted or rejected.
			dropRenderer.setDropTarget(null);
			draggedNodes = null;
			tree.repaint();
		}
		finally
		{
			// Closes the compound edit even if a step above throws.
			edit.end();
		}
	}

	/**
	 * Drag exit should cancel any outstanding auto expansion requests
	 */
	public void dragExit(DropTargetEvent event)
	{
		// Leaving the tree must not expand a node the pointer is no longer over.
		cancelAutoExpand();
		tree.repaint();
	}

	/**
	 * Start a drag operation. The drag only makes sense to include an association with the entire tree list.
	 */
	public void dragGestureRecognized(DragGestureEvent event)
	{
		dropRenderer.setDropTarget(null);
		TreePath[] selected = tree.getSelectionPaths();
		if (selected != null)
		{
			// Dragged nodes are the selected rows, in selection order.
			draggedNodes = new TreeNode[selected.length];
			for (int i = 0; i < draggedNodes.length; ++i)
			{
				draggedNodes[i] = ((TreeNode) selected[i].getLastPathComponent());
			}
		}
		else
		{
			draggedNodes = null;
		}
		// Cached for dragMouseMoved, which recomputes it only if it is null.
		dragRoot = SwingUtilities.getRoot(tree);

		// start an object?
		if (draggedNodes != null)
		{
			// clear the auto expand timer
			cancelAutoExpand();
			// The transferable is an empty placeholder; the moved nodes travel in draggedNodes.
			event.startDrag(DragSource.DefaultMoveDrop, new StringSelection(""), this);
		}
	}

	/**
	 * After moving the mouse, checking the drop position should allow the renderer to determine 
	 * the drop target to display. Additionally, this method controls the icon that appears
	 * during the drag operation.
	 */
	public void dragMouseMoved(DragSourceDragEvent event)
	{
		// When tracking is disabled, no indicator, auto-expand, cursor or selection update takes
		// place.
		if (AppSettings.getInstance().isDragTrackingDisabled())
		{
			return;
		}

		if (dragRoot == null)
		{
			dragRoot = SwingUtilities.getRoot(tree);
		}
		// Event coordinates are on screen; subtracting the root's position gives root-relative
		// coordinates for conversion.
		java.awt.Point p = SwingUtilities.convertPoint(dragRoot, event.getX() - dragRoot.getX(), event.getY() - dragRoot.getY(), tree);
		// Motion outside the tree leaves the current indicator and selection unchanged.
		if (!tree.contains(p))
		{
			return;
		}
		TreePath droppedPath = tree.getPathForLocation(p.x, p.y);
		if (!(draggedNodes == null || droppedPath == null || isDescendantOfAny(draggedNodes, ((TreeNode) droppedPath.getLastPathComponent()))))
		{
			boolean legalMove = acceptsDrop(((TreeNode) droppedPath.getLastPathComponent()), draggedNodes);
			if (legalMove)
			{
				// auto expand the target
				if (expandTimer != null)
				{
					// Hovering the same node keeps its timer running so the delay is not restarted
					// on every move.
					if (expandTimer.getPath().getLastPathComponent() != droppedPath.getLastPathComponent())
					{
						// a different node: restart the timer
						startAutoExpand(droppedPath);
					}
				}
				else if ((!legalMove) || droppedPath == null)
				{
					// not possible to drop here
				}
				else
				{
					startAutoExpand(droppedPath);
				}
				dropRenderer.setDropTarget(null);
				event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
			}
			else
			{
				cancelAutoExpand();
				// The indicator is drawn on rows that do not accept the nodes as children.
				dropRenderer.setDropTarget(droppedPath.getLastPathComponent());
				event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
			}
		}
		else if (droppedPath != null)
		{
			cancelAutoExpand();
			dropRenderer.setDropTarget(null);
			event.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
		}
		else
		{
			cancelAutoExpand();
			dropRenderer.setDropTarget(null);
			event.getDragSourceContext().setCursor(DragSource.DefaultMoveNoDrop);
		}
		// select the current mouse position (this seems to be the only way to draw the selection ...)
		tree.setSelectionPath(droppedPath);
	}

	/**
	 * Cancels a pending expansion of a tree element.
	 */
	protected void cancelAutoExpand()
	{
		if (expandTimer != null)
		{
			// Cancelling only clears a flag; the sleeping thread still wakes and then skips the
			// expansion.
			expandTimer.setExpandPending(false);
			expandTimer = null;
		}
	}

	/**
	 * Starts an expansion of the given node path.
	 * @param path - the path to be expanded
	 */
	protected void startAutoExpand(TreePath path)
	{
		cancelAutoExpand();
		expandTimer = new AutoExpandTimer(this, path);
		// Each hovered node gets its own thread that sleeps AUTO_EXPAND_DELAY.
		new Thread(expandTimer).start();
	}
}
