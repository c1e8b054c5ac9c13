/*
 * Re-lays out and repaints both of the owner's tabbed panes on the event dispatch thread;
 * refreshPanes queues it only when both panes exist.
 */
package app.diagram.file;

class RevalidateBothPanesTask implements Runnable {

    final ProjectViews owner;
    RevalidateBothPanesTask( ProjectViews owner)
    {
        this.owner=owner;
    }
    public void run() {
        owner.projectTabs.revalidate();
        owner.projectTabs.doLayout();
        owner.projectTabs.repaint();
        
        owner.propertiesTabs.revalidate();
        owner.propertiesTabs.doLayout();
        owner.propertiesTabs.repaint();
    }
}
