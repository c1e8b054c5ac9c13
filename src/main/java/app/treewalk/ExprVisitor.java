package app.treewalk;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ItemUpdater;
import app.model3.ElementList;
import app.model3.TypeParameter2;
import app.model.ModelElement3;

/**
 * A class for a template parameter representation; it leaves the parameter
 * unchanged.
 */
public class ExprVisitor extends ItemUpdater {

/**
 * Create an updater for the specified element and template parameter.
 *
 * @param		elem the model element to represent in the code
 * @param		param the template parameter to update
 * @param		kind the edit activity state
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public ExprVisitor (ModelElement3 elem, TypeParameter2 param, int kind,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	super (elem, param, kind, mod, ctx);
} //ExprVisitor


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelf (TypeParameter2 param, ElementList mod) {
	} //updateSelf


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateSelfWithModel (TypeParameter2 param, ModelElement3 myMem,
										ElementList mod) {
	} //updateSelfWithModel


} //ExprVisitor
