package app.treewalk;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model.ModelElement3;

/**
 * A class that can replace a code alias with reference to the code element
 * that it represents in data model.
 */
public class BlockReplacer extends ObjectChildWalk {

/**
 * Create an alias updater for the specified element and alias representation.
 *
 * @param		elem the model element to represent in the code
 * @param		cm the code alias to replace
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public BlockReplacer (ModelElement3 elem, CodeMethod cm,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// All template parameter handling is inherited from ObjectChildWalk; this class only adds
	// createBlock.
	super (elem, cm, mod, ctx);
} //BlockReplacer


	/**
	 * Generate a code operation for the specified model element and make it
	 * the owner of the block.
	 *
	 * @param		alias the model element to generate the operation for
	 * @param		block the code block that gets the new owner
	 * @param		source the source sink
	 * @param		ctx the context used globally within an edit cycle
	 * @param		mod the element list of the edit
	 * @return		the operation created
	 */
	protected CodeMethod createBlock (ModelElement3 alias,
								Namespace block,
								Sink source,
								ElementSynchronizer ctx,
								ElementList mod) {
		CodeMethod cm = null;

		// The 'c' kind is passed through unchanged to the class writer, which builds the operation
		// from the model element inside the given block.
		cm = ctx.getClassWriter().generateOperationSimple (alias, block, 'c', ctx);
		// The owner is set after generation so the block hangs under the new operation; callers
		// get that same operation back.
		block.setOwner (cm);
		return cm;
	} //createBlock


} //BlockReplacer
