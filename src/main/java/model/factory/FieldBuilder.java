/*
 * Provides the list updater that BuilderFactory returns for SyncableField models. Both list hooks
 * are empty, so neither the element list nor the target is changed.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.AttributeUpdater;
import app.model3.ElementList;
import app.model3.SyncableField;

public class FieldBuilder extends AttributeUpdater {

    public FieldBuilder(final ModelElement3 target,
            final SyncableField syncModel, final ModificationTracker tracker,
            final ElementSynchronizer cliSynch) {
        super(target, syncModel, tracker, cliSynch);
    }

    /**
     * Empty; the version that also takes a target element is empty as well.
     */
    @Override
    protected void updateAttributeList(SyncableField syncModel, ElementList elements) {

    }

    @Override
    protected void updateAttributeListWith(SyncableField syncModel,
            ModelElement3 target, ElementList elements) {

    }

}
