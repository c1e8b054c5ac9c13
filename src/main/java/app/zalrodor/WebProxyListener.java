package app.zalrodor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Class WebProxyListener
 * Class for listening for the use proxy checkbox to change in the web panel login
 *
 */
class WebProxyListener implements ItemListener
{
    /**
     * Panel to notify
     */
	final WebServerPanel owner;
	
	/**
	 * Class constructor
	 * @param aPanel
	 */
	WebProxyListener( WebServerPanel aPanel )
	{
		// The panel whose proxy rows follow the checkbox.
		owner = aPanel;
	}
	
	/**
	 * Runs on every change of the checkbox; the panel decides visibility from the current state.
	 */
	public void itemStateChanged( ItemEvent aEvent )
	{
		owner.updateProxyFields();
	}
}
