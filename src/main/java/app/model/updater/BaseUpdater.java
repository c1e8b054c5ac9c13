/*
 * Synchronizes one code namespace with its linked model node and then walks its children.
 * updateNode picks a branch from the model connection state and from whether the model node or the
 * code element is missing: it detaches the element, creates it through the class writer, or syncs
 * it in place and calls updateTree. updateTree compares the model's ticket with the element's id
 * to either update children from code alone or reconcile them with the model, ending in one of the
 * two abstract hooks. Element, model node and tracker live in the inherited holder.
 */
package app.model.updater;

import app.codesync.ModificationTracker;
import app.sync.holders.PackageHolder;
import app.model.importer2.ElementSynchronizer;
import app.model.importer2.ModelUpdater;
import app.model.importer2.PackageUpdater;
import app.model.importer2.PendingUpdates;
import app.util.Logger;
import app.codegen7.ModelLookup;
import app.progress4.ProgressAction;
import app.model3.ElementList;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.base3.Sink;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import v.settings2.ProjectSettings;
import model.codesync.SyncHandler;
import app.model.wrapper.GenericWrapper;
import app.model.wrapper.ModelWrapper;

public abstract class BaseUpdater extends PackageHolder {
    /**
     * Supplies the class writer, the wrapper context and the sync methods that every step below
     * uses; set once by the constructor.
     */
    protected ElementSynchronizer context;

    /**
     * Stores the code element, model node and tracker in the holder before any update method reads
     * them back through the getters.
     */
    public BaseUpdater(ModelElement3 artifact, Namespace2 element, ModificationTracker tracker, ElementSynchronizer ctx) {
        setElement(element);
        setModelNode(artifact);
        setCodeContext(tracker);
        this.context = ctx;
    }

    /**
     * Regenerates the package from the held model node with state 'o', both flags true and no
     * progress sink, then applies the code signature recursively to the generated result.
     */
    public void refresh(Namespace2 element, SyncHandler handler) {
        ModelElement3 modelElement = getModelNode();
        ModelWrapper.applyCodeSignatureRecursively(context.getClassWriter()
                .generatePackage(modelElement, element, 'o', true,
                        true, getCodeContext(), null, context, handler));
    }

    /**
     * Requires a synchronizer whose context and class writer are set; when the model node is null
     * the held element must be non-null, since the detach branch calls it directly.
     */
    public void updateNode(Namespace2 element, ElementList parent, Sink monitor, ModelRepository2 repo, PendingUpdates pendingUpdates, SyncHandler handler) {
        Namespace2 workElement = getElement();
        ModelElement3 refModel = getModelNode();
        GenericWrapper builder = context.getContext().getGenericWrapper();
        // 4 is the state used when there is no model node; otherwise the wrapper reports the
        // connection state of the model node.
        int state = 4;
        if(refModel != null) {
            state = builder.getCodeModelConnection(refModel);
        }

        // In connection state 3 nothing is synchronized: the monitor only advances by the number
        // of model elements counted under the node, and children are not visited.
        if(state == 3) {
            // Only report progress for this connection state
            if(monitor != null) {
                monitor.advance(ProgressAction.countModelElements(refModel));
            }
        } else {
            // State 1 is rewritten to 2, then the normal path below continues.
            if(state == 1) {
                builder.setCodeModelConnection(refModel, 2);
            }

            if(refModel == null) {
                // No linked model node: detach the element
                workElement.updateQualifiedName();
                // Then update children
                updateChildren(parent, monitor, repo, pendingUpdates, handler);
                // Children are updated before the element is marked 'd'. With the default
                // visibility setting the passed element is added to the parent list and the work
                // element is detached from its parent; otherwise it is detached with false and
                // nothing is listed.
                if(ProjectSettings.getVisibilityChar() == ProjectSettings.DEFAULT_VISIBILITY) {
                    workElement.setState('d');
                    parent.addItem(element);
                    workElement.detachFromParent();
                } else {
                    workElement.setState('d');
                    workElement.detach(false);
                }
                // The detached element is registered with the tracker in both visibility cases.
                getCodeContext().addListener(workElement);
            } else if(workElement == null) {
                // Create missing package
                parent.addItem(context.getClassWriter()
                        .generatePackage(refModel, element, 'c', true,
                                true, getCodeContext(), monitor, context, handler));
            } else {
                // A failure while relinking is logged and swallowed so the package sync below
                // still runs.
                try {
                    ModelElement3 oldDoc = workElement.getDiagram();
                    if(oldDoc != null && oldDoc != refModel) {
                        Logger.warn(oldDoc.getModelType() + " model changed!! old="
                                + oldDoc.getName() + "; new=" + refModel.getName());
                        // Linked model changed. Update reference.
                        workElement.setDiagram(refModel);
                    }
                } catch (Throwable t) {
                    Logger.error(t);
                }
                // The id is read before syncing and is later compared with the model ticket in
                // updateTree.
                int ticket = workElement.getId();

                // First, synchronize package
                if(workElement.getState() == 'c') {
                    // An element already in state 'c' is listed without a sync call.
                    parent.addItem(workElement);
                } else {
                    // When the sync reports a change the name is recomputed, the element is listed
                    // and set to 'u'; without a change it is listed only if its state is already
                    // 'o' or 'u', so any other state stays out of the parent list.
                    if(context.syncPackage(refModel, workElement)) {
                        workElement.updateQualifiedName();
                        parent.addItem(workElement);
                        workElement.setState('u');
                    } else if(workElement.getState() == 'o') {
                        parent.addItem(workElement);
                    } else if(workElement.getState() == 'u') {
                        parent.addItem(workElement);
                    }
                }
                // Progress life cycle
                if(monitor != null) {
                    // Advances one step for this package before its children are processed.
                    monitor.advance(1);
                }

                // Now, verify children
                updateTree(parent, monitor, ticket, pendingUpdates, handler);
            }
        }
    }

