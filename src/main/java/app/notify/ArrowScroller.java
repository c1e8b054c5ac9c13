/*
 * Scroll controller for the avatar strip's arrow buttons that also re-lays out the owning panel
 * after every state update.
 */
package app.notify;

import javax.swing.JButton;

import app.scroll.ScrollContainer;
import app.scroll.ScrollController;

class ArrowScroller extends ScrollController 
{
    final AssigneePanel panel;

    ArrowScroller(AssigneePanel p, ScrollContainer container, JButton left, JButton right) 
    {
        super(container, left, right);

        panel = p;
    }

    @Override
    protected void updateState() 
    {
        super.updateState();
        // The panel places only visible arrow buttons, so its layout is recomputed after each
        // state change.
        panel.revalidate();
    }
}
