package app.treewalk;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.AttributeUpdater;
import app.model3.ElementList;
import app.model3.SyncableField;
import app.model.ModelElement3;

/**
 * A class for the properties list of a represented code element; it leaves
 * the list unchanged.
 */
public class LabelVisitor extends AttributeUpdater {

/**
 * Create a properties updater for the specified element and properties
 * representation.
 *
 * @param		elem the model element to represent in the code
 * @param		attr the properties list of a code element to update
 * @param		mod the tracker of created/deleted code elements
 * @param		ctx the context used globally within an edit cycle
 */
public LabelVisitor (ModelElement3 elem, SyncableField attr,
							ModificationTracker mod,
							ElementSynchronizer ctx) {
	// Both list overrides below are empty, so this updater never changes the properties list it is
	// given.
	super (elem, attr, mod, ctx);
} //LabelVisitor



	/**
	 * Does nothing.
	 */
	@Override
	protected void updateAttributeList (SyncableField attrs, ElementList mod) {
	} //updateAttributeList


	/**
	 * Does nothing.
	 */
	@Override
	protected void updateAttributeListWith (SyncableField attrs,
											ModelElement3 alias,
											ElementList mod) {
	} //updateAttributeListWith


} //LabelVisitor
