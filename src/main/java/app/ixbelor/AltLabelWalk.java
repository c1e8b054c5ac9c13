package app.ixbelor;

import java.util.Iterator;
import java.util.Vector;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.PropertyParameterUpdater;
import app.model.updater.AttributeUpdater;
import app.model3.ElementList;
import app.model3.SyncableField;
import app.model3.Variable;
import app.uml.relations.ModelRelations;
import app.model.ModelElement3;

/**
 * A class that can update a properties list of a represented code element.
 */
public class AltLabelWalk extends AttributeUpdater {

/**
 * Create a properties updater for the specified element and properties
 * representation.
 *
 * @param		elem the model element to represent in the code
 * @param		attr the properties list of a code element to update
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public AltLabelWalk (ModelElement3 elem, SyncableField attr,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// Unlike LabelVisitor, this updater really syncs the property items.
	super (elem, attr, mod, ctx);
} //AltLabelWalk



	/**
	 * Update the items of the properties list.
	 *
	 * @param		attrs the attributes list being updated
	 * @param		mod the element list passed to the property updater
	 */
	@Override
	protected void updateAttributeList (SyncableField attrs, ElementList mod) {
		// Syncs only the current items, without model specializations.
		Variable [] vars = null;
	
		vars = attrs.getItems();
	
		(new PropertyParameterUpdater (attrs, getTracker(), context)).syncProperties (vars, mod);
	} //updateAttributeList


	/**
	 * Sync the items of the properties list with the specializations of the
	 * given model element.
	 *
	 * @param		attrs the code element being updated
	 * @param		alias the model representation of the matched element
	 * @param		mod the element list passed to the property updater
	 */
	@Override
	protected void updateAttributeListWith (SyncableField attrs,
											ModelElement3 alias,
											ElementList mod) {
		// The items are matched against the model's specializations, not its tree children.
		Iterator properties = null;
		Vector p = new Vector ();
	
		// Throws ClassCastException if the relations object is not a ModelRelations.
		properties = context.getContext().getRelations(alias).getSpecializations (alias);
		// A null iterator counts as no specializations, so the sync gets an empty array.
		if (properties != null)
			while (properties.hasNext())
				p.add (properties.next());
	
		// Sized to the collected count so toArray fills it; none found gives a zero-length array.
		ModelElement3 [] ps = new ModelElement3 [p.size()];
		p.toArray (ps);
	
		// sync properties with the specializations
		Variable [] vars = attrs.getItems();
		(new PropertyParameterUpdater (attrs, getTracker(), context)).syncPropertyParameters (ps, vars, mod);
	} //updateAttributeListWith


} //AltLabelWalk
