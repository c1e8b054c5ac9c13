package app2.command;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * What the active story pane has selected, which the actions of the workbench read: the selection,
 * and whether its design or description view is shown. Each change is reported under its name
 * ("selection", "designActive", "descriptionActive").
 */
public final class SelectionContext {

	private static final SelectionContext INSTANCE = new SelectionContext();

	private final PropertyChangeSupport support = new PropertyChangeSupport(this);
	private Object selection;
	private boolean designActive;
	private boolean descriptionActive;

	private SelectionContext() {
	}

	public static SelectionContext getInstance() {
		return INSTANCE;
	}

	public Object getSelection() {
		return selection;
	}

	public void setSelection(Object selection) {
		Object old = this.selection;
		this.selection = selection;
		support.firePropertyChange("selection", old, selection);
	}

	public void clearSelection() {
		setSelection(null);
	}

	public boolean isDesignActive() {
		return designActive;
	}

	public void setDesignActive(boolean active) {
		boolean old = designActive;
		designActive = active;
		support.firePropertyChange("designActive", old, active);
	}

	public boolean isDescriptionActive() {
		return descriptionActive;
	}

	public void setDescriptionActive(boolean active) {
		boolean old = descriptionActive;
		descriptionActive = active;
		support.firePropertyChange("descriptionActive", old, active);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		support.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		support.removePropertyChangeListener(listener);
	}
}
