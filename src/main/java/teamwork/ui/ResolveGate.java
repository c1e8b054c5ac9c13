package teamwork.ui;

import app.model.ModelItem;

/**
 * Answers both visibility and editability by asking the owning panel whether every earlier
 * conflicting item is resolved, so each unresolved query shows an error dialog.
 */
class ResolveGate implements DisplayFlags
{
	final ModelItem item;
	final EntryContainer changes;
	final PreviewPanel owner;

	ResolveGate(PreviewPanel owner, ModelItem item, EntryContainer changes)
	{
		this.owner = owner;
		this.item = item;
		this.changes = changes;
	}

	@Override
	public boolean isVisible() 
	{
		return owner.checkResolved(item, changes);
	}

	@Override
	public boolean isEditable() 
	{
		return owner.checkResolved(item, changes);
	}
}
