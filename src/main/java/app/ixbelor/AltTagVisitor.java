package app.ixbelor;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.SectionUpdater;
import app.model3.ElementList;
import app.model3.Parameter2;
import app.model.ModelElement3;

/**
 * A class for a task representation; it leaves the task unchanged.
 */
public class AltTagVisitor extends SectionUpdater {

/**
 * Create a task updater for the specified element and task representation.
 *
 * @param		elem the model element to represent in the code
 * @param		tag the task to update
 * @param		kind the edit activity state
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public AltTagVisitor (ModelElement3 elem, Parameter2 tag, int kind,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// Both overrides below are empty, so the task is left unchanged.
	super (elem, tag, kind, mod, ctx);
} //AltTagVisitor


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelf (Parameter2 tag, ElementList mod) {
	} //updateSelf


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelfWithModel (Parameter2 tag, ModelElement3 act,
										ElementList mod) {
	} //updateSelfWithModel


} //AltTagVisitor
