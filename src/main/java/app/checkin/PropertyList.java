/*
 * Keeps an ordered, array-backed list of properties that copies into a new array on each add or
 * remove. A cursor set by markStart makes later adds insert at the cursor and advance it, so a
 * batch of adds lands in order at the front; clearMark returns to appending. Lookups by name
 * return the first match, and the array accessors hand out the internal array itself, or null
 * while the list is empty.
 */
package app.checkin;

import app.util.Logger;

public class PropertyList {
    private ModelProperty[] items = null;
    /**
     * -1 means append at the end; any other value is the insert position for the next add.
     */
    private int cursor = -1;

    public void markStart() {
        cursor = 0;
    }

    public void clearMark() {
        cursor = -1;
    }

    /**
     * Null is logged with a stack dump and ignored. With items [a, b], markStart and then adding x
     * and y gives [x, y, a, b] with cursor 2.
     */
    public void add(ModelProperty prop) {
        if (prop == null) {
            Logger.log(">>>>>>>>>> add a null property");
            Logger.dumpStack();

            return;
        }

        ModelProperty[] current = items;
        ModelProperty[] result;

        if (current == null) {
            result = new ModelProperty[1];

            result[0] = prop;

            if (cursor != -1) {
                cursor++;
            }
        } else {
            int length = current.length;
            ModelProperty[] grown = new ModelProperty[length + 1];

            if (cursor == -1) {
                System.arraycopy(current, 0, grown, 0, length);
                grown[length] = prop;
            } else {
                System.arraycopy(current, 0, grown, 0, cursor);
                System.arraycopy(current, cursor, grown, cursor + 1, length - cursor);
                grown[cursor++] = prop;
            }

            result = grown;
        }

        items = result;
    }

    /**
     * Matches by identity; removing the only item resets the array to null without moving the
     * cursor, and removing an item before the cursor shifts it back by one.
     */
    public void remove(ModelProperty prop) {
        ModelProperty[] current = items;
        int index = indexOf(prop, current);

        if (index != -1) {
            ModelProperty[] result;

            if (current.length == 1) {
                result = null;
            } else {
                int length = current.length;
                ModelProperty[] shrunk = new ModelProperty[length - 1];

                System.arraycopy(current, 0, shrunk, 0, index);
                System.arraycopy(current, index + 1, shrunk, index, length - index - 1);

                result = shrunk;

                if (index < cursor) {
                    cursor--;
                }
            }

            items = result;
        }
    }

    private int indexOf(ModelProperty prop, ModelProperty[] props) {
        int length = props == null ? 0 : props.length;

        for (int i = 0; i < length; i++) {
            if (props[i] == prop) {
                return i;
            }
        }

        return -1;
    }

    public ModelProperty findByName(String name) {
        ModelProperty[] current = items;
        int length = current == null ? 0 : current.length;

        for (int i = 0; i < length; i++) {
            if (current[i].getName().equals(name)) {
                return current[i];
            }
        }

        return null;
    }

    public ModelProperty[] getArray() {
        return items;
    }

    public int size() {
        return items == null ? 0 : items.length;
    }

    public void clear() {
        items = null;
        cursor = -1;
    }

    // The names the check-in comparer and relationship checker call.

    public void addProperty(ModelProperty prop) {
        add(prop);
    }

    public ModelProperty findProperty(String name) {
        return findByName(name);
    }

    public ModelProperty get(String name) {
        return findByName(name);
    }

    public ModelProperty getPropertyNamed(String name) {
        return findByName(name);
    }

    public ModelProperty[] getItems() {
        return getArray();
    }

    public ModelProperty[] getNodes() {
        return getArray();
    }

    public ModelProperty[] getParent() {
        return getArray();
    }

    public ModelProperty[] getProperties() {
        return getArray();
    }

    public ModelProperty getProperty(String name) {
        return findByName(name);
    }

    public ModelProperty[] getAll() {
        return getArray();
    }

    public ModelProperty find(String name) {
        return findByName(name);
    }
}
