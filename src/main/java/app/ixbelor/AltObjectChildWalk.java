package app.ixbelor;

import java.util.Iterator;
import java.util.Vector;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.TemplateParameterUpdater;
import app.model.updater.OperationUpdater;
import app.model3.CodeMethod;
import app.model3.ElementList;
import app.model3.TypeParameter2;
import app.model.ModelElement3;

/**
 * A class that can update an operation with reference to the code element
 * that it represents in data model.
 */
public class AltObjectChildWalk extends OperationUpdater {

/**
 * Create an operation updater for the specified element and operation representation.
 *
 * @param		elem the model element to represent in the code
 * @param		sc the operation to update
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public AltObjectChildWalk (ModelElement3 elem, CodeMethod sc,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// The superclass keeps the element, operation, tracker and context used by the overrides
	// below.
	super (elem, sc, mod, ctx);
} //AltObjectChildWalk


	/**
	 * Sync the template parameters of the operation with the children of the
	 * given model element.
	 *
	 * @param		sub the code element being updated
	 * @param		step the model representation of the matched element
	 * @param		mod the element list passed to the template updater
	 */
	@Override
	protected void updateOperationWith (CodeMethod sub, ModelElement3 step,
										ElementList mod) {
		// Children come from the operation tree, as in ObjectChildWalk.
		Iterator params = null;
		Vector p = new Vector ();
	
		params = context.getContext().getOperationTree().getChildren (step);
		// A null iterator counts as no children, so the sync still runs with an empty array.
		if (params != null)
			while (params.hasNext())
				p.add (params.next());
	
		// Sized to the collected count so toArray fills this array in place.
		ModelElement3 [] ps = new ModelElement3 [p.size()];
		p.toArray (ps);
	
		// sync template parameters with the model children
		TypeParameter2 [] tps = sub.getTypeParameters();
		(new TemplateParameterUpdater (sub, getTracker(), context)).syncTemplateParameters (ps, tps, mod);
	} //updateOperationWith


	/**
	 * Update the template parameters of the operation.
	 *
	 * @param		sub the code element to update
	 * @param		mod the element list passed to the template updater
	 */
	@Override
	protected void updateOperations (CodeMethod sub, ElementList mod) {
		// Syncs existing type parameters only, without model children.
		TypeParameter2 [] fields = sub.getTypeParameters ();
	
		(new TemplateParameterUpdater (sub, getTracker(), context)).syncTemplates (fields, mod);
	} //updateOperations


} //AltObjectChildWalk
