package client.login;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Forwards checkbox toggles to the teamwork panel, so proxy rows appear or disappear as the user
 * clicks. Both select and deselect events are forwarded; updateProxyFields reads the current state
 * itself.
 */
class TeamworkPanelToggleListener implements ItemListener
{
    ////////////////////////////////////////////////////////////////////////////
    //                                 Fields                                 //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Parent panel
     */
    final TeamworkServerPanel panel;


    ////////////////////////////////////////////////////////////////////////////
    //                              Constructors                              //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     *
     * @param panel Parent panel
     */
    TeamworkPanelToggleListener(TeamworkServerPanel panel)
    {
        // The listener keeps a reference to the panel for as long as it stays attached to the
        // checkbox.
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
        // The event is not inspected. The panel rereads the checkbox, so the result is the same
        // for SELECTED and DESELECTED.
        panel.updateProxyFields();
    } // itemStateChanged
} // class TeamworkPanelToggleListener
