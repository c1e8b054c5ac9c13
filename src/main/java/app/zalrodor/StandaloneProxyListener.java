package app.zalrodor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class StandaloneProxyListener
 * Class for listening for the use proxy checkbox to change in the standalone panel login
 *
 */
class StandaloneProxyListener implements ItemListener
{
    /**
     * Panel to notify
     */
	final StandaloneServerPanel owner;
	
	/**
	 * Class constructor
	 * @param aPanel
	 */
	StandaloneProxyListener( StandaloneServerPanel aPanel )
	{
		// The panel whose proxy rows follow the checkbox.
		owner = aPanel;
	}
	
	/**
	 * Fires for both selecting and clearing the checkbox; the panel reads the current state
	 * itself.
	 */
	public void itemStateChanged( ItemEvent aEvent )
	{
		owner.updateProxyFields();
	}
}
