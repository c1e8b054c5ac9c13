package app.menu4;

import java.awt.Component;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.PopupMenuListener;

import app.dropdown.ActionSource;

public class ActionMenuController implements MouseListener
{
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_RIGHT = 0;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_LEFT = 1;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_UP = 2;
	/**
	 * used to set the direction that the popup menu will display in
	 * with respect to the size and location of the button.
	 */
	public static final int DIRECTION_DOWN = 3;
	
	public static final int ARROW_SIZE = 8;
	private static final int POPUP_DELAY = 500; //time in milliseconds
	
	private int direction = DIRECTION_RIGHT;
	
	/**
	 * pending true indicates that the popup delay timer is in progress.
	 */
	boolean delayPending = false;
	/**
	 * Thread for a popup delay.
	 */
	ControllerPopupDelayThread delayTimer = null;
	
	
	/**
	 * Unused; showPopup builds a new group each time.
	 */
	private ButtonGroup group = new ButtonGroup();
	
	JPopupMenu popupMenu = null;
	
	AbstractButton button;
	
	private Action[] actions;
	/**
	 * Built once per setActions and reused by every popup, so each item keeps its action listener.
	 */
	private JRadioButtonMenuItem[] items = null;
	
	// Listeners
	private ActionListener itemListener = new ActionSelectionListener(this);
	PopupMenuListener popupListener = new ControllerPopupListener(this);
	
	public ActionMenuController (AbstractButton button)
	{
		this.button = button;
	}
	
	
	public void setActions(Action[] actions)
	{
		this.actions = actions;
		buildItems(actions);
	}
	
	public Action[] getActions()
	{
		return actions;
	}
	
	/**
	 * A null array gives an empty item list instead of null.
	 */
	private void buildItems(Action[] actions)
	{
		if (actions != null)
		{
			items = new JRadioButtonMenuItem[actions.length];
			for (int i = 0; i < actions.length; i++)
			{
				items[i] = new JRadioButtonMenuItem(actions[i]);
				items[i].addActionListener(itemListener);
			}
		}
		else
		{
			items = new JRadioButtonMenuItem[0];
		}
	}
	
	/**
	 * Opens the dropdown menu.
	 */
	final void showPopup ()
	{
		if (popupMenu != null)
		{
			// Hides the previous menu so two never show at once.
			popupMenu.setVisible(false);
		}
		// A fresh menu each time, because the shared items move into whichever menu holds them.
		popupMenu = new JPopupMenu();
		ButtonGroup group = new ButtonGroup();
		popupMenu.addPopupMenuListener(popupListener);
		JMenuItem selected = null;
		if (items != null)
		{
			for (int i = 0; i < items.length; i++)
			{
				JMenuItem item = items[i];
				popupMenu.add(item);
				group.add(item);
				// Compares by identity; the item whose action is the button's current one is
				// marked.
				if (actions[i] == ((ActionSource) button).getSelectedAction())
				{
					selected = item;
				}
			}
		}
		switch (direction)
		{
			case DIRECTION_RIGHT :
				popupMenu.show(button, button.getWidth(), 0);
				break;
			case DIRECTION_LEFT :
				popupMenu.show(button, -1 * popupMenu.getPreferredSize().width, 0);
				break;
			case DIRECTION_UP :
				popupMenu.show(button, 0, -1 * popupMenu.getPreferredSize().height);
				break;
			case DIRECTION_DOWN :
				popupMenu.show(button, 0, button.getHeight());
				break;
			default:
				//this shouldn't happen
		}
		
		if (selected != null)
		{
			MenuElement[] menuPath = {popupMenu, selected};
			// Done after show, so the menu is on screen when the highlight and radio mark are set.
			MenuSelectionManager.defaultManager().setSelectedPath(menuPath);
			selected.setSelected(true);
		}
	}
	
	/**
	 * @param direction to set the new direction, this should be 
	 * one of the predefined values, anything else will default 
	 * to right.
	 */
	public void setDirection (int direction)
	{
		if (direction == DIRECTION_UP)
		{
			this.direction = DIRECTION_UP;
		}
		else if (direction == DIRECTION_DOWN)
		{
			this.direction = DIRECTION_DOWN;
		}
		else if (direction == DIRECTION_LEFT)
		{
			this.direction = DIRECTION_LEFT;
		}
		else
		{
			this.direction = DIRECTION_RIGHT;
		}
	}
	
	/**
	 * @return an array of the items currently in the popup menu.
	 */
	public Component[] getItems ()
	{
		return items;
	}
	
	public void mousePressed (MouseEvent e)
	{
		if (e.isPopupTrigger())
		{
			if (delayTimer != null)
			{
				delayTimer.active = false;
				delayTimer = null;
			}
			showPopup();
			delayPending = false;
		}
		else
		{
			// set the arrow shape with 3 lines
			int[] x = {
				button.getWidth(),
				button.getWidth(),
				button.getWidth() - ARROW_SIZE,
				button.getWidth() };
			int[] y = {
				button.getHeight() - ARROW_SIZE,
				button.getHeight(),
				button.getHeight(),
				button.getHeight() - ARROW_SIZE };
			Polygon poly = new Polygon(x, y, 4);
			// A press on the arrow opens the menu at once, with no delay.
			if (poly.contains(e.getX(), e.getY()))
			{
				showPopup();
				delayPending = false;
			}
			else
			{
				delayPending = true;
				if (delayTimer != null)
				{
					delayTimer.active = false;
				}
				delayTimer = new ControllerPopupDelayThread(this);
				delayTimer.start();
			}
		}
	}
	
	public void mouseClicked (MouseEvent arg0)
	{
	}
	
	public void mouseEntered (MouseEvent arg0)
	{
	}
	
	public void mouseExited (MouseEvent arg0)
	{
	}
	
	public void mouseReleased (MouseEvent e)
	{
		// A release cancels a pending delayed open even when it also triggers the popup below.
		if (delayPending == true)
		{
			delayPending = false;
			if (delayTimer != null)
			{
				delayTimer.active = false;
				delayTimer = null;
			}
		}			
		// Platforms whose popup trigger comes on release open the menu here.
		if (e.isPopupTrigger())
		{
			delayPending = false;
			if (delayTimer != null)
			{
				delayTimer.active = false;
				delayTimer = null;
			}
			showPopup();
		}
	}
	
	/**
	 * Also stops any pending delayed open, so the menu cannot reappear after closing.
	 */
	public void hidePopup()
	{
		if (delayTimer != null)
		{
			delayTimer.active = false;
			delayTimer = null;
		}
		if (popupMenu != null)
		{
			popupMenu.setVisible(false);
			popupMenu = null;
		}
	}
}
