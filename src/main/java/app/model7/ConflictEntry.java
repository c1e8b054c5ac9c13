/*
 * Mutable record of one property conflict: the property name, its old and new value, and the
 * ModelSyncAction it belongs to. Only the owner is fixed at construction; the other three fields
 * can be replaced through setters.
 */
package app.model7;

class ConflictEntry {
    private String name;
    private Object oldValue;
    private Object newValue;
    final ModelSyncAction owner;

    public ConflictEntry(ModelSyncAction owner, String name, Object oldValue, Object newValue) {
        this.owner = owner;
        this.name = name;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public Object getNewValue() {
        return newValue;
    }

    public void setNewValue(Object newValue) {
        this.newValue = newValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getOldValue() {
        return oldValue;
    }

    public void setOldValue(Object oldValue) {
        this.oldValue = oldValue;
    }
}
