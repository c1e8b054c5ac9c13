package app.undo2;

import java.util.ArrayList;

import app.checkin.ModelElement2;

public class ElementTracker {
	// Element on which operation is performed 
	private final ModelElement2 owner;
	// Dependencies affected by operation
	private ArrayList children = new ArrayList();
	
	public ElementTracker(ModelElement2 owner) {
		this.owner = owner;
	}
	
	/**
	 * Applies each dependency change straight away, so restoreAll can undo them later.
	 */
	public void build() {
		ModelElement2[] dependents = this.owner.getLinkedElements();
		if (dependents != null) {
			for (ModelElement2 dependent : dependents) {
				// Only track orphan links and elements that need persisting
				if (dependent.isOrphanLink() || dependent.needsPersist()) {
					ElementDependencyChange thread = new ElementDependencyChange(dependent);
					thread.execute();
					children.add(thread);
				}				
			}
		}
	}
	
	/**
	 * Undoes in insertion order, not in reverse.
	 */
	public void restoreAll() {		
		for (EditAction thread : (ArrayList<EditAction>) children) {
			thread.undo();
		}
	}
}
