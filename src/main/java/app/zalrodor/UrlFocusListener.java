package app.zalrodor;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Class UrlFocusListener
 * Selects the host name part of the URL field when it gains focus
 *
 */
class UrlFocusListener extends FocusAdapter
{
    /**
     * Panel to notify
     */
	final WebServerPanel owner;
	
	/**
	 * Class constructor
	 * @param aPanel
	 */
	UrlFocusListener( WebServerPanel aPanel )
	{
		owner = aPanel;
	}
	
	@Override
	public void focusGained( FocusEvent aEvent )
	{
		String lText = owner.urlField.getText();
		
		if ( lText != null )
		{
			// Traverse to start of server host name
			int index = lText.indexOf( "://" );
			
			if ( index != -1 )
			{
				index = index + 3;
				
				// Find the end of the host name
				int slash = lText.indexOf( "/" , index );
				
				// Requires at least one character before the next slash. Text with no slash after
				// the host, or an empty host, leaves the selection unchanged.
				if ( slash > index )
				{
					// Select the hostname only
					owner.urlField.select( index , slash );
				}
			}
		}
	}
}
