/*
 * Implements the package, class, field and operation emit hooks of ModelCodeGenerator as no-ops. A
 * traversal that calls them therefore writes nothing to the sink and leaves the tracker and
 * synchronizer untouched.
 */
package app.lanviren;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.flags.ModelCodeGenerator;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;

public final class EmptyTraverser extends ModelCodeGenerator {

	/**
	 * Empty, so no package output is produced whatever the action or neighbor flag.
	 */
	@Override
	protected void emitPackage( final ModelElement3 classObject,
			final Namespace2 namespaceSync, final char action,
			final boolean withNeighbors, final ModificationTracker tracker,
			final Sink sinkCode,
			final ElementSynchronizer synchronizer) {

	}

	/**
	 * Empty; class elements produce no code.
	 */
	@Override
	protected void emitClass( final ModelElement3 classObject,
			final Namespace namespaceSync, final char action,
			final boolean withNeighbors, final ModificationTracker tracker,
			final Sink sinkCode,
			final ElementSynchronizer synchronizer) {

	}

	/**
	 * Empty; the lastMember flag has no effect because nothing is emitted.
	 */
	@Override
	protected void emitField( final ModelElement3 fieldObject,
			final SyncableField fieldSynch, final char visibility,
			final boolean lastMember, final ModificationTracker tracker,
			final Sink sinkCode,
			final ElementSynchronizer synchronizer) {

	}

	/**
	 * Empty; operations add nothing to the sink.
	 */
	@Override
	protected void emitOperation( final ModelElement3 methodObject,
			final CodeMethod methodSync, final char visibility,
			final boolean lastMember, final ModificationTracker tracker,
			final Sink sinkCode,
			final ElementSynchronizer synchronizer) {
	}
}
