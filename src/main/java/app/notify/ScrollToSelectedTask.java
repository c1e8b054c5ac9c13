/*
 * Scrolls the menu so that its currently assigned entry is visible.
 */
package app.notify;

class ScrollToSelectedTask implements Runnable  
{
    final AssigneeMenu menu;

    ScrollToSelectedTask(AssigneeMenu assigneeMenu) 
    {
        menu = assigneeMenu;
    }

    public void run() 
    {
        // Queued from popupMenuWillBecomeVisible only when selectedItem is not null.
        menu.scrollToItem(menu.selectedItem);
    }
}
