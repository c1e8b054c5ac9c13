package codemodel.persistence;

import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * This class has the same tracking behaviour as ClassPackageTracker: it keeps a duplicate-free
 * list of the "Class" and "Package" elements added to the repository.
 */
public class ClassPackageWatcher
    implements ModelListener {

    private Vector trackedElements;

    /**
     * Untrack element.
     *
     * @param element ref element.
     */
    private void untrack(ModelElement3 element){
        if(this.trackedElements != null){
            this.trackedElements.remove(element);
        }
    }

    /**
     * Track element.
     *
     * @param element ref element.
     */
    private void track(ModelElement3 element){
        boolean containsNode = false;

        if(this.trackedElements != null){
            containsNode = this.trackedElements.contains(element);

        } else {
            // The list is created on the first add. Until then there is nothing to remove, and
            // getTrackedElements returns null.
            this.trackedElements = new Vector();
        }

        if(!containsNode){
            // Each element appears only once, even if it is added repeatedly, because of the
            // contains check above.
            this.trackedElements.add(element);
        }
    }

    /**
     * Add element into repository.
     *
     * @param source repository.
     * @param element.
     */
    public void elementAdded(ModelRepository2 source, ModelElement3 element){
        String modelType = element.getModelType();

        // Only exact "Class" or "Package" model types are watched. Every other type is ignored.
        if("Class".equals(modelType) ||
                "Package".equals(modelType)){

            track(element);
        }
    }

    /**
     * Remove element from repository.
     *
     * @param source repository.
     * @param element.
     */
    public void elementRemoved(ModelRepository2 source, ModelElement3 element){
        String modelType = element.getModelType();

        if("Class".equals(modelType) ||
                "Package".equals(modelType)){

            untrack(element);
        }
    }

    /**
     * Move element in repository.
     *
     * @param source repository.
     * @param element.
     * @param oldIndex current index.
     * @param newIndex new index.
     */
    public void elementMoved(ModelRepository2 source, ModelElement3 element,
                             int oldIndex, int newIndex){

        // no operation
    }

    /**
     * Change element in repository.
     *
     * @param source repository.
     * @param element.
     */
    public void elementChanged(ModelRepository2 source, ModelElement3 element){
        // no operation
    }

    /**
     * Refresh element in repository.
     *
     * @param source repository.
     * @param element.
     */
    public void elementRefreshed(ModelRepository2 source, ModelElement3 element){
        // no operation
    }

    public void propertyChanged(ModelRepository2 source, String name, Object oldValue, Object newValue){
        // no operation
    }

    /**
     * Retrieve tracked elements.
     *
     * @return elements.
     */
    public ModelElement3[] getTrackedElements(){
        // Returns null when no element was ever tracked, so callers must check for null before
        // reading the array.
        ModelElement3[] elements = null;

        if(this.trackedElements != null){
            elements = new ModelElement3[this.trackedElements.size()];
            this.trackedElements.toArray(elements);
        }

        return elements;
    }
}
