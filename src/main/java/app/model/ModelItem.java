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
public class ModelItem {

	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);
	private final String id;
	private final String name;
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

	public PropertyChangeSupport getChangeSupport() {
		return changeSupport;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public String toString() {
		return name;
	}
}
