package codemodel.persistence;

import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Records every element of type "Class" or "Package" added to the repository, without duplicates,
 * in the order they were added.
 */
public class ClassPackageTracker implements ModelListener {

    private Vector trackedElements;

    private void track(ModelElement3 element){
        boolean containsNode = false;

        if(this.trackedElements != null){
            containsNode = this.trackedElements.contains(element);

        } else {
            // The list is created lazily on the first tracked element. Until then
            // getTrackedElements returns null.
            this.trackedElements = new Vector();
        }

        if(!containsNode){
            // The contains check keeps the list free of duplicates. It costs linear time per add.
            this.trackedElements.add(element);
        }
    }

    private void untrack(ModelElement3 element){
        if(this.trackedElements != null){
            // Removing an element that was never tracked does nothing.
            this.trackedElements.remove(element);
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

        // The type names are compared with exact case, and a null model type is never tracked.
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
        // Returns null, not an empty array, when nothing has ever been tracked. After all elements
        // are removed it returns an empty array.
        ModelElement3[] elements = null;

        if(this.trackedElements != null){
            elements = new ModelElement3[this.trackedElements.size()];
            this.trackedElements.toArray(elements);
        }

        return elements;
    }
}
