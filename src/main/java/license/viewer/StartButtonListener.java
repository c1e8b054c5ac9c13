/*
 * Start button handler that calls launchSelected, which maps the selected row's product to a
 * launcher or installer command.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartButtonListener implements ActionListener
{
	final LicensePanel owner;
	StartButtonListener( LicensePanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.launchSelected();
	}

}
