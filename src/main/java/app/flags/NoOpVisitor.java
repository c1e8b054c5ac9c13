/*
 * Extends ModelCodeGenerator with empty overrides of the operation, package, class and field emit
 * hooks; each returns at once and ignores its state character, force flag, tracker, progress sink
 * and synchronizer, so generating through this type produces nothing.
 */
package app.flags;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.SyncableField;
import app.base3.Sink;
import app.model.ModelElement3;

/**
 * Its four overrides match those of NoOpHandler in the same package, only declared in another
 * order, so the two classes behave the same for these hooks.
 */
class NoOpVisitor extends ModelCodeGenerator {
    @Override
    protected void emitOperation(ModelElement3 node, CodeMethod operation,
            char method, boolean force, ModificationTracker tracker, Sink monitor, ElementSynchronizer util) {

    }

    @Override
    protected void emitPackage(ModelElement3 node, Namespace2 container,
            char containerState, boolean force, ModificationTracker tracker, Sink monitor, ElementSynchronizer util) {

    }

    @Override
    protected void emitClass(ModelElement3 node, Namespace element, char state,
            boolean updateModel, ModificationTracker tracker, Sink monitor, ElementSynchronizer util) {

    }

    @Override
    protected void emitField(ModelElement3 node, SyncableField feature,
            char featureState, boolean forceUpdate, ModificationTracker tracker, Sink monitor, ElementSynchronizer util) {

    }
}
