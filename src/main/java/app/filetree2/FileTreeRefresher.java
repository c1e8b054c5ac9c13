/*
 * Runnable that re-applies the tree's look and feel by calling updateUI when run on the event
 * thread.
 */
package app.filetree2;

class FileTreeRefresher implements Runnable
{
    final FileTree2 tree;

    FileTreeRefresher(FileTree2 tree)
    {
        this.tree = tree;
    }

    public void run()
    {
        tree.updateUI();
    }
}
