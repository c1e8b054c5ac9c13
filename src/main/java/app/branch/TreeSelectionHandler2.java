/*
 * On every tree selection change, asks the owning ProjectTreeView to re-run createRangePanel,
 * which enables or disables its action button.
 */
package app.branch;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class TreeSelectionHandler2 implements TreeSelectionListener
{
	final ProjectTreeView owner;

	TreeSelectionHandler2 (ProjectTreeView owner)
	{
		this.owner = owner;
	}

	public void valueChanged (TreeSelectionEvent e)
	{
		owner.createRangePanel ();
	}
}
