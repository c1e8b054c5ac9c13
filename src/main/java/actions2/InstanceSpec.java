/*
 * Value object pairing an InstanceDataObject with either a singleton flag or a Class type, plus an
 * index; the constructor used decides which of these fields are set.
 */
package actions2;

import org.openide.loaders.InstanceDataObject;

/**
 * Holds a type or singleton flag, an index and the associated data object.
 */
public class InstanceSpec {

    private InstanceDataObject dataObject = null;

    private boolean singleton = false;
    /**
     * Stays -1 unless set by a two-argument constructor or setIndex; type stays null for the
     * boolean constructors, and singleton stays false for the Class ones.
     */
    private int index = -1;
    private Class type = null;

    public InstanceSpec(boolean singleton, int index) {
        this.singleton = singleton;
        this.index = index;
    }

    public InstanceSpec(boolean singleton) {
        this.singleton = singleton;
    }

    public InstanceSpec(Class type) {
        this.type = type;
    }

    public InstanceSpec(Class type, int index) {
        this.type = type;
        this.index = index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public int  getIndex() {
        return index;
    }

    public Class getType() {
        return type;
    }

    public boolean isSingleton() {
        return singleton;
    }

    public void setDataObject(InstanceDataObject value) {
        dataObject = value;
    }

    public InstanceDataObject getDataObject() {
        return dataObject;
    }

}
