/*
 * Performs class-level synchronisation between code blocks (namespaces) and model elements under
 * one parent container. updateEntities creates an updater for each block, while reconcileEntities
 * first sets aside blocks and elements claimed by an EJB bean set. It then pairs blocks with
 * elements, searches the root package for blocks of leftover elements, and creates updaters for
 * new blocks and for model-only elements. Bean handlers run before the ordinary jobs, and every
 * class name is validated before update. Blocks attached as detached nodes that no job covers are
 * registered with PendingUpdates afterwards.
 */
package app.model.importer2;

import java.util.Vector;

import app.base3.CyraVio;
import app.base3.Sink;
import app.codesync.ModificationTracker;
import ejb.action.EjbClassHandler;
import app.ejb2.BeanFactory;
import app.ejb2.BeanSet;
import app.flags.ModelCodeGenerator;
import app.model3.ElementList;
import app.model3.ModelContainer;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.progress4.ProgressAction;
import app.util.Logger;
import v.settings2.ProjectSettings;
import model.codesync.SyncHandler;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.updater.ModelElementUpdater;
import app.model.updater.UpdaterFactory;
import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;

public class ModelUpdater {

    /**
     * The container passed to every update; it also decides whether beans are collected and where
     * the root package is searched.
     */
    private ModelContainer parentModel;
    private ModificationTracker repository;
    private ElementSynchronizer resolver;
    private SyncHandler listener;
    private UpdaterFactory mapper;

    public ModelUpdater(ModelContainer source,
            ModificationTracker context,
            ElementSynchronizer engine,
            SyncHandler handler) {
        parentModel = source;
        repository = context;
        resolver = engine;
        listener = handler;
        // engine must not be null, because the updater factory is taken from its class reader
        // here.
        mapper = resolver.getClassReader();
    }

    private ModificationTracker getRepository() {
        return this.repository;
    }

    public void updateEntities(Namespace[] blocks,
            ElementList elementList,
            Sink sink,
            ModelRepository2 cezFileStore,
            PendingUpdates force) {

        ModelElementUpdater updater;
        // A null block array is treated as empty.
        int blockCount = blocks != null ? blocks.length : 0;

        for (int i = 0; i < blockCount; i++) {
            Namespace ns = blocks[i];

            // create new mapper (or update mapper)
            updater = mapper.createBlockUpdater(ns.getModelElement(), ns, repository, resolver);

            ModelElement3 modelElement = updater.getModelElement();
            String msg = ModelCodeGenerator.validateClassName(modelElement, resolver);
            // A null message means the class name is valid; otherwise the element is logged and
            // its element count is reported to the sink so progress still advances.
            if (msg == null) {
                updater.update(parentModel, elementList, sink, cezFileStore, force, listener);
            } else {
                CyraVio.logElement(modelElement, msg);
                if (sink != null) {
                    sink.accept(ProgressAction.countModelElements(modelElement));
                }
            }
        }
    }

