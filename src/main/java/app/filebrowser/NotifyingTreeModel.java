/*
 * Tree model whose insert, remove and change notifications may be raised from any thread. Each one
 * is wrapped in a task and run on the Swing event thread: immediately when already there, and
 * queued with invokeLater otherwise. Queued tasks read the node path when they run, not when the
 * event is raised.
 */
package app.filebrowser;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

class NotifyingTreeModel extends DefaultTreeModel {

    final FileTree2 owner;

    public NotifyingTreeModel(FileTree2 owner, TreeNode root) {
        super(root);
        this.owner = owner;
    }

    protected void fireInserted(DefaultMutableTreeNode parent, DefaultMutableTreeNode child,
        int index) {
        // The parent fills the task's node field and the child fills its parent field. So the
        // event's source and path are the parent's, and the reported child is the new child.
        runOnEventThread(new InsertEventTask(this, parent, index, child));
    }

    public void fireRemoved(DefaultMutableTreeNode parent, DefaultMutableTreeNode child,
        int index) {
        runOnEventThread(new RemoveEventTask(this, parent, index, child));
    }

    protected void fireChanged(DefaultMutableTreeNode node) {
        runOnEventThread(new ChangeEventTask(this, node));
    }

    private void runOnEventThread(Runnable task) {
        if (SwingUtilities.isEventDispatchThread())
            task.run();
        else
            SwingUtilities.invokeLater(task);
    }

    // give the event tasks access to the protected fire methods
    void dispatchInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesInserted(source, path, childIndices, children);
    }

    void dispatchRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesRemoved(source, path, childIndices, children);
    }

    void dispatchChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
        fireTreeNodesChanged(source, path, childIndices, children);
    }
}
