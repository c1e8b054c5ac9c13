package app.treewalk;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.BaseUpdater;
import app.model3.ElementList;
import app.model3.Namespace2;
import app.model.ModelElement3;

/**
 * A class for a namespace representation; it leaves the namespace unchanged.
 */
public class RangeVisitor extends BaseUpdater {

/**
 * Create a peer updater for the specified element and namespace representation.
 *
 * @param		elem the model element to represent in the code
 * @param		spaces the namespace to relatively synchronize
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public RangeVisitor (ModelElement3 elem, Namespace2 spaces,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// Both overrides below are empty, so the namespace is never changed by this updater.
	super (elem, spaces, mod, ctx);
} //RangeVisitor


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelf (Namespace2 spaces, ElementList mod) {
	} //updateSelf


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelfWithModel (Namespace2 spaces, ModelElement3 ref,
										ElementList mod) {
	} //updateSelfWithModel


} //RangeVisitor
