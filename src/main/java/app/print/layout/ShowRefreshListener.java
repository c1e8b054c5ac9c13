package app.print.layout;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Refreshes the panel's fields when it is shown.
 */
class ShowRefreshListener
extends ComponentAdapter
{
    /**
     *
     * @param owner_
     *
     */
    ShowRefreshListener(MultiplePageOptionsPanel owner_)
    {
        super();
        this.owner = owner_;
    }
    /*
     * (非 Javadoc)
     *
     * @see java.awt.event.ComponentAdapter#componentShown(java.awt.event.ComponentEvent)
     */
    @Override
    public void componentShown(ComponentEvent e_)
    {
        // Runs on every show, so edits made to the model elsewhere appear in the fields.
        this.owner.refreshFields();
    }

    final MultiplePageOptionsPanel owner;


}
