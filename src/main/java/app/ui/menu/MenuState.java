/*
 * Holder of state tied to a GeneralizationSetSupport: a diagram element, a growable item list, a
 * generalization set and two flags. setComplete and setDisjoint write into the changed and locked
 * flags, so isChanged and isLocked return those values.
 */
package app.ui.menu;

import java.util.ArrayList;

import app.model.GeneralizationSet;
import app.model.ModelElement3;

class MenuState	{
	final GeneralizationSetSupport owner;
	private ModelElement3 diagram;
	private ArrayList items;
	private boolean changed;
	private boolean locked;
	private GeneralizationSet generalizationSet;

	MenuState(GeneralizationSetSupport owner) {
		this.owner = owner;
		diagram = null;
		// getItems returns this list itself, so callers share it and see each other's changes.
		items = new ArrayList(20);
		changed = false;
		locked = false;
		generalizationSet = null;
	}

	final GeneralizationSet getGeneralizationSet() {
		return generalizationSet;
	}

	void setGeneralizationSet(GeneralizationSet newSet) {
		generalizationSet = newSet;
	}

	final ArrayList getItems() {
		return items;
	}

	final boolean isChanged() {
		return changed;
	}

	private void setChanged(boolean newState) {
		changed = newState;
	}

	/** Whether the set is complete, kept as the changed flag. */
	final void setComplete(boolean complete) {
		setChanged(complete);
	}

	/** Whether the set is disjoint, kept as the locked flag. */
	final void setDisjoint(boolean disjoint) {
		setLocked(disjoint);
	}

	final boolean isLocked() {
		return locked;
	}

	final void setLocked(boolean newState) {
		locked = newState;
	}

	final ModelElement3 getDiagram() {
		return diagram;
	}

	void setDiagram(ModelElement3 newDiagram) {
		diagram = newDiagram;
	}
}
