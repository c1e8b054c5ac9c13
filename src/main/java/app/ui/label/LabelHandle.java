package app.ui.label;

import app.items.BaseEntry;

/**
 * Entry handle whose target is a DiagramLabel; getLabel casts the target back to that type.
 */
public final class LabelHandle extends BaseEntry
{
	public LabelHandle(DiagramLabel label, boolean bSecondary, String text, int x, int y)
	{
		super(label, bSecondary, text, x, y);
	}
	
	public DiagramLabel getLabel()
	{
		return (DiagramLabel)getTarget();
	}
}
