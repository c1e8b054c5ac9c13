/*
 * Stores the text, icon and tool tip passed to the constructor and returns them as given; perform
 * is empty, so invoking the item does nothing.
 */
package app.overflow;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 * A concrete OverflowAction
 */
public class OverflowItem implements OverflowAction
{
	private Icon icon = null;
	private String text = null;
	private String toolTip = null;

	public OverflowItem(String text, Icon icon, String toolTip)
	{
		this.text = text;
		this.icon = icon;
		this.toolTip = toolTip;
	}

	public Icon getIcon() { return icon; }
	public String getText() { return text; }
	public String getToolTip() { return toolTip; }

	public void perform(ActionEvent event) { }
}
