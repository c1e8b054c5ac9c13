package app.ui.label;

import app.items.EntryInfo;
import app.items.ItemModel;
import app.items.ListItem2;

/**
 * Entry model for a LabelComponent; it builds ComponentHandle entries from the component's text
 * and accepts only ComponentHandle entries.
 */
class LabelSet extends ItemModel<ComponentHandle>
{
	final LabelComponent label;

	LabelSet(LabelComponent label)
	{
		this.label = label;
	}

	protected String getText()
	{
		return label.getText2();
	}

	protected ListItem2 createEntry(boolean bSecondary, EntryInfo info)
	{
		// Each entry takes its text and position from the EntryInfo and targets this component.
		return new ComponentHandle(label, bSecondary, info.getText(), info.getX(), info.getY());
	}

	protected boolean acceptsEntry(ListItem2 e)
	{
		return e instanceof ComponentHandle;
	}
}
