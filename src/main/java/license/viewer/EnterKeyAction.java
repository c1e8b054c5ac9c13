/*
 * Swing action, usable in key bindings, that asks the viewer panel to load a key with
 * loadKey(false).
 */
package license.viewer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class EnterKeyAction extends AbstractAction
{
	final LicenseViewerPanel owner;
	EnterKeyAction( LicenseViewerPanel _owner)
	{
		super( );
		this.owner = _owner;
	}

	public void actionPerformed( ActionEvent e)
	{
		owner.loadKey( false);
	}

}
