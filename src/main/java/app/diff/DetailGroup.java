package app.diff;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ModelItem;

/**
 * The changes of one property of a change item whose value is itself an element (a single one)
 * or a list of elements (multiple): the property's key, the items that changed under it, and,
 * for a list, the order of its elements (the first order set is the original one) and the ids
 * it references. The group is changed while one of its items is; its change state is 0
 * (unchanged), 1 (taken) or 2 (released). A change of its conflict is fired as the "conflict"
 * property.
 */
public class DetailGroup {

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final String key;
	private final boolean multiple;
	private final List<ModelItem> items = new ArrayList<ModelItem>();
	private String[] order;
	private String[] originalOrder;
	private String[] references;
	private Boolean changed;
	private int changeState;
	private boolean expanded = true;
	private boolean highlighted;

	public DetailGroup(String key, boolean multiple) {
		this.key = key;
		this.multiple = multiple;
	}

	public String getName() {
		return key;
	}

	public String getKey() {
		return key;
	}

	public String getPropertyName() {
		return key;
	}

	/** 1 for a list of elements, 0 for a single one. */
	public int getKind() {
		return multiple ? 1 : 0;
	}

	public ModelItem[] getItems() {
		return items.toArray(new ModelItem[items.size()]);
	}

	public ModelItem[] getChildren() {
		return getItems();
	}

	public ModelItem[] getPrimaryItems() {
		return getItems();
	}

	public boolean hasChildren() {
		return !items.isEmpty();
	}

	/** A single-element group's element. */
	public ModelItem getTarget() {
		return items.isEmpty() ? null : items.get(0);
	}

	public void setItems(ModelItem[] newItems) {
		items.clear();
		items.addAll(Arrays.asList(newItems));
	}

	public void setChildren(ModelItem[] newItems) {
		setItems(newItems);
	}

	public void add(ModelItem item) {
		addItem(item);
	}

	public void addItem(ModelItem item) {
		items.add(item);
	}

	public void addDetail(ModelItem item) {
		items.add(item);
	}

	public void addElement(ModelItem item) {
		items.add(item);
	}

	public void addChild(ModelItem item) {
		items.add(item);
	}

	public String[] getOrder() {
		return order;
	}

	public void setOrder(String[] order) {
		if (originalOrder == null) {
			originalOrder = order;
		}
		this.order = order;
	}

	public Object getPayloadValue() {
		return order;
	}

	public Object getOriginalValue() {
		return originalOrder;
	}

	/** An order change to apply: the order, once it differs from the original one. */
	public Object getAction() {
		return Arrays.equals(order, originalOrder) ? null : order;
	}

	public void setValue(Object value) {
		this.order = (String[]) value;
	}

	public String[] getReferences() {
		return references;
	}

	public void setReferences(String[] references) {
		this.references = references;
	}

	/** Included in the merge: the group holds an item, or references one. */
	public boolean isIncluded() {
		return !items.isEmpty() || references != null && references.length > 0;
	}

	public boolean isChanged() {
		if (changed != null) {
			return changed.booleanValue();
		}
		for (ModelItem item : items) {
			if (item.isChanged()) {
				return true;
			}
		}
		return false;
	}

	public void setChanged(boolean changed) {
		this.changed = Boolean.valueOf(changed);
	}

	public boolean hasConflict() {
		for (ModelItem item : items) {
			if (item.isConflict()) {
				return true;
			}
		}
		return false;
	}

	public void setChangeState(int changeState) {
		this.changeState = changeState;
	}

	public int getChangeState() {
		return changeState;
	}

	public boolean isOpen() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public PropertyChangeSupport getChangeSupport() {
		return changeSupport;
	}

	@Override
	public String toString() {
		return key;
	}
}
