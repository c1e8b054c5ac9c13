package app.model;

import app.change.ChangeSet;
import app.changes.PropertyChange;
import app.diff.ChangeState;

/**
 * The property changes of an item that holds others (a diagram and its shapes), which the compare
 * panes list as the container's own rows and a comparison records as property changes; its model
 * type and title are the diagram's.
 */
public class ContainerItem extends ChangeSet implements app.changes.ChangeTarget, app.items.PropertyItem {

	private String modelType;
	private String title;

	public ContainerItem(String id) {
		super(id);
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Each change is kept as a property change. */
	@Override
	public void add(ChangeState change) {
		super.add(change instanceof PropertyChange ? change : new PropertyChange(change));
	}

	public void addChange(ChangeState change) {
		add(change);
	}

	public void addPropertyChange(PropertyChange change) {
		add(change);
	}

	public void removePropertyChange(PropertyChange change) {
		remove(change);
	}

	public PropertyChange[] getPropertyChanges() {
		ChangeState[] changes = getChanges();
		PropertyChange[] result = new PropertyChange[changes.length];
		for (int i = 0; i < changes.length; i++) {
			result[i] = (PropertyChange) changes[i];
		}
		return result;
	}

	public ChangeState[] getStates() {
		return getChanges();
	}

	public ChangeState[] getAttributes() {
		return getChanges();
	}

	public void addAttribute(ChangeState state) {
		add(state);
	}

	public void removeAttribute(ChangeState state) {
		remove(state);
	}
}
