/*
 * Presents one change entry as an item: the old stream is the content, the new stream is the
 * alternate content, and the merged stream is the source. Entries in group 'A' are read-only, have
 * no alternate content and show an empty title. Names, titles and labels come straight from the
 * entry name, bypassing the formatting in ItemBase.
 */
package app.model7;

import java.awt.Component;

import app.undo2.EditAction;
import app.undo2.Lifecycle;

public class ProjectEntryItem extends ItemBase {

	private final app.checkin.ChangeEntry entry;
	private final Component component;
	
	public ProjectEntryItem(final app.checkin.ChangeEntry entry, final Component comp,
			final ModelContext context) {
		super(context);
		this.entry = entry;
		this.component = comp;
	}

	@Override
	public String getName() {
		return entry.getName();
	}

	@Override
	public boolean isReadOnly() {
		return entry.getGroup() == 'A';
	}

	@Override
	public boolean isPresent() {
		return entry.isConflicted();
	}

	@Override
	public Object getContent() {
		return entry.getOldStream();
	}
	
	@Override
	public Object getAltContent() {
		return entry.getGroup() == 'A' ? null : entry.getNewStream();
	}
	
	@Override
	public Object getSource() {
		return entry.getMergedStream();
	}
	
	@Override
	protected String getKey() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return entry.getName();
	}

	@Override
	public String getTitle() {
		return entry.getGroup() == 'A' ? "" : entry.getName();
	}

	@Override
	public String getLabel() {
		return entry.getName();
	}
	
	@Override
	public int getPriority() {
		return entry.getRevision();
	}

	@Override
	public int getIndex() {
		return entry.getIndex();
	}
	
	@Override
	public app.checkin.ModelProperty[] getChildren() {
		return null;
	}
	
	@Override
	public boolean canEdit() {
		return true;
	}
	
	@Override
	public boolean canDelete() {
		return true;
	}
	
	@Override
	public boolean isDirty() {
		return false;
	}
	
	@Override
	public boolean hasContent() {
		return entry.getOldStream() != null && isModelFile(entry.getName());
	}
	
	@Override
	public boolean hasPreview() {
		return entry.getNewStream() != null && isModelFile(entry.getName());
	}
	
	@Override
	public boolean hasFile() {
		return entry.getMergedStream() != null && isModelFile(entry.getName());
	}
	
	@Override
	public EditAction createViewModel() {
		return new app.undo2.StreamEditAction(entry);
	}
	
	/**
	 * Returning null here also makes the inherited createForceOverwriteAction return null for this
	 * item.
	 */
	@Override
	public EditAction createSecondaryView() {
		return null;
	}
	
	@Override
	public EditAction createEditor() {
		return new app.undo2.StreamRestoreAction(entry);
	}

	@Override
	public Lifecycle createRenderer() {
		return new app.undo2.SourceViewer(entry, component);
	}
	
	/**
	 * Names ending in .sxw, .vps or .zip are not treated as models, so hasContent, hasPreview and
	 * hasFile report false for them even when the stream exists. A null name also counts as no
	 * model.
	 */
	private boolean isModelFile(final String name) {
		return name != null && !name.endsWith(".sxw") && !name.endsWith(".vps") && !name.endsWith(".zip");
	}
}
