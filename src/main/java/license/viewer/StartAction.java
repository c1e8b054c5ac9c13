/*
 * Action listener that asks the viewer panel to start an application through its startApplication
 * method.
 */
package license.viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartAction implements ActionListener
{
	final LicenseViewerPanel owner;
	StartAction( LicenseViewerPanel _owner)
	{
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.startApplication( );
	}

}
