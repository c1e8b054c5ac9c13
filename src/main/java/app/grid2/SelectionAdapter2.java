package app.grid2;

import java.util.ArrayList;

import app.trigger.editor.HostedStyleProvider;
import app.model.ModelElement3;
import app.dnd.SelectionHost;

/**
 * Adapts the SelectionHost interface to the trigger pane and its row layout. Items are the
 * layout's HostedStyleProvider rows, and elements come from those rows. The insertion point is
 * stored in the layout.
 */
class SelectionAdapter2 implements SelectionHost
{
	final TriggerPane editor;

	SelectionAdapter2(TriggerPane editor)
	{
		this.editor = editor;
	}

	public void requestLayout()
	{
		editor.ensureLayoutUpdated();
	}

	public void selectItems(ArrayList sel)
	{
		// Every entry in sel must be a HostedStyleProvider, or toArray throws ArrayStoreException.
		editor.layout.selectRows((HostedStyleProvider[])sel.toArray(new HostedStyleProvider[sel.size()]));
	}

	public void setInsertionPoint(int index)
	{
		editor.layout.setInsertionIndex(index);
	}

	public void moveSelected()
	{
		editor.moveSelectedTriggers();
	}

	public int getInsertionPoint()
	{
		return editor.layout.getInsertionIndex();
	}

	public ModelElement3 getElementOf(Object item)
	{
		// Casts the item, so it must be a HostedStyleProvider row.
		return ((HostedStyleProvider)item).getElement();
	}

	public Object[] getItems()
	{
		return editor.layout.getRows();
	}

	public void deselectAll()
	{
		editor.layout.deselectAll();
	}
}
