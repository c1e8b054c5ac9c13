/*
 * Relays property changes of the popup's invoker to the popup, which hides itself on ancestor
 * changes.
 */
package app.actions2;

class AncestorHideListener implements java.beans.PropertyChangeListener
{
	final AutoHidePopupMenu popup;
	AncestorHideListener(AutoHidePopupMenu popup)
	{
		this.popup = popup;
	}
	
	public void propertyChange(java.beans.PropertyChangeEvent event)
	{
		popup.onAncestorChanged(event);
	}
}
