package app.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import app.project.Project2;

/**
 * An item of the teamwork change tree: a model element or diagram that differs between the local
 * and the server project. It knows the project it is read from, whether it changed, whether it is
 * in conflict (and enabled, that is taken into the commit or update), whether the tree shows it
 * in bold (emphasized) and with its own label (labelled, else the struck-through label), and its
 * tooltip. A change of its state is fired as a property change with the item as source; the tree
 * listens to the "conflict" property.
 */
public class ModelItem implements ChangeItem {

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final String id;
	private String name;
	private Project2 project;
	private boolean changed = true;
	private boolean conflict;
	private boolean enabled = true;
	private boolean emphasized;
	private boolean labelled = true;
	private String tooltip;

	public ModelItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Project2 getProject() {
		return project;
	}

	/** Reads the item from another project; fires "project". */
	public void setProject(Project2 project) {
		Project2 old = this.project;
		this.project = project;
		changeSupport.firePropertyChange("project", old, project);
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		boolean old = this.changed;
		this.changed = changed;
		changeSupport.firePropertyChange("changed", old, changed);
	}

	public boolean isConflict() {
		return conflict;
	}

	public void setConflict(boolean conflict) {
		boolean old = this.conflict;
		this.conflict = conflict;
		changeSupport.firePropertyChange("conflict", old, conflict);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		boolean old = this.enabled;
		this.enabled = enabled;
		changeSupport.firePropertyChange("enabled", old, enabled);
	}

	public boolean isEmphasized() {
		return emphasized;
	}

	public void setEmphasized(boolean emphasized) {
		boolean old = this.emphasized;
		this.emphasized = emphasized;
		changeSupport.firePropertyChange("emphasized", old, emphasized);
	}

	public boolean isLabelled() {
		return labelled;
	}

	public void setLabelled(boolean labelled) {
		boolean old = this.labelled;
		this.labelled = labelled;
		changeSupport.firePropertyChange("labelled", old, labelled);
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	private boolean skipped;
	private boolean deferred;
	private String message;
	private boolean modified;
	private int state;

	/** Edited in the merge views since it was last applied or reset. */
	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The last step taken on the item in the merge views: 1 applied, 2 reset. */
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/** Applies the item to the project in its three passes. */
	public void load(Project2 project) throws Exception {
		prepare(project);
		apply(project);
		finish(project);
	}

	public String getLabel() {
		return getName();
	}

	public String getPath() {
		return getName();
	}

	/** An item stands for a change as long as it was not marked unchanged. */
	public boolean hasChanges() {
		return isChanged();
	}

	/** Whether the item is taken into the commit or update (it is enabled). */
	public boolean isChecked() {
		return isEnabled();
	}

	public boolean isActive() {
		return isEnabled();
	}

	public boolean isConflicted() {
		return isConflict();
	}

	/** A skipped item is listed but never sent: the files the teamwork client keeps to itself. */
	public boolean isSkipped() {
		return skipped;
	}

	public void setSkipped(boolean skipped) {
		this.skipped = skipped;
	}

	/** A valid item is shown with its own label; an invalid one is listed but struck through. */
	public boolean isValid() {
		return isLabelled();
	}

	public void setValid(boolean valid) {
		setLabelled(valid);
	}

	/** A deferred item is applied after the others: use case statements and settings files. */
	public boolean isDeferred() {
		return deferred;
	}

	public void markDeferred() {
		deferred = true;
	}

	/** An item that is applied again from its definition, since the project lost it. */
	public boolean isRecreate() {
		return false;
	}

	/** Whether applying this item runs outside the project's batch mode. */
	public boolean skipsBatch() {
		return isDeferred();
	}

	public String getDescription() {
		return getTooltip();
	}

	public boolean hasDescription() {
		return getTooltip() != null && getTooltip().length() > 0;
	}

	/** What went wrong when the item was applied, or null. */
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/** An item whose application failed, or that is still in conflict with the project. */
	public boolean hasError() {
		return message != null || isConflict();
	}

	/** Binds the item to the project it will be applied to. */
	public void attach(Project2 project) {
		setProject(project);
	}

	/**
	 * The three passes that apply the items to a project: every item is prepared, then applied,
	 * then completed, so that an item may rely on what another made in an earlier pass. An item
	 * that changes nothing in the model itself (a file, a resource) leaves them as they are.
	 */
	public void prepareFor(Project2 project) {
		attach(project);
	}

	public void applyTo(Project2 project) {
	}

	public void finalizeFor(Project2 project) {
	}

	public void prepare(Project2 project) {
		prepareFor(project);
	}

	public void apply(Project2 project) {
		applyTo(project);
	}

	/** The second pass as the copier names it: the item is applied to the project. */
	public void copy(Project2 project) {
		applyTo(project);
	}

	public void finish(Project2 project) {
		finalizeFor(project);
	}

	public void resolve(Project2 project) {
		applyTo(project);
	}

	public void complete(Project2 project) {
		finalizeFor(project);
	}

	public PropertyChangeSupport getChangeSupport() {
		return changeSupport;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	/**
	 * The first pass as the change tree runs it: the item is prepared for the project, and what
	 * went wrong with it goes to the collector, which the tree shows in one message.
	 */
	public void prepare(teamwork.changes.MessageCollector collector, Project2 project) {
		prepareFor(project);
		if (getMessage() != null) {
			collector.addMessage(getMessage());
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
