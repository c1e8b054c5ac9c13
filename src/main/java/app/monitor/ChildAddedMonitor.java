/*
 * Provides a property-change listener that logs each model element reported under the childAdded
 * property, with its model type, and then dumps the logger. A single instance is created lazily by
 * the private getInstance, and the constructor logs a banner when that instance is first made.
 */
package app.monitor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.model.ModelElement3;
import app.util.Logger;

public class ChildAddedMonitor implements PropertyChangeListener {
    private static ChildAddedMonitor instance;
    private ChildAddedMonitor(){
        super();
        Logger.log("<<<<<<<<<<<<<<<<<<<<<<< Model is monitored in property changes >>>>>>>>>>>>>>>>>>>>>>>>>>>. ");
    }

    /**
     * The instance is created on the first call and reused after that; there is no
     * synchronization, so concurrent first calls could each construct one.
     */
    private static ChildAddedMonitor getInstance(){
        if(instance==null) {
            instance = new ChildAddedMonitor();
        }
        return instance;
    }

    public void propertyChange(PropertyChangeEvent event) {
        // Putting the constant first makes a null property name simply not match instead of
        // throwing.
        if(("childAdded").equals(event.getPropertyName())){
            ModelElement3 elem=(ModelElement3)event.getNewValue();
            // A childAdded event with no new value is ignored, so nothing is logged or dumped for
            // it.
            if(elem!=null){
                Logger.info("add: "+elem.getModelType()+"; "+elem);
                Logger.dump();
            }
        }
    }
}
