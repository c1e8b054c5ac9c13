/*
 * On a selection in a Display combo box, passes the chosen card name to HistoryDialog.showCard.
 * The String cast relies on the items that createTabBox supplies, and deselection events are
 * ignored so each change switches once.
 */
package app.branch;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class TabChangeListener implements ItemListener
{
	final JComboBox tabBox;
	final HistoryDialog owner;

	TabChangeListener( HistoryDialog owner, JComboBox tabBox )
	{
		this.owner = owner;
		this.tabBox = tabBox;
	}

	public void itemStateChanged( ItemEvent e )
	{
		if( e.getStateChange() == ItemEvent.SELECTED ) {
			String name = (String)this.tabBox.getSelectedItem();
			this.owner.showCard( name );
		}
	}
}
