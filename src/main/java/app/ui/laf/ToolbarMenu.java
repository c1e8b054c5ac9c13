/*
 * Popup menu painted by its own PopupPainter delegate, which is installed together with the panel
 * background at construction; getButtonUi and getUIDelegate return that same delegate.
 */
package app.ui.laf;

import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ToolbarMenu extends SmartPopupMenu
{
	/** Delegated UI */
	private ButtonUI2 uiDelegate = new PopupPainter();

	public ToolbarMenu()
	{
		configureUI();
	}

	public JMenuItem addMenuItem(JMenuItem menuElement, int position)
	{
		// Inserts at the given position and returns the result of super.add cast back to
		// JMenuItem.
		return (JMenuItem)super.add(menuElement, position);
	}

	public ButtonUI2 getUIDelegate()
	{
		return uiDelegate;
	}

	public ButtonUI2 getButtonUi()
	{
		return getUIDelegate();
	}

	public void configureUI()
	{
		if (getUI() != getUIDelegate()) setUI((ComponentUI)getUIDelegate());
		setBackground(UIManager.getColor("Panel.background"));
	}
}
