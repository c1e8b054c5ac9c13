package app.overflow;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * Represents an action that can be shown either in a tool bar or a menu.
 */
public interface OverflowAction
{
	/**
	 * The tool bar button shows only the icon and tool tip; the overflow menu also shows the text.
	 */
	public Icon getIcon();
	public String getText();
	public String getToolTip();
	public void perform(ActionEvent event);
}
