/*
 * Re-lays out and repaints the owner's Properties Pane tabs; refreshPanes queues it only when only
 * that pane exists.
 */
package app.diagram.file;

class RevalidatePropertiesPaneTask implements Runnable {

    final ProjectViews owner;
    RevalidatePropertiesPaneTask( ProjectViews owner)
    {
        this.owner=owner;
    }
    public void run() {
        owner.propertiesTabs.revalidate();
        owner.propertiesTabs.doLayout();
        owner.propertiesTabs.repaint();
    }
}
