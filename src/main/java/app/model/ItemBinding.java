package app.model;

import java.util.ArrayList;
import java.util.List;

import app.changes.ChangeType;
import app.diff.ChangeState;

/**
 * One changed entry of a project document in the teamwork change tree: the entry's id and name, how
 * it changed (added, deleted or modified), its position in the new and the old list, the property
 * changes it carries and the nested entries that changed under it.
 */
public class ItemBinding implements app.changes.ChangeList {

	private final String id;
	private final ChangeType type;
	private String name;
	private int index = -1;
	private int oldIndex = -1;
	private final List<ChangeState> changes = new ArrayList<ChangeState>();
	private final List<ItemBinding> children = new ArrayList<ItemBinding>();

	public ItemBinding(String id, ChangeType type) {
		this.id = id;
		this.type = type;
		this.name = id;
	}

	public String getId() {
		return id;
	}

	public ChangeType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The title of the entry's group in the change panel: its name. */
	public String getTitle() {
		return name;
	}

	/**
	 * Whether the user picks, property by property, which side of the entry to keep: so for a
	 * modified entry; an added or deleted one is taken or left whole.
	 */
	public boolean isEditable() {
		return type == ChangeType.MODIFIED;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getOldIndex() {
		return oldIndex;
	}

	public void setOldIndex(int oldIndex) {
		this.oldIndex = oldIndex;
	}

	public void addChange(ChangeState change) {
		changes.add(change);
		change.setTarget(this);
	}

	public void removeChange(ChangeState change) {
		changes.remove(change);
	}

	public ChangeState[] getChanges() {
		return changes.toArray(new ChangeState[changes.size()]);
	}

	/** The property changes, as the change tree lists them. */
	public ChangeState[] getItems() {
		return getChanges();
	}

	public void addBinding(ItemBinding child) {
		children.add(child);
	}

	public void removeBinding(ItemBinding child) {
		children.remove(child);
	}

	public ItemBinding[] getBindings() {
		return getChildren();
	}

	public ItemBinding[] getChildren() {
		return children.toArray(new ItemBinding[children.size()]);
	}

	/** The nested entries, as the change tree groups them. */
	public ItemBinding[] getSubGroups() {
		return getChildren();
	}

	/** An added or deleted entry is a change by itself; a modified one only when something in it changed. */
	public boolean isModified() {
		return type != ChangeType.MODIFIED || !changes.isEmpty() || !children.isEmpty();
	}
}
