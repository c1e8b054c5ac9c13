/*
 * Runnable that copies a chosen list value into the text field, then fires the owner's action
 * listeners.
 */
package app.dad;

class SelectedTextUpdater implements Runnable
{
	final Object value;
	final SelectionWatcher owner;
	
	SelectedTextUpdater(SelectionWatcher owner, Object value)
	{
		this.owner = owner;
		this.value = value;
	}

	public void run()
	{
		owner.owner.textField.setText((String)value);
		owner.owner.fireActionPerformed();
	}
}
