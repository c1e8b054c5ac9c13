package app.print.layout;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Remembers the focused item of its owner.
 */
class FocusTracker implements FocusListener
{
    /**
     * @param owner_
     */
    FocusTracker(ColorChecks owner_)
    {
        this.owner = owner_;
    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
     */
    @Override
    public void focusGained(FocusEvent e_)
    {
        // Only sources that implement ItemProvider are remembered; focus on any other component
        // leaves the previous focused item in place.
        final Object source = e_.getSource();
        if(source instanceof ItemProvider)
        {
            this.owner.focusedItem = (ItemProvider)source;
        }
    }

    /*
     * (非 Javadoc)
     * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
     */
    @Override
    public void focusLost(FocusEvent e_)
    {
        // noop
    }


    /**
     * The owner whose focusedItem field this listener overwrites on every qualifying focus gain.
     */
    final ColorChecks owner;

}
