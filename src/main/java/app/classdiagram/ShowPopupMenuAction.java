/*
 * Builds and shows the pane's popup menu for the selected operation below the icon button. The
 * menu content comes from DiagramPopupMenuProvider, using the pane's view and popup group 1. When
 * the provider returns a JMenu, its entries are lifted into the popup itself, so they appear at
 * top level instead of inside a submenu.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

class ShowPopupMenuAction implements ActionListener
{
	final CompartmentPane editor;

	ShowPopupMenuAction(CompartmentPane editor)
	{
		this.editor = editor;
	}

	public void actionPerformed(ActionEvent e)
	{
		JPopupMenu menu = new JPopupMenu();

		DiagramPopupMenuProvider diagramPopupMenuProvider = new DiagramPopupMenuProvider(editor, menu, editor.selectedOperation);
		JComponent menuItem = diagramPopupMenuProvider.createMenu(editor.getView(), CompartmentPane.buildPopupGroup(editor, 1));
		if (menuItem instanceof JMenu)
		{
			JMenu combinedPopupMenu = (JMenu) menuItem;
			combinedPopupMenu.setSelected(true);
			Component[] menuComponents = combinedPopupMenu.getMenuComponents();
			if (menuComponents != null)
			{
				// Adding each component moves it out of the JMenu, since a Swing component can
				// have only one parent.
				for (Component component : menuComponents)
				{
					menu.add(component);
				}
			}
		}

		// The y offset equals the button's height, so the menu opens directly under the button.
		menu.show(editor.iconButton, 0, editor.iconButton.getHeight());
	}
}
