package app.progress4;

import java.util.Vector;

import app.base3.CompositeBuilder;
import app.base3.CyraVio;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model3.ModelElement2;
import app.progress3.ProgressTask;
import model.codesync.SyncHandler;

/**
 * The base of the tasks that sync the UML model to the code model: they run under the IDE's
 * synchronizer, build code elements with the element synchronizer and write the changes to the
 * tracker (monitor); their progress steps are the model elements they go through.
 */
public abstract class ProgressAction extends ProgressTask {

    private final CompositeBuilder context;
    private final ElementSynchronizer builder;
    protected ModificationTracker monitor;

    protected ProgressAction(CompositeBuilder context, ElementSynchronizer builder) {
        this.context = context;
        this.builder = builder;
    }

    protected abstract void doProgress();

    @Override
    protected void doWork() {
        doProgress();
    }

    /** The IDE's synchronizer the task runs under. */
    public CyraVio getModelAccess() {
        return (CyraVio) context;
    }

    public ElementSynchronizer getContext() {
        return builder;
    }

    /** The element and all the elements under it; none for no element. */
    public static int countModelElements(ModelElement3 element) {
        if (element == null) {
            return 0;
        }
        int count = 1;
        ModelElement3[] children = element.toChildrenArray();
        if (children != null) {
            for (ModelElement3 child : children) {
                count += countModelElements(child);
            }
        }
        return count;
    }

    /**
     * The element, its members, and the packages and classes under it that the model access takes
     * in (the classes it leaves out are not counted).
     */
    public static int countModelElements(ModelElement3 element, SyncHandler mapper) {
        if (element == null) {
            return 0;
        }
        int count = 1;
        ModelElement3[] children = element.toChildrenArray();
        for (int i = 0, size = children != null ? children.length : 0; i < size; i++) {
            String type = children[i].getModelType();
            if (!"Class".equals(type) && !"Package".equals(type)) {
                count++;
            }
        }
        ModelElement3[] packages = mapper.getChildPackages(element);
        for (int i = 0, size = packages != null ? packages.length : 0; i < size; i++) {
            count += countModelElements(packages[i], mapper);
        }
        ModelElement3[] classes = mapper.collectChildClasses(element);
        for (int i = 0, size = classes != null ? classes.length : 0; i < size; i++) {
            count += countModelElements(classes[i], mapper);
        }
        return count;
    }

    /** The nodes none of whose ancestors is among them: a package brings its classes along. */
    protected ModelElement3[] filterRootNodes(ModelElement3[] nodes) {
        Vector<ModelElement3> roots = new Vector<>();
        for (int i = 0, size = nodes != null ? nodes.length : 0; i < size; i++) {
            boolean nested = false;
            for (ModelElement3 parent = nodes[i].getParent(); parent != null && !nested; parent = parent.getParent()) {
                for (int j = 0; j < size && !nested; j++) {
                    nested = nodes[j] == parent;
                }
            }
            if (!nested) {
                roots.add(nodes[i]);
            }
        }
        return roots.toArray(new ModelElement3[roots.size()]);
    }

    /** The elements the synchronizer does not leave alone (isSkipped). */
    protected ModelElement2[] filterElements(ModelElement2[] elements) {
        Vector<ModelElement2> kept = new Vector<>();
        for (int i = 0, size = elements != null ? elements.length : 0; i < size; i++) {
            if (!context.isSkipped(elements[i])) {
                kept.add(elements[i]);
            }
        }
        return kept.toArray(new ModelElement2[kept.size()]);
    }

    /** Has the IDE check that the code of each element is still there. */
    protected void collectElements(ModelElement2[] elements) {
        getModelAccess().checkElements(elements);
    }
}
