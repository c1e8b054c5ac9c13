package app.ixbelor;

import java.util.Iterator;
import java.util.Vector;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.TemplateParameterUpdater;
import app.model.updater.ModelElementUpdater;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.TypeParameter2;
import app.model.ModelElement3;

/**
 * A class that can update a code block with reference to the code element
 * that it represents in data model.
 */
public class AltBlockChildWalk extends ModelElementUpdater {

/**
 * Create a block updater for the specified element and block representation.
 *
 * @param		elem the model element to represent in the code
 * @param		block the code block to update
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
protected AltBlockChildWalk (ModelElement3 elem, Namespace block,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// The superclass keeps the element, block, tracker and context used by the overrides below.
	super (elem, block, mod, ctx);
} //AltBlockChildWalk


	/**
	 * Sync the template parameters of the block with the children of the model element.
	 *
	 * @param		block the code element matched with model element
	 * @param		elem the model representation of the matched element
	 * @param		mod the element list passed to the template updater
	 */
	@Override
	protected void createNew (Namespace block, ModelElement3 elem, ElementList mod) {
		// The children are gathered into a Vector because the updater needs an array, and the
		// iterator's size is not known up front.
		Iterator templates = null;
		Vector t = new Vector ();

		templates = context.getContext().getClassTree().getChildren (elem);
		// A null iterator counts as no children, so the sync gets an empty array.
		if (templates != null)
			while (templates.hasNext())
				t.add (templates.next());
	
		// Sized from the Vector so toArray fills it in place; zero children give a zero-length
		// array.
		ModelElement3 [] ts = new ModelElement3 [t.size()];
		t.toArray (ts);
	
		// sync template parameters with the model children
		TypeParameter2 [] tps = block.getTypeParameters();
		(new TemplateParameterUpdater (block, getTracker(), context)).syncTemplateParameters (ts, tps, mod);
	} //createNew


	/**
	 * Update the template parameters of the block.
	 *
	 * @param		alias the code block to update
	 * @param		mod the element list passed to the template updater
	 */
	@Override
	protected void finishUpdate (Namespace alias, ElementList mod) {
		// Only the block's existing type parameters are synced, with no model children involved.
		TypeParameter2 [] fields = alias.getTypeParameters ();
	
		(new TemplateParameterUpdater (alias, getTracker(), context)).syncTemplates (fields, mod);
	} //finishUpdate


} //AltBlockChildWalk
