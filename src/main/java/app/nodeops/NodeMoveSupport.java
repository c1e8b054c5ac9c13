package app.nodeops;

import java.awt.Component;

import javax.swing.tree.TreeNode;

import app.project.Project2;

/**
 * The shared move handler that tree drag handlers hand a drop to: once a move of tree nodes under
 * a new parent goes ahead, it runs the completion task that re-parents them in the model.
 */
public class NodeMoveSupport {

	public static final NodeMoveSupport handler = new NodeMoveSupport();

	/**
	 * Runs onCompletion, which performs the move, and reports that the move took place.
	 */
	public boolean moveNodes(Component frame, Project2 project, TreeNode[] nodes, TreeNode newParent, Runnable onCompletion) {
		onCompletion.run();
		return true;
	}
}
