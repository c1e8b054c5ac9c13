/*
 * Creates the updater for each kind of code element, from packages down to type parameters, from a
 * model node, the element, a tracker and a synchronizer. The section, sequence and item methods
 * also take the element's position within its owner, which their updaters use when inserting and
 * marking later siblings. Two methods return an operation updater from the same parameters.
 */
package app.model.updater;

import app.codesync.ModificationTracker;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model3.Parameter2;
import app.model3.SyncableField;
import app.model3.TypeParameter2;
import app.model3.Variable;
import app.model.ModelElement3;

public interface UpdaterFactory {

    /**
     * The namespace may be null; BaseUpdater then generates the missing package from the model
     * node.
     */
    BaseUpdater createUpdater(ModelElement3 node, Namespace2 namespace,
            ModificationTracker tracker, ElementSynchronizer context);

    ModelElementUpdater createBlockUpdater(ModelElement3 node, Namespace parent,
            ModificationTracker tracker, ElementSynchronizer context);

    AttributeUpdater createListUpdater(ModelElement3 node, SyncableField entity,
            ModificationTracker tracker, ElementSynchronizer context);

    OperationUpdater createCollectionUpdater(ModelElement3 node, CodeMethod codeMethod,
            ModificationTracker tracker, ElementSynchronizer context);

    /**
     * The index is the parameter's position in its method.
     */
    SectionUpdater createSectionUpdater(ModelElement3 node, Parameter2 parameter,
            int sectionIndex, ModificationTracker tracker, ElementSynchronizer context);

    ListUpdater createSequenceUpdater(ModelElement3 node, Variable collectionVar,
            int collectionIndex, ModificationTracker tracker, ElementSynchronizer context);

    ItemUpdater createItemUpdater(ModelElement3 node, TypeParameter2 typeParameter,
            int typeIndex, ModificationTracker tracker, ElementSynchronizer context);

    /**
     * Takes the same arguments and returns the same type as createCollectionUpdater.
     */
    OperationUpdater createLegacyCollectionUpdater(ModelElement3 node, CodeMethod codeMethod,
            ModificationTracker tracker, ElementSynchronizer context);
}
