/*
 * Maps each kind of sync model to a builder in this package: Namespace to ClassBuilder,
 * SyncableField to FieldBuilder, Namespace2 to TypeParamBuilder, CodeMethod to MethodBuilder or
 * OverloadMethodBuilder, Parameter2 to ParameterBuilder, Variable to TypeArgBuilder and
 * TypeParameter2 to AnnotationBuilder. Every call builds a new instance and passes its arguments
 * through unchanged. Each builder overrides its update hooks with empty bodies, so the builders
 * add no update logic of their own.
 */
package model.factory;

import app.codesync.ModificationTracker;
import app.model.ModelElement3;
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

public class BuilderFactory implements UpdaterFactory {

    @Override
    public ModelElementUpdater createBlockUpdater(ModelElement3 target,
            Namespace syncModel, ModificationTracker tracker, ElementSynchronizer cliSynch) {
        // ClassBuilder's constructor is protected; this call compiles because the factory shares
        // its package.
        return new ClassBuilder(target, syncModel, tracker, cliSynch);
    }

    @Override
    public AttributeUpdater createListUpdater(ModelElement3 target,
            SyncableField syncModel, ModificationTracker tracker,
            ElementSynchronizer cliSynch) {
        return new FieldBuilder(target, syncModel, tracker, cliSynch);
    }

    @Override
    public BaseUpdater createUpdater(ModelElement3 target, Namespace2 syncModel,
            ModificationTracker tracker, ElementSynchronizer cliSynch) {
        // Namespace2 models, unlike Namespace ones, get the type parameter builder.
        return new TypeParamBuilder(target, syncModel, tracker, cliSynch);
    }

    @Override
    public OperationUpdater createCollectionUpdater(ModelElement3 target,
            CodeMethod syncModel, ModificationTracker tracker, ElementSynchronizer cliSynch) {
        return new MethodBuilder(target, syncModel, tracker, cliSynch);
    }

    @Override
    public SectionUpdater createSectionUpdater(ModelElement3 target,
            Parameter2 syncModel, int transition, ModificationTracker tracker,
            ElementSynchronizer cliSynch) {
        // The section, sequence and item updaters take a transition value, which is forwarded as
        // is.
        return new ParameterBuilder(target, syncModel, transition, tracker, cliSynch);
    }

    @Override
    public ListUpdater createSequenceUpdater(ModelElement3 target, Variable syncModel,
            int transition, ModificationTracker tracker, ElementSynchronizer cliSynch) {
        return new TypeArgBuilder(target, syncModel, transition, tracker, cliSynch);
    }

    @Override
    public ItemUpdater createItemUpdater(ModelElement3 target, TypeParameter2 syncModel,
            int transition, ModificationTracker tracker, ElementSynchronizer cliSynch) {
        return new AnnotationBuilder(target, syncModel, transition, tracker, cliSynch);
    }

    @Override
    public OperationUpdater createLegacyCollectionUpdater(
            ModelElement3 target, CodeMethod syncModel,
            ModificationTracker tracker, ElementSynchronizer cliSynch) {
        // The legacy path differs only in the class returned: OverloadMethodBuilder adds nothing
        // to MethodBuilder beyond its constructor.
        return new OverloadMethodBuilder(target, syncModel, tracker, cliSynch);
    }

}
