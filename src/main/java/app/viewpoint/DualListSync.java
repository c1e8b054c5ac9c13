/*
 * Selection tracker bound to the panel's available list and its backing item list.
 */
package app.viewpoint;

class DualListSync extends SelectionTracker
{
    final DualListPanel panel;
    
    public DualListSync(DualListPanel panel)
    {
        super(panel, panel.availableList, panel.availableItems);
        this.panel = panel;
    }
}
