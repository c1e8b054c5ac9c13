/*
 * Keeps the repository panel's read-only detail fields and its start button in step with the table
 * selection. On each selection change it reads the selected row's license from the shared model
 * and shows its product, features, formatted date and name. Otherwise it clears the fields.
 */
package license.viewer;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import app.license4.LicenseKey;
import license.ui.LicenseTableCellRenderer;

class KeySelectionListener implements ListSelectionListener
{
	final LicensePanel owner;
	KeySelectionListener( LicensePanel _owner)
	{
		this.owner = _owner;
	}

	public void valueChanged( ListSelectionEvent _e)
	{
		int i = this.owner.table.getSelectedRow();
		// getSelectedRow gives -1 with no selection, and the upper bound guards against a row
		// index past the model's current rows.
		if( i > -1 && i < this.owner.table.getRowCount())
		{
			LicenseKey key = owner.model.getRows()[i].getLicense();
			// A row may have no license; it is treated like no selection, so the start button
			// stays disabled and launchSelected is never reached without a key.
			if (key !=null)
			{
				this.owner.nameField.setText( key.getProduct());
				this.owner.versionField.setText( key.getFeatures());
				this.owner.expiryField.setText( LicenseTableCellRenderer.formatDate( key.getDate()));
				this.owner.emailField.setText( key.getName());
				this.owner.startButton.setEnabled( true);
			}
			else
			{
				this.owner.nameField.setText( "");
				this.owner.versionField.setText( "");
				this.owner.expiryField.setText( "");
				this.owner.emailField.setText( "");
				this.owner.startButton.setEnabled( false);
			}
		}
		else
		{
			this.owner.nameField.setText( "");
			this.owner.versionField.setText( "");
			this.owner.expiryField.setText( "");
			this.owner.emailField.setText( "");
			this.owner.startButton.setEnabled( false);
		}
	}

}
