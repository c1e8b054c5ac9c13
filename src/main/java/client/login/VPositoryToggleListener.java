package client.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards proxy checkbox toggles to the VPository panel. Both select and deselect events are
 * forwarded, since the panel reads the checkbox state itself.
 */
class VPositoryToggleListener implements ItemListener
{
    ////////////////////////////////////////////////////////////////////////////
    //                                 Fields                                 //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Parent panel
     */
    final VPositoryPanel panel;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param panel Parent panel
     */
    VPositoryToggleListener(VPositoryPanel panel)
    {
        // The panel reference lives as long as this listener stays attached to the checkbox.
        this.panel = panel;
    } // constructor


    ////////////////////////////////////////////////////////////////////////////
    //                               API Methods                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Listen for changes in the state of the proxy checkbox
     *
     * @param event Event that caused this listener to be activated
     */
    public void itemStateChanged(ItemEvent event)
    {
        // The event is ignored. updateProxyFields reads the current checkbox state, so both event
        // kinds give the same result.
        panel.updateProxyFields();
    } // itemStateChanged
} // class VPositoryToggleListener
