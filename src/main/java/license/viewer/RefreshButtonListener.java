/*
 * Refresh button handler; calls LicensePanel.refresh, which reloads the local repository and
 * redraws the table.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshButtonListener implements ActionListener
{
	final LicensePanel owner;
	RefreshButtonListener( LicensePanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.refresh();
	}

}