    /**
     * Matches the model elements with the code blocks and updates them.
     */
    public void reconcileEntities(ModelElement3[] elements,
            Namespace[] blocks,
            ElementList elementList,
            Sink sink,
            ModelRepository2 cezFileStore,
            PendingUpdates force) {

        // jobList is every updater to run in order; newJobList holds only those for blocks that
        // matched no element, which are candidates for pairing.
        Vector jobList = new Vector();
        Vector newJobList = new Vector();

        BeanSet beans;
        // Beans are collected only for Namespace2 parents; any other container uses the factory's
        // default set.
        if (parentModel instanceof Namespace2) {
            beans = BeanFactory.getInstance().collectBeans(parentModel,
                    elements, blocks, resolver);
        } else {
            beans = BeanFactory.getInstance().getDefaultBeans();
        }

        Vector packageList = new Vector();
        Vector elementVector = new Vector();
        ModelElementUpdater job;
        Namespace code;
        ModelElement3 modelElement;
        int i;
        int elementCount = elements != null ? elements.length : 0;

        // collect elements the bean set does not claim
        for (i = 0; i < elementCount; i++) {
            modelElement = elements[i];
            if (!beans.containsModel(modelElement))
                elementVector.add(modelElement);
        }

        // blocks must not be null here, and blocks the bean set claims are left to the bean
        // handlers.
        for (i = 0; i < blocks.length; i++) {
            code = blocks[i];

            if (beans.containsFeature(code)) {
                continue;
            }

            modelElement = code.getModelElement();
            // There are three outcomes: pair with a still-unmatched element; for an element in the
            // tracker's root repository, build a detached node and defer the block to packageList
            // without a job; otherwise create an updater with no element and mark it as new.
            if (elementVector.contains(modelElement)) {

                job = mapper.createBlockUpdater(modelElement, code, getRepository(), resolver);
                jobList.add(job);
                elementVector.remove(modelElement);

            } else if (modelElement != null &&
                    modelElement.getModelRepository() == getRepository().getRoot()) {

                ModelLookup.buildDetachedNode(code, modelElement, getRepository(), sink, resolver);
                packageList.add(code);
            } else {
                job = mapper.createBlockUpdater(null, code, getRepository(), resolver);
                newJobList.add(job);
                jobList.add(job);
            }
        }

        // look up the remaining elements under the root package
        elementCount = elementVector.size();
        // Iterating over an array copy lets matches be removed from elementVector inside the loop
        // without shifting indexes.
        ModelElement3[] remaining = (ModelElement3[]) elementVector.toArray(new ModelElement3[elementCount]);
        for (i = 0; i < elementCount; i++) {
            modelElement = remaining[i];
            code = ModelLookup.findFirstBlockByModel(modelElement,
                    ModelLookup.findRootPackage(parentModel));

            // has parent rooted to existing packages?

            if (code != null) {
                ModelLookup.buildDetachedNode(code, modelElement, getRepository(), sink, resolver);

                // A found block is marked 'u' unless its state is already 'c', which is kept.
                if (code.getSyncState() != 'c') {
                    code.setSyncState('u');
                }

                job = mapper.createBlockUpdater(modelElement, code, getRepository(), resolver);
                jobList.add(job);
                elementVector.remove(modelElement);

            }

        }

        // a single unmatched element is paired with the single new block
        if (elementVector.size() == 1 && newJobList.size() == 1 &&
                ProjectSettings.getVisibilityChar() == ProjectSettings.expectedVisibility) {

            job = (ModelElementUpdater) newJobList.get(0);
            modelElement = (ModelElement3) elementVector.get(0);

            job.setModelElement(modelElement);
        } else {
            for (i = 0; i < elementVector.size(); i++) {
                modelElement = (ModelElement3) elementVector.get(i);
                job = mapper.createBlockUpdater(modelElement, (Namespace) null, getRepository(), resolver);
                jobList.add(job);
            }
        }

        EjbClassHandler[] list = beans.toBeanArray();

        // Beans
        int beanCount = list != null ? list.length : 0;
        // Bean handlers run before ordinary jobs; a bean with an invalid class name is only logged
        // and is not reported to the sink.
        for (i = 0; i < beanCount; i++) {
            EjbClassHandler bean = list[i];

            Logger.warn("no yet support change parent package of entity bean....");

            String msg = ModelCodeGenerator.validateClassName(bean.getElement(), resolver);
            if (msg == null) {
                bean.applyActions(parentModel, elementList, sink, repository, resolver, cezFileStore, force, listener);
            } else {
                CyraVio.logElement(bean.getElement(), msg);
            }
        }

        for (i = 0; i < jobList.size(); i++) {
            job = (ModelElementUpdater) jobList.get(i);

            modelElement = job.getModelElement();

            // progress message
            if (modelElement != null && sink != null) {
                sink.report("Update class: " + ModelUtil.getQualifiedName(modelElement));
            }

            modelElement = job.getModelElement();

            // A block that now has its own job no longer needs deferred registration, so it is
            // taken off packageList.
            if (job.getNamespace() != null) {
                packageList.remove(job.getNamespace());
            }

            String msg = ModelCodeGenerator.validateClassName(modelElement, resolver);
            if (msg == null) {
                job.update(parentModel, elementList, sink, cezFileStore, force, listener);
            } else {
                CyraVio.logElement(modelElement, msg);
                if (sink != null) {
                    sink.accept(ProgressAction.countModelElements(modelElement));
                }
            }
        }

        // Blocks still in packageList are covered by no job and get an updater registered with
        // force; when force is null they receive none.
        if (force != null) {
            for (i = 0; i < packageList.size(); i++) {
                code = (Namespace) packageList.get(i);
                
                job = mapper.createBlockUpdater(code.getModelElement(), code, getRepository(), resolver);
                force.register(job);
            }
        }
    }
}
