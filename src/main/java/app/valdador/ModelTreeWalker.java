/*
 * Overrides the emit hooks of ModelCodeGenerator so that each walks the children of the given
 * element and passes every child to the inherited synchronize method for its kind, with no text
 * written here. Class children come from the namespace navigator, field children from the
 * element's relations, and operation children from the operation navigator, all taken from the
 * synchronizer's context. The emit state, region character, tracker and synchronizer are passed
 * through unchanged to each child. Packages are not walked.
 */
package app.valdador;

import java.util.Iterator;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.flags.ModelCodeGenerator;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.uml.relations.ModelRelations;
import app.model.ModelElement3;

public final class ModelTreeWalker extends ModelCodeGenerator {

	//~ Methods

	@Override
	protected void emitClass(
			ModelElement3 modelElement,
			Namespace emitState,
			final char regionToSynchronize,
			boolean flag,
			ModificationTracker modificationTracker,
			Sink textSink,
			final ElementSynchronizer elementSynchronizer) {
		// Each class child goes to synchronizeNamespace with the same emit state.
		Iterator children =
			elementSynchronizer.getContext().getNamespaceNavigator().getChildren(modelElement);

		// A null iterator means there are no children, and the method returns without doing
		// anything.
		if (children != null) {
			while (children.hasNext()) {
				synchronizeNamespace(
						(ModelElement3) children.next(),
						emitState,
						regionToSynchronize,
						modificationTracker,
						elementSynchronizer);
			}
		}
	}

	@Override
	protected void emitField(
			ModelElement3 modelElement,
			SyncableField emitState,
			final char regionToSynchronize,
			boolean flag,
			ModificationTracker modificationTracker,
			Sink textSink,
			final ElementSynchronizer elementSynchronizer) {
		// Field children come from this element's relations instead of a navigator.
		ModelRelations modelRelations =
			elementSynchronizer.getContext().getRelations(modelElement);
		Iterator children = modelRelations.getRelatedElements(modelElement);

		// The same null guard as for classes applies.
		if (children != null) {
			while (children.hasNext()) {
				// Each child is cast to ModelElement3, and any other object throws
				// ClassCastException.
				synchronizeField(
						(ModelElement3) children.next(),
						emitState,
						regionToSynchronize,
						modificationTracker,
						elementSynchronizer);
			}
		}
	}

	@Override
	protected void emitOperation(
			ModelElement3 modelElement,
			CodeMethod emitState,
			final char regionToSynchronize,
			boolean flag,
			ModificationTracker modificationTracker,
			Sink textSink,
			final ElementSynchronizer elementSynchronizer) {
		// Operation children are read from the operation navigator.
		Iterator children =
			elementSynchronizer.getContext().getOperationNavigator().getChildren(modelElement);

		// A null iterator leaves the operation untouched.
		if (children != null) {
			while (children.hasNext()) {
				synchronizeOperation(
						(ModelElement3) children.next(),
						emitState,
						regionToSynchronize,
						modificationTracker,
						elementSynchronizer);
			}
		}
	}

	/**
	 * Package elements are not visited: no children are read and nothing is synchronized.
	 */
	@Override
	protected void emitPackage(
			ModelElement3 modelElement,
			Namespace2 emitState,
			final char regionToSynchronize,
			boolean flag,
			ModificationTracker modificationTracker,
			Sink textSink,
			final ElementSynchronizer elementSynchronizer) {
	}
}
