/*
 * Entry handle whose target is a LabelComponent; getComponent casts the target back to that type.
 */
package app.ui.label;

import app.items.BaseEntry;

public final class ComponentHandle extends BaseEntry
{
	public ComponentHandle(LabelComponent component, boolean bSecondary, String text, int x, int y)
	{
		super(component, bSecondary, text, x, y);
	}

	public LabelComponent getComponent()
	{
		return (LabelComponent)getTarget();
	}
}
