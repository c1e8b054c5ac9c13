/*
 * Applies one code-side package change to its model node, choosing by the package's state char:
 * 'C' syncs the owner and builds the package through the shared codegen syncer, 'D' deletes or
 * marks the node, and other states sync, update and release the package. applyChange and
 * applyDiagramChange ignore their first argument and both run applyPackage. The package, node and
 * tracker are held by the base holder and set once in the constructor.
 */
package app.sync.apply;

import app.base3.Sink;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.wrapper.GenericWrapper;
import app.model3.Namespace2;
import v.settings2.ProjectSettings;
import app.sync.holders.PackageHolder;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.util.Logger;

public class PackageUpdater extends PackageHolder {
    /**
     * Supplies the model syncer, its wrapper store and the package updater used in the update
     * branch.
     */
    private UpdateContext context;

    public PackageUpdater(Namespace2 namespace, ModelElement3 diagram,
                          ModificationTracker tracker, UpdateContext context) {
        setElement(namespace);
        setModelNode(diagram);
        setCodeContext(tracker);
        this.context = context;
    }

    /**
     * The connection value is read through the class wrapper but written through the generic
     * wrapper; with no node it stays 4.
     */
    private void applyPackage(boolean storeModel, Sink sink) {
        Namespace2 pkg = this.getElement();
        ModelElement3 pkgNode = this.getModelNode();
        GenericWrapper helper = context.getModelUpdater().getStore().
            getGenericWrapper();
        // 4 is kept when there is no model node
        int syncState = 4;
        if (pkgNode != null) {
            syncState = context.getModelUpdater().getStore().getClassWrapper().
                        getCodeModelConnection(pkgNode);
        }
        char state = pkg.getState();
        if (
                (state == 'C' || state == 'U') &&
                (syncState == 1 || syncState == 3)) {
            helper.setCodeModelConnection(pkgNode, 2);
        }
        if (state == 'C') {
            // The parent of the held node is synced with the package's owner before updatePackage
            // builds into it; the held node is not replaced.
            ModelSyncer sync = context.getModelUpdater();
            sync.syncElement(pkgNode.getParent(),
                             (Namespace2) pkg.getOwnerElement(),
                             storeModel, this.getCodeContext());
            app.codegen7.ModelSyncer.getInstance().updatePackage(
                    pkgNode, pkg, storeModel, this.getCodeContext(),
                    sink, sync);

            // The package is registered with the listener registry only when the model is being
            // stored.
            if (storeModel) {
                ListenerRegistry.getInstance().register(pkg);
            }
            helper.syncCodeModel(pkg);
        }
        else if (state == 'D') {
            // Only connection 2 deletes: with auto-save the node is removed and one step counted,
            // otherwise its connection is set to 3.
            if (syncState == 2) {
                if (ProjectSettings.isAutoSave()) {
                    if (pkgNode != null) {
                        pkgNode.delete(null);
                    }
                    if (sink != null) {
                        sink.advance(1);
                    }
                }
                else {
                    helper.setCodeModelConnection(pkgNode,
                                                  3);
                }
            }
            else {
                // Connection other than 2 counts the step and logs the skip without changing the
                // model.
                if (sink != null) {
                    sink.advance(1);
                }
                if (pkgNode != null) {
                    Logger.warn("skip delete model=" + pkgNode.getModelType() +
                         " name=" + pkgNode.getName());
                }
            }
        }
        else {
            ModelSyncer sync = context.getModelUpdater();
            // With a node, only 'U' syncs the package into it; every such state then updates
            // through the context's package updater and releases the package.
            if (pkgNode != null) {
                if (state == 'U') {
                    sync.syncOperation(pkgNode, pkg, this.getCodeContext());
                }
                if (sink != null) {
                    sink.advance(1);
                }
                context.getPackageUpdater().updatePackage(pkg, pkgNode, storeModel,
                                               this.getCodeContext(), sink);
                sync.releaseOperation(pkg);
            }
            else {
                // Without a node the step is still counted and the package released before the
                // warning.
                if (sink != null) {
                    sink.advance(1);
                }
                sync.releaseOperation(pkg);
                Logger.warn("skip update package... " +
                            pkg.getQualifiedName());
            }
        }
    }

    /**
     * owner is not used.
     */
    public void applyChange(ModelElement3 owner, boolean storeModel, Sink sink) {
        applyPackage(storeModel, sink);
    }

    /**
     * store is not used; the wrapper store always comes from the context.
     */
    public void applyDiagramChange(ModelRepository2 store, boolean storeModel,
                                   Sink sink) {
        applyPackage(storeModel, sink);
    }

}
