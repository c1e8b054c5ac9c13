/*
 * Runnable that DiagramModelListener queues off the event thread; when run, it reports the stored
 * root as changed to the listener's model.
 */
package app.diagram.tree;

import javax.swing.tree.TreeNode;

class NodeChangedTask implements 
										Runnable{
										
			final Object node;								
		final DiagramModelListener owner;
	
	NodeChangedTask(DiagramModelListener owner, Object root)
	{
		this.owner = owner;
		node = root;
	}

	public void run()
	{
		owner.owner.nodeChanged((TreeNode)node);
	}
}
