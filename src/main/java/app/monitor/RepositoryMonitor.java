/*
 * Provides a repository listener that reacts only to removals. When the removed element's model
 * type is Class, it dumps the logger; the add, change, rename, move and property callbacks do
 * nothing. One instance is made lazily by the private getInstance, and its constructor logs a
 * banner the first time.
 */
package app.monitor;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.util.Logger;

public class RepositoryMonitor implements ModelListener {
    private static RepositoryMonitor instance;

    private RepositoryMonitor(){
        super();
        Logger.log("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<< ModelRepository is monitored by me >>>>>>>>>>>>>>>>>>>>>>>>>>>>>....");
    }

    /**
     * Lazy creation without synchronization; the first call builds the instance and logs the
     * banner, and later calls return the same object.
     */
    private static RepositoryMonitor getInstance(){
        if(instance==null) {
            instance = new RepositoryMonitor();
        }
        return instance;
    }

    public void onModelAdded(ModelRepository2 source, ModelElement3 child) {
    }

    public void onModelRemoved(ModelRepository2 source, ModelElement3 element) {
        // The literal comes first, so a null model type just fails the test. The element itself
        // must not be null, because getModelType is called on it.
        if( "Class".equals(element.getModelType())){
            Logger.dump();
        }
    }

    public void onModelChanged(ModelRepository2 source, ModelElement3 child) {
    }

    public void onModelRenamed(ModelRepository2 source, ModelElement3 child) {
    }

    public void onModelMoved(ModelRepository2 source, ModelElement3 child, int fromIndex, int toIndex) {
    }

    public void onModelPropertyChanged(ModelRepository2 source, String propName, Object oldValue, Object newValue) {
    }
}
