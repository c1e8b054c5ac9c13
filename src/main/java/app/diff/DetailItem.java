package app.diff;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.model.ModelItem;

/**
 * A changed model element of the teamwork change tree: the property changes of the element
 * itself (its states), the changed elements nested under it (its blocks), and the groups of
 * its element-valued properties. It has changes while one of these holds something changed.
 */
public class DetailItem extends DescribableItem implements app2.items.ModuleBase2Item, app.items.GroupedItem, app.changes.ElementChanges,
		app.change.ChangeStateHolder, app.change.DescribableHolder, app.change.DetailGroupHolder, app.items.ParameterSection, app.model.StatefulItem, app.detail.DetailContainer {

	private final List<ChangeState> states = new ArrayList<ChangeState>();
	private final List<DetailGroup> groups = new ArrayList<DetailGroup>();
	private Set<String> wfdDiagramIds = Collections.emptySet();
	private String[] childOrder;

	public DetailItem(String id) {
		super(id);
	}

	private String caption;

	/** The caption the element is shown by, where it has one besides its name. */
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getFqName() {
		return getName();
	}

	/** The name the version control tree shows. */
	public String getDisplayName() {
		return getName();
	}

	/** The element's id, by which the tree finds the element in the project. */
	public String getFullName() {
		return getId();
	}

	public String getTooltip() {
		return getDescription();
	}

	/** The changed item this one lies in. */
	public Object getParent() {
		return getParentItem();
	}

	/** The changed items it holds. */
	public app2.items.ModuleEntry[] getEntries() {
		return getItems();
	}

	/** The names of the items it holds, in their order. */
	public String[] getNames() {
		return getChildOrder();
	}

	public String[] getAliases() {
		return getNames();
	}

	public String getTypeKey() {
		return getType();
	}

	/** The element's model type, as the revision compare sets it (setModelType). */
	public void setKind(String kind) {
		setModelType(kind);
	}

	public void setModelType(String type) {
		setType(type);
	}

	public void setModelName(String name) {
		setName(name);
	}

	public ChangeState[] getStates() {
		return states.toArray(new ChangeState[states.size()]);
	}

	public ChangeState[] getChangeStates() {
		return getStates();
	}

	public ChangeState[] getChanges() {
		return getStates();
	}

	/** The property changes, as the version control tree's nodes list them. */
	public ChangeState[] getChangeItems() {
		return getStates();
	}

	public ChangeState[] getAttributes() {
		return getStates();
	}

	public void addChange(ChangeState state) {
		states.add(state);
	}

	public void addAttribute(ChangeState state) {
		states.add(state);
	}

	public void remove(ChangeState state) {
		states.remove(state);
	}

	public void removeState(ChangeState state) {
		states.remove(state);
	}

	public void removeAttribute(ChangeState state) {
		states.remove(state);
	}

	/** The element items nested under this one. */
	public DescribableItem[] getChildItems() {
		List<DescribableItem> items = new ArrayList<DescribableItem>();
		for (ModelItem child : getChildren()) {
			if (child instanceof DescribableItem) {
				items.add((DescribableItem) child);
			}
		}
		return items.toArray(new DescribableItem[items.size()]);
	}

	public DescribableItem[] getDescribableItems() {
		return getChildItems();
	}

	public DescribableItem[] getBlocks() {
		return getChildItems();
	}

	public DescribableItem[] getDescribables() {
		return getChildItems();
	}

	public DescribableItem[] getItems() {
		return getChildItems();
	}

	public void addElement(DescribableItem item) {
		addChild(item);
	}

	public void attach(DescribableItem item) {
		addChild(item);
	}

	public void addItem(DescribableItem item) {
		addChild(item);
	}

	/** The ids of the element's children in their new order, when the order changed; else null. */
	public String[] getChildOrder() {
		return childOrder;
	}

	public void setChildOrder(String[] childOrder) {
		this.childOrder = childOrder;
	}

	public void remove(DescribableItem item) {
		getChildren().remove(item);
	}

	public DetailGroup[] getGroups() {
		return groups.toArray(new DetailGroup[groups.size()]);
	}

	public DetailGroup[] getDetailGroups() {
		return getGroups();
	}

	/** The group of the property of that name (its key); null when it did not change. */
	public DetailGroup getGroup(String name) {
		for (DetailGroup group : groups) {
			if (group.getName().equals(name)) {
				return group;
			}
		}
		return null;
	}

	public void addGroup(DetailGroup group) {
		groups.add(group);
	}

	public void attach(DetailGroup group) {
		groups.add(group);
	}

	public void removeGroup(DetailGroup group) {
		remove(group);
	}

	public void remove(DetailGroup group) {
		groups.remove(group);
	}

	/** Changed: a state that changed, a nested element with changes, or a changed group. */
	public boolean hasChanges() {
		for (ChangeState state : states) {
			if (state.isChanged()) {
				return true;
			}
		}
		for (ModelItem child : getChildren()) {
			if (!(child instanceof DetailItem) || ((DetailItem) child).hasChanges()) {
				return true;
			}
		}
		for (DetailGroup group : groups) {
			if (group.hasChildren()) {
				return true;
			}
		}
		return false;
	}

	public boolean isModified() {
		return hasChanges();
	}

	/** An item can be restored to the other version while it has changes. */
	public boolean canRestore() {
		return hasChanges();
	}

	public void setDirty(boolean dirty) {
		setChanged(dirty);
	}

	/** A hidden item is left out of the commit or update. */
	public void setHidden(boolean hidden) {
		setEnabled(!hidden);
	}

	public void setHasConflict(boolean conflict) {
		setConflict(conflict);
	}

	public Set<String> getWfdDiagramIds() {
		return wfdDiagramIds;
	}

	public void setWfdDiagramIds(Set<String> ids) {
		this.wfdDiagramIds = ids;
	}
}
