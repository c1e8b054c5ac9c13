/*
 * Close button handler for LicensePanel, whose exit calls System.exit(0), so pressing it ends the
 * whole program.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseButtonListener implements ActionListener
{
	final LicensePanel owner;
	CloseButtonListener( LicensePanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.exit();
	}

}
