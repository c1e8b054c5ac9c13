package app.selsatra;

import java.util.Iterator;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.flags.ModelCodeGenerator;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.model.ModelElement3;

/**
 * A code generator that emits each child of the model element for operations,
 * classes and fields; packages emit nothing.
 */
public final class ScopedWalker extends ModelCodeGenerator {

/**
 * Does nothing for packages.
 *
 * @param		model the model element of the package
 * @param		elem the package namespace
 * @param		kind the edit activity state
 * @param		subhead unused here
 * @param		mod the tracker of created/deleted code elements
 * @param		os the source sink
 * @param		ctx the context used globally within an edit cycle
 */
@Override
protected void emitPackage (ModelElement3 model, Namespace2 elem,
							char kind, boolean subhead,
							ModificationTracker mod,
							Sink os,
							ElementSynchronizer ctx) {
} //emitPackage


/**
 * Emit the operation for each child of the model element.
 *
 * @param		model the model element whose children are emitted
 * @param		elem the operation in the code
 * @param		kind the edit activity state
 * @param		subhead unused here
 * @param		mod the tracker of created/deleted code elements
 * @param		os the source sink
 * @param		ctx the context used globally within an edit cycle
 */
@Override
protected void emitOperation (ModelElement3 model, CodeMethod elem,
							char kind, boolean subhead,
							ModificationTracker mod,
							Sink os,
							ElementSynchronizer ctx) {
	// The subhead flag and sink are not passed on; only model, element, kind, tracker and context
	// reach the per-child call.
	Iterator eachRef = null;

	eachRef = ctx.getContext().getOperationTree().getChildren (model);
	// A null iterator means no children, and nothing is emitted.
	if (eachRef != null)
		while (eachRef.hasNext())
			emitOperation ((ModelElement3) eachRef.next(), elem, kind, mod, ctx);
} //emitOperation


/**
 * Emit the class for each child of the model element.
 *
 * @param		classes the model element whose children are emitted
 * @param		elem the class block in the code
 * @param		kind the edit activity state
 * @param		subhead unused here
 * @param		mod the tracker of created/deleted code elements
 * @param		os the source sink
 * @param		ctx the context used globally within an edit cycle
 */
@Override
protected void emitClass (ModelElement3 classes, Namespace elem,
							char kind, boolean subhead,
							ModificationTracker mod,
							Sink os,
							ElementSynchronizer ctx) {
	// The class tree is the source here, unlike operations, which use the operation tree.
	Iterator eachRef = null;

	eachRef = ctx.getContext().getClassTree().getChildren (classes);
	// With null or empty children, no class is emitted.
	if (eachRef != null)
		while (eachRef.hasNext())
			emitClass ((ModelElement3) eachRef.next(), elem, kind, mod, ctx);
} //emitClass


/**
 * Emit the field for each specialization of the model element.
 *
 * @param		classes the model element whose specializations are emitted
 * @param		elem the field in the code
 * @param		kind the edit activity state
 * @param		subhead unused here
 * @param		mod the tracker of created/deleted code elements
 * @param		os the source sink
 * @param		ctx the context used globally within an edit cycle
 */
@Override
protected void emitField (ModelElement3 classes, SyncableField elem,
							char kind, boolean subhead,
							ModificationTracker mod,
							Sink os,
							ElementSynchronizer ctx) {
	Iterator eachRef = null;

	// Fields come from specializations, not children.
	eachRef = ctx.getContext().getRelations(classes).getSpecializations (classes);
	// A null iterator means no specializations, and nothing is emitted.
	if (eachRef != null)
		while (eachRef.hasNext())
			emitField ((ModelElement3) eachRef.next(), elem, kind, mod, ctx);
} //emitField


} //ScopedWalker
