/*
 * Typed wrapper over ObjectList that adds, clears and returns InstanceSpec entries.
 */
package actions2;

import app.mitatec.ObjectList;

public class InstanceSpecList extends ObjectList {
    public InstanceSpecList() {
    }

    public boolean add(InstanceSpec spec) {
        return addItem(spec);
    }

    public void clear() {
        clearItems();
    }

    /**
     * Returns null rather than an empty array when toArray gives null or nothing; otherwise each
     * item is cast to InstanceSpec.
     */
    public InstanceSpec[] getEntries() {
        Object[] objects = toArray();
        if (objects != null && objects.length > 0) {
            InstanceSpec[] result = new InstanceSpec[objects.length];
            int count = objects.length;
            for (int i = 0; i < count; ++i) {
                result[i] = (InstanceSpec) objects[i];
            }
            return result;
        }
        return null;
    }
}
