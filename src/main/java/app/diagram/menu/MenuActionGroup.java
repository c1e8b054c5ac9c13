/*
 * Toolbar action that opens a popup menu of ActionMenuItems. The constructor has the subclass fill
 * both the popup and a collection through populate, and keeps the collection as an array.
 * actionPerformed then refreshes every item with the current event and shows the menu under the
 * clicked component. The toolbar text is fixed, while the icon starts as the first item's icon and
 * then follows the last chosen item.
 */
package app.diagram.menu;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import app.actionbase.ToolbarAction;

abstract class MenuActionGroup extends AnAction
{
	private JPopupMenu menu;
	private ActionMenuItem[] items;
	/**
	 * icon to display.
	 */
	private ImageIcon icon3;
	private String text;

	MenuActionGroup(String text)
	{
		super();
		this.text = text;
		JPopupMenu menu = new JPopupMenu();
		Collection collection = new ArrayList();
		// populate runs inside this constructor, before this.menu is assigned and before any
		// subclass field initializers, so it must work only with its arguments.
		populate( collection, menu );
		this.menu = menu;
		items = (ActionMenuItem[])collection.toArray( new ActionMenuItem[collection.size()] );
	}

	protected abstract void populate( Collection<ActionMenuItem> collection, JPopupMenu menu );

	public void setIcon3(ImageIcon icon)
	{
		icon3 = icon;
	}

	private final ActionMenuItem createItem(ToolbarAction action, ImageIcon icon)
	{
		ActionMenuItem toAdd = new ActionMenuItem( this, action, action.getText().replaceAll( "_", "" ), icon, this );
		// Only the first item created sets the initial group icon; after that only setIcon3
		// changes it.
		if (icon3 == null)
			icon3 = icon;
		return toAdd;
	}

	protected final ActionMenuItem addItem(ToolbarAction action, ImageIcon icon, JMenu menu)
	{
		ActionMenuItem toAdd = createItem( action, icon );
		menu.add( toAdd );
		return toAdd;
	}

	protected final ActionMenuItem addItem(ToolbarAction action, ImageIcon icon, JPopupMenu menu)
	{
		ActionMenuItem toAdd = createItem( action, icon );
		menu.add( toAdd );
		return toAdd;
	}

	public void actionPerformed(AnActionEvent e)
	{
		JPopupMenu menu = this.menu;
		int length = items == null ? 0 : items.length;
		for (int i = 0; i < length; i++)
		{
			items[i].update( e );
		}

		Component source = (Component)e.getInputEvent().getSource();
		// The point (0, height) is the component's bottom-left corner in root coordinates.
		// Example: a button of height 24 at (100, 20) in its root opens the popup at (100, 44).
		Point location = SwingUtilities.convertPoint( source, 0, source.getHeight(), SwingUtilities.getRoot( source ) );
		menu.show( SwingUtilities.getRoot( source ), location.x, location.y );
	}

	@Override
	public void update( final AnActionEvent e )
	{
		e.getPresentation().setText( text );
        e.getPresentation().setIcon( icon3 );
	}
}
