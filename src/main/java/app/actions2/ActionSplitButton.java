package app.actions2;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.editor.ui.RichTextToolBar;
import app.config2.PlatformFlags;

/**
 * split button that drops down a menu with the actions of an action set.
 */
public class ActionSplitButton extends com.jidesoft.swing.JideSplitButton implements IconTarget
{
	final ActionSet manager;

	public ActionSplitButton(ActionSet manager)
	{
		this.manager = manager;
		// Because the button always drops down, setIcon2 never replaces this icon.
		setAlwaysDropdown(true);
		setIcon(RichTextToolBar.PRINT_ICON);
		rebuildMenu();
	}
	
	public void setIcon2(Icon icon)
	{
		// set the icon only if the button does not always drop down
		if (!isAlwaysDropdown())
			setIcon(icon);
	}
	
	/**
	 * replaces the menu items with the current actions
	 */
	private void rebuildMenu()
	{
		setOpaque(false);

		// Old items are removed first so populate does not append duplicates.
		Component[] oldItems = getMenuComponents();
		int count = oldItems.length;
		for (int idx=0; idx<count; idx++)
		{
			remove(oldItems[idx]);
		}
		
		manager.populate(new SplitButtonActionSink(this, this));
		setFocusable(false);		
	}
	
	@Override
	public void setPopupMenuVisible(boolean popupVisible)
	{
		// rebuild the menu each time it is shown
		if (popupVisible)
			refreshMenu();

		super.setPopupMenuVisible(popupVisible);
	}
        @Override
        protected JMenuItem createActionComponent(Action action) {
            JMenuItem menuItem = super.createActionComponent(action);
            menuItem.setAction(action);
            menuItem.addActionListener(new SplitItemActionListener(this, action));
            // Follows the same global enable flag as the other menus.
            menuItem.setEnabled(PlatformFlags.enabledEL2);
            return menuItem;
        }

        public void refreshMenu()
        {
                rebuildMenu();
        }
}
