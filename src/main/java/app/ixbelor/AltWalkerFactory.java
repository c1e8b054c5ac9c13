package app.ixbelor;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.AttributeUpdater;
import app.model.updater.BaseUpdater;
import app.model.updater.ItemUpdater;
import app.model.updater.ListUpdater;
import app.model.updater.ModelElementUpdater;
import app.model.updater.OperationUpdater;
import app.model.updater.SectionUpdater;
import app.model.updater.UpdaterFactory;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model.ModelElement3;

/**
 * A factory that creates the updaters of this package for each kind of
 * code element.
 */
public class AltWalkerFactory implements UpdaterFactory {

/**
 * Create default factory.
 */
public AltWalkerFactory () {
	// Stateless; every create method builds a new updater from this package.
	super ();
} //AltWalkerFactory


	/**
	 * Create an updater for the specified element and block representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		theBlock the code block to update
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the block
	 */
	public ModelElementUpdater createBlockUpdater (ModelElement3 elem, Namespace theBlock,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// Block updates sync template parameters from the class tree children.
		return new AltBlockChildWalk (elem, theBlock, mod, ctx);
	} //createBlockUpdater


	/**
	 * Create an updater for the specified element and properties list.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		attr the properties list to update
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the properties list
	 */
	public AttributeUpdater createListUpdater (ModelElement3 elem, SyncableField attr,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// Unlike WalkerFactory, the properties list updater here syncs items against
		// specializations.
		return new AltLabelWalk (elem, attr, mod, ctx);
	} //createListUpdater


	/**
	 * Create an updater for the specified element and namespace representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		assoc the namespace to update
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the namespace
	 */
	public BaseUpdater createUpdater (ModelElement3 elem, Namespace2 assoc,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// The namespace updater here is a no-op.
		return new AltRangeVisitor (elem, assoc, mod, ctx);
	} //createUpdater


	/**
	 * Create an updater for the specified element and operation representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		param the operation to update
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the operation
	 */
	public OperationUpdater createCollectionUpdater (ModelElement3 elem, CodeMethod param,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// Operation updates sync template parameters from the operation tree children.
		return new AltObjectChildWalk (elem, param, mod, ctx);
	} //createCollectionUpdater


	/**
	 * Create an updater for the specified element and task representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		task the task to update
	 * @param		kind the edit activity state
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the task
	 */
	public SectionUpdater createSectionUpdater (ModelElement3 elem, Parameter2 task,
										int kind,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// The task updater here is a no-op; kind only reaches its superclass.
		return new AltTagVisitor (elem, task, kind, mod, ctx);
	} //createSectionUpdater


	/**
	 * Create an updater for the specified element and statement representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		stmts the statement to update
	 * @param		kind the edit activity state
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the statement
	 */
	public ListUpdater createSequenceUpdater (ModelElement3 elem, Variable stmts,
										int kind,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// The statement updater here is a no-op.
		return new AltValueVisitor (elem, stmts, kind, mod, ctx);
	} //createSequenceUpdater


	/**
	 * Create an updater for the specified element and template parameter.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		param the template parameter to update
	 * @param		kind the edit activity state
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the template parameter
	 */
	public ItemUpdater createItemUpdater (ModelElement3 elem, TypeParameter2 param,
										int kind,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// The template parameter updater here is a no-op, so each parameter itself is left
		// unchanged.
		return new AltExprVisitor (elem, param, kind, mod, ctx);
	} //createItemUpdater


	/**
	 * Create an updater for the specified element and alias representation.
	 *
	 * @param		elem the model element to represent in the code
	 * @param		cm the code alias to replace
	 * @param		mod the tracker of created/deleted code elements
	 * @param		ctx the context used globally within an edit cycle
	 * @return		an updater for the alias
	 */
	public OperationUpdater createLegacyCollectionUpdater (ModelElement3 elem, CodeMethod cm,
										ModificationTracker mod,
										ElementSynchronizer ctx) {
		// Replacement generates a new owning operation in addition to the operation sync it
		// inherits.
		return new AltBlockReplacer (elem, cm, mod, ctx);
	} //createLegacyCollectionUpdater


} //AltWalkerFactory
