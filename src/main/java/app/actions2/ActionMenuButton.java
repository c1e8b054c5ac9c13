package app.actions2;

import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.config2.PlatformFlags;
import app.editor.ui.IconButtonPanel;
import app.editor.ui.RichTextToolBar;
import app.i18n.LanguageManager;
import app2.menus.ActionMenuControl;

/**
 * button that shows a popup menu with the actions of an action set.
 * the button icon reflects the currently selected action.
 */
public class ActionMenuButton extends IconButtonPanel implements ActionMenuControl,IconTarget
{
	ActionSet manager;
	
	/**
	 * creates a popup menu button for the given action set.
	 */
	public ActionMenuButton(ActionSet manager)
	{
          // The factory needs the button but cannot get it before this constructor runs, so the
          // owner is attached afterwards.
          super(new ActionPopupFactory(manager));
          ((ActionPopupFactory)super.getMenuProvider()).setOwner(this);
          this.manager = manager;
          init();
	}
        
	// sets the menu target to be the given icon
	public void setIcon2(Icon icon)
	{
		setButtonIcon(icon);
	}
                
	protected void init()
	{
		configure();
	}
	
	/**
	 * configures the button
	 */
	protected void configure()
	{
		// opaque
		setOpaque(false);
		
		// The maximum size is fixed to the preferred size so layouts do not stretch the button.
		Dimension size = getPreferredSize();
		setMaximumSize(size);
		
		setFocusable(false);
                
	}

	/**
	 * reapplies the button configuration
	 */
	public void refresh()
	{
		// sets all the button preferences
		configure();
	}
	
	/**
	 * creates an "Add" submenu holding the actions of the manager
	 */
	public JMenuItem createAddMenu()
	{
		refresh();
		
		JMenu submenu = new JMenu(LanguageManager.getInstance().translate("Add"));                        
		submenu.setIcon(RichTextToolBar.PRINT_ICON);	
		// Each call builds a new submenu from the actions as they stand now.
		manager.populate(new MenuActionSink(this, submenu));
		submenu.setEnabled(isEnabled());
		return submenu;
	}
	
	/**
	 * creates a menu item that makes the action the manager's current one when chosen
	 */
	JMenuItem createMenuItem(Action action)
	{
		JMenuItem item = new JMenuItem(action);
		item.addActionListener(new MenuItemActionListener(this, action));
		// Every item's enabled state follows the global flag, whatever the action itself reports.
		item.setEnabled(PlatformFlags.enabledEL2);
		return item;
	}
	
	@Override
	public JButton createButton()
	{
		JButton button = super.createButton();
		button.setFocusable(false);
		return button;
	}
	
	public JButton createIconButton(ImageIcon icon)
	{
		JButton button = super.createImageButton(icon);
		button.setFocusable(false);
		return button;
	}
}
