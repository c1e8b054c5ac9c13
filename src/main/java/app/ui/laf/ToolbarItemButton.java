/*
 * Menu item that carries either a dock toolbar item or a DelegatingMenuItem, depending on the
 * constructor, and paints through its own SmartMenuItemUI. Like ToolbarButton, setIcon keeps a
 * generated disabled icon in step with the main icon.
 */
package app.ui.laf;

import javax.swing.Icon;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import app.dock.ToolbarButton;
import app.icons.DisabledIcon;
import app.icons.ScaledIcon;

/**
	Menu item that is backed either by a toolbar item or by a delegating menu item.
*/
public class ToolbarItemButton extends SmartMenuItem
{
//================================================================================
//	Attributes
//================================================================================
	protected ToolbarButton item;

	/**
	 * Set by the DelegatingMenuItem constructor; the other constructor leaves it null, just as
	 * item stays null here until setItem.
	 */
	protected DelegatingMenuItem menu;

	/** Delegated UI */
	private ButtonUI2 uiDelegate = new SmartMenuItemUI(this);

//================================================================================
//	Ctors
//================================================================================
	public ToolbarItemButton(ToolbarButton item)
	{
		super();
		this.item = item;
		// The delegate field is initialised after super(), so it exists when configureUI installs
		// it.
		configureUI();
	}

	public ToolbarItemButton(DelegatingMenuItem menu)
	{
		super();
		this.menu = menu;
		configureUI();
	}

//================================================================================
//	Methods
//================================================================================
	public void setItem(ToolbarButton item)
	{
		this.item = item;
	}

	public ToolbarButton getItem()
	{
		return item;
	}

	public void setMenu(DelegatingMenuItem menu)
	{
		this.menu = menu;
	}

	public DelegatingMenuItem getMenu()
	{
		return menu;
	}

	/**
		detect DisabledIcon - UIResource, & ScaledIcon.
	*/
	public void setIcon(Icon defaultIcon)
	{
		// The old icon is read before super.setIcon so a ScaledIcon built from it is still
		// recognised. Only generated disabled icons are replaced, and a null icon clears them.
		Icon oldIcon = getIcon();
		super.setIcon(defaultIcon);
		Icon disabledIcon = getDisabledIcon();
		if ((disabledIcon instanceof UIResource) ||
			((disabledIcon instanceof ScaledIcon) &&
			 (((ScaledIcon) disabledIcon).getSourceIcon() == oldIcon)))
		{
			setDisabledIcon(defaultIcon == null ? null : new DisabledIcon(defaultIcon));
		}
	}

	public ButtonUI2 getButtonUi()
	{
		return uiDelegate;
	}

	public void configureUI()
	{
		// Installs the delegate only if it is not already the UI, and removes the border.
		if (getUI() != getButtonUi()) setUI((ComponentUI)getButtonUi());
		setBorder(null);
	}
}
