package app.menu4;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Action;
import javax.swing.Icon;

import app.buttons.FlatToggleButton;

/** 
 * A button that displays a popup menu.
 * The button takes an array of actions, one of which is the current selected
 * value.  The menu shows radio buttons to indicate the selected action.
 */
public class ActionMenuButton extends FlatToggleButton implements ActionMenuHost
{
	/**
	 * Handles the mouse, the popup and the delay for this button; the button itself only paints
	 * and holds the selected action.
	 */
	private ActionMenuController controller;
	
	Action action = null;
	
	/**
	 * Stored only; paint draws the arrow whenever actions exist, whatever this value is.
	 */
	private boolean showArrow = false;
	
	/**
	 * Creates a new ActionMenuButton with an empty popup menu.
	 */
	public ActionMenuButton ()
	{
		super(null);
		
		controller = new ActionMenuController(this);
		addMouseListener(controller);
		addActionListener(new ActionForwarder(this));
	}
	
	public ActionMenuButton (Action[] actions)
	{
		this();
		setActions(actions);
	}
	
	/**
	 * @param direction to set the new direction, this should be 
	 * one of the predefined values, anything else will default 
	 * to right.
	 */
	public void setDirection (int direction)
	{
		controller.setDirection(direction);
	}
	
	/** 
	 * If the menu is open, this closes it.
	 */
	public void closePopup()
	{
		controller.hidePopup();
	}

	public boolean isPopupVisible()
	{
		return controller.popupMenu != null && controller.popupMenu.isVisible();
	}
	
	@Override
	public void paint (Graphics g)
	{
		super.paint(g);
		
		// getActions is null until setActions is called.
		if (controller.getActions() != null && controller.getActions().length > 0)
		{
			// draw arrow
			Graphics2D g2 = (Graphics2D) g;
			int[] x = {
				getWidth(),
				getWidth(),
				getWidth() - ActionMenuController.ARROW_SIZE,
				getWidth() };
			int[] y = {
				getHeight() - ActionMenuController.ARROW_SIZE,
				getHeight(),
				getHeight(),
				getHeight() - ActionMenuController.ARROW_SIZE };
			g2.setColor(Color.BLACK);
			g2.fillPolygon(x, y, 4);
		}
	}
	
	/** 
	 * This method is an implementation of ActionSource.  Returns
	 * the selected Action.
	 */
	public Action getSelectedAction ()
	{
		return action;
	}
	
	/** 
	 * This method is an implementation of ActionSource.  Sets the
	 * selected Action.
	 */
	public void setSelectedAction (Action newAction)
	{
		action = newAction;
		// The action must have a SMALL_ICON or the size calculation below throws.
		Icon icon = (Icon) action.getValue(Action.SMALL_ICON);
		setIcon(icon);
		setToolTipText((String) action.getValue(Action.SHORT_DESCRIPTION));
		
		// this keeps the button from changing shape when
		// the icon changes.
		setPreferredSize(new Dimension(icon.getIconWidth() + 4, icon
			.getIconHeight() + 4));
		setMinimumSize(this.getPreferredSize());
		setMaximumSize(this.getPreferredSize());
	}
	
	/** 
	 * set to true if you want the arrow showing. 
	 */
	public void setShowArrow (boolean show)
	{
		showArrow = show;
	}
	
	/** 
	 * @return the value set by setShowArrow.
	 */
	public boolean isShowArrow ()
	{
		return showArrow;
	}
	
	/** 
	 * This sets the actions that will appear on the popup menu
	 * and selects the first one.
	 */
	public void setActions (Action[] actions)
	{
		// Copies the array so later changes to the caller's array do not change the menu.
		Action[] a = new Action[actions.length];
		for (int i = 0; i < a.length; i++)
		{
			a[i] = actions[i];
		}
		controller.setActions(a);
		// An empty array throws here, since there is no first action to select.
		setSelectedAction(a[0]);
	}
}
