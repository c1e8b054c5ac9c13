/*
 * Placeholder item: activate does nothing and it is always disabled.
 */
package ui.model;

public class InertItem extends ToolItem2
{
	public void activate()
	{
	}

	public boolean isEnabled()
	{
		return false;
	}
}
