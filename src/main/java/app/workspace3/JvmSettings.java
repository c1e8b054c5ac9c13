/*
 * Holds the JVM changes to apply. Heap and perm sizes are in bytes, each left at UNSET to keep the
 * current value. System properties keep the order they were added, and each is marked for whether
 * it is stored in eclipse.ini or only passed to the relaunch.
 */
package app.workspace3;

import java.util.ArrayList;
import java.util.Collection;

public class JvmSettings {
    
    public static long UNSET = -1;
    
    private long initialHeapSize = UNSET;
    private long maxHeapSize = UNSET;
    private long maxPermSize = UNSET;
    
    private Collection<SystemProperty> systemProperties 
        = new ArrayList<SystemProperty> ();
    
    public long getMaxPermSize() {
        return maxPermSize;
    }
    
    public void setMaxPermSize (long sz) {
        this.maxPermSize = sz;
    }
    
    public long getInitialHeapSize() {
        return initialHeapSize;
    }
    
    public void setInitialHeapSize (long sz) {
        this.initialHeapSize = sz;
    }
    
    public long getMaxHeapSize() {
        return maxHeapSize;
    }
    
    public void setMaxHeapSize (long sz) {
        this.maxHeapSize = sz;
    }
    
    public void addSystemProperty (String name, String value, boolean persistent) {
        systemProperties.add (new SystemProperty (name, value, persistent));
    }
    
    public SystemProperty[] getSystemProperties () {
        // A new array is built on each call, so changing it does not change the stored list.
        return systemProperties.toArray (
            new SystemProperty [systemProperties.size ()]);
    }
}