    /**
     * Runs only on the detach path. For sub-namespaces and then for namespace members, a link to a
     * model node with no repository or another repository is cleared, and a link into the given
     * repository gets a detached node built; each group is then handed to its updater. A null
     * array counts as zero entries in the loop but is still passed on.
     */
    private void updateChildren(ElementList parent, Sink monitor, ModelRepository2 repo, PendingUpdates pendingUpdates, SyncHandler handler) {
        Namespace2 workElement = getElement();

        // Unlink sub-namespaces that belong to another repository
        Namespace2[] namespaces = workElement.getSubNamespaces();
        int nsCount = namespaces != null ? namespaces.length : 0;
        for(int i=0; i < nsCount; i++) {
            // Check namespace
            Namespace2 ns = namespaces[i];
            ModelElement3 nsModel = ns.getDiagram();
            ModelRepository2 nsModelRepo = nsModel != null ? nsModel.getModelRepository() : null;
            if(nsModelRepo == null || nsModelRepo != repo) {
                ns.setDiagram((ModelElement3)null);
            } else {
                ModelLookup.buildDetachedNode(ns, nsModel, getCodeContext(), monitor, context);
            }
        }
        // Then update children of namespaces
        new PackageUpdater(workElement, getCodeContext(), context, handler)
                .updatePackages(namespaces, parent, monitor, repo, pendingUpdates);

        // Get entities, interfaces etc
        Namespace[] children = workElement.getNamespaceArray();
        nsCount = children != null ? children.length : 0;
        for(int i=0; i < nsCount; i++) {
            // Check namespace
            Namespace ns = children[i];
            ModelElement3 nsModel = ns.getDiagram();
            ModelRepository2 nsModelRepo = nsModel != null ? nsModel.getModelRepository() : null;
            if(nsModelRepo == null || nsModelRepo != repo) {
                ns.setDiagram((ModelElement3)null);
            } else {
                ModelLookup.buildDetachedNode(ns, nsModel, getCodeContext(), monitor, context);
            }
        }
        // Then update children of namespaces
        new ModelUpdater(workElement, getCodeContext(), context, handler)
                .updateEntities(children, parent, monitor, repo, pendingUpdates);
    }

    /**
     * Requires a non-null model node. Example: element id 10 and model ticket 7 gives 7 < 10, so
     * children are updated from code alone and updateSelf runs; a ticket of 10 or more takes the
     * reconcile path with the handler's nested and child classes and ends in updateSelfWithModel.
     * Packages are processed before entities on both paths, and the element itself last.
     */
    public void updateTree(ElementList parent, Sink monitor, int ticket, PendingUpdates pendingUpdates, SyncHandler handler) {
        Namespace2 workNode = getElement();
        ModelElement3 docNode = getModelNode();
        ModelRepository2 docRepo = docNode.getModelRepository();

        // Get current ticket
        int curTicket = ModificationTracker.computeTicket(docNode);
        // Now, compare tickets
        if(curTicket < ticket) {
            Namespace2[] namespaces = workNode.getSubNamespaces();
            // Update namespaces
            new PackageUpdater(workNode, getCodeContext(), context, handler)
                    .updatePackages(namespaces, parent, monitor, docRepo, pendingUpdates);

            // Get entities, interfaces etc
            Namespace[] children = workNode.getNamespaceArray();
            // Then update children of namespaces
            new ModelUpdater(workNode, getCodeContext(), context, handler)
                    .updateEntities(children, parent, monitor, docRepo, pendingUpdates);

            updateSelf(workNode, parent);
        } else {
            ModelElement3[] importedPackages = handler.getNestedClasses(docNode);
            Namespace2[] namespaces = workNode.getSubNamespaces();
            // Update namespaces
            new PackageUpdater(workNode, getCodeContext(), context, handler)
                    .reconcilePackages(importedPackages, namespaces, parent, monitor, docRepo, pendingUpdates);

            // Get entities, interfaces etc
            ModelElement3[] importedClasses = handler.collectChildClasses(docNode);
            Namespace[] children = workNode.getNamespaceArray();
            // Then update children of namespaces
            new ModelUpdater(workNode, getCodeContext(), context, handler).reconcileEntities(importedClasses, children, parent, monitor, docRepo, pendingUpdates);

            updateSelfWithModel(workNode, docNode, parent);
        }
    }

    /**
     * Subclass hooks called last by updateTree, after all children: updateSelf on the code-only
     * path, updateSelfWithModel with the model node on the reconcile path.
     */
    protected abstract void updateSelf(Namespace2 workElement, ElementList parent);
    protected abstract void updateSelfWithModel(Namespace2 workElement, ModelElement3 updateHint, ElementList parent);

}
