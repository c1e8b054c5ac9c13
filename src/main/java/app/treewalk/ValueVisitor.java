package app.treewalk;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ListUpdater;
import app.model3.ElementList;
import app.model3.Variable;
import app.model.ModelElement3;

/**
 * A class for a statement representation; it leaves the statements unchanged.
 */
public class ValueVisitor extends ListUpdater {

	/**
	 * Create a statement updater for the specified element and model element.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		stmts the statement list to update
	 * @param		kind the edit activity state
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 */
	public ValueVisitor (ModelElement3 elem, Variable stmts, int kind,
								ModificationTracker mod,
								ElementSynchronizer ctx) {
		// Both overrides below are empty, so the statement list is never changed by this updater.
		super (elem, stmts, kind, mod, ctx);
	} //ValueVisitor


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelf(Variable stmts, ElementList mod) {
	} //updateSelf


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelfWithModel (Variable block, ModelElement3 actions,
										ElementList mod) {
	} //updateSelfWithModel


} //ValueVisitor
