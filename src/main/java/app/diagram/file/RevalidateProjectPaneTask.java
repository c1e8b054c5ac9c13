/*
 * Re-lays out and repaints the owner's Project Explorer tabs; refreshPanes queues it only when
 * only that pane exists.
 */
package app.diagram.file;

class RevalidateProjectPaneTask implements Runnable {

    final ProjectViews owner;
    RevalidateProjectPaneTask( ProjectViews owner)
    {
        this.owner=owner;
    }
    public void run() {
        owner.projectTabs.revalidate();
        owner.projectTabs.doLayout();
        owner.projectTabs.repaint();
    }
}
