package app.ixbelor;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model.ModelElement3;

/**
 * A class that can replace a code alias with reference to the code element
 * that it represents in data model.
 */
public class AltBlockReplacer extends AltObjectChildWalk {

/**
 * Create an alias updater for the specified element and alias representation.
 *
 * @param		elem the model element to represent in the code
 * @param		cm the code alias to replace
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public AltBlockReplacer (ModelElement3 elem, CodeMethod cm,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// Template parameter handling is inherited from AltObjectChildWalk.
	super (elem, cm, mod, ctx);
} //AltBlockReplacer


	//Generate a code operation for the specified model element and make it
	//the owner of the block.
	@Override
	protected CodeMethod createBlock (ModelElement3 alias,
								Namespace block,
								Sink source,
								ElementSynchronizer ctx,
								ElementList mod,
								ElementBase help) {
		CodeMethod cm = null;

		// The help argument is not used; generation uses the 'c' kind, the same as in the treewalk
		// package.
		cm = ctx.getClassWriter().generateOperationSimple (alias, block, 'c', ctx);
		// Ownership is set after generation, and the returned operation is the block's new owner.
		block.setOwner (cm);
		return cm;
	} //createBlock


} //AltBlockReplacer
