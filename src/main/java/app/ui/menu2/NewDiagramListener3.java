/*
 * Shows the new-diagram dialog for the bound model, parented on the tree's top-level container. It
 * then selects the resulting diagram in the EvneRen tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.diagram.tree.EvneRen;
import app.diagram.Diagram2;

class NewDiagramListener3 implements ActionListener
{
	final EvneRenMenu menu;

	NewDiagramListener3(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		Diagram2 diagram = app.newdiagram.NewDiagramDialog.showDiagramDialog(SwingUtilities.getRoot(menu.tree), menu.element);
		// A null result leaves the tree selection as it was.
		if (diagram != null)
			((EvneRen)menu.tree).selectDiagram(diagram);
	}

}
