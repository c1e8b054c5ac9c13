/*
 * Menu item that ties one ToolbarAction to a popup entry. Its group calls update with the current
 * event before the menu opens. A click then runs the action and makes this item's icon the group's
 * toolbar icon.
 */
package app.diagram.menu;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;

import app.actionbase.ToolbarAction;

class ActionMenuItem extends JMenuItem
{
    private ToolbarAction action = null;
	final MenuActionGroup group;
	private AnActionEvent e = null;
	private ImageIcon icon = null;
	private MenuActionGroup parentGroup = null;


	public ActionMenuItem(MenuActionGroup group, ToolbarAction action, String text, ImageIcon icon, final MenuActionGroup parentGroup)
	{
		super();
		this.group = group;
		this.parentGroup = parentGroup;
		this.action = action;
		this.icon = icon;
		setText( text );
		setIcon( this.icon );
	}

	public void update(AnActionEvent e)
	{
		this.e = e;
		// Enabled follows the action's availability for this event, while visibility follows the
		// action's own enabled flag.
		setEnabled(action.isAvailable(e));
		setVisible(action.isEnabled());
	}

	@Override
	protected void fireActionPerformed(ActionEvent event)
	{
		super.fireActionPerformed( event );
        // A Swing click carries no AnActionEvent, so the action runs with the event saved by the
        // most recent update call.
        this.action.perform( this.e );
        parentGroup.setIcon3( this.icon );
	}


}
