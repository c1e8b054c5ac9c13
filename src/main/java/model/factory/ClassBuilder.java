/*
 * Provides the block updater for Namespace sync models, with no-op hooks for creating and
 * finishing an update.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ModelElementUpdater;
import app.model3.ElementList;
import app.model3.Namespace;

public class ClassBuilder extends ModelElementUpdater {

    /**
     * Protected, so only this package and subclasses can construct it, as BuilderFactory does.
     */
    protected ClassBuilder(final ModelElement3 target, final Namespace syncModel,
            final ModificationTracker tracker, final ElementSynchronizer cliSynch) {
        super(target, syncModel, tracker, cliSynch);
    }

    @Override
    protected void createNew(Namespace syncModel, ModelElement3 target,
            ElementList elements) {

    }

    @Override
    protected void finishUpdate(Namespace syncModel, ElementList elements) {

    }

}
