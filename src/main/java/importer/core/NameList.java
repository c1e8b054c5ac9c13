/*
 * Keeps an ordered list of names in an array that is rebuilt on every add or remove, with null
 * standing for the empty list.
 */
package importer.core;

public class NameList {
    /**
     * Null while empty, never a zero-length array. Removing the last name resets it to null, so
     * getNames then returns null rather than an empty array.
     */
    private String[] names;

    /**
     * Null names are ignored and duplicates are kept. Each add copies the whole array, so n adds
     * cost quadratic time.
     */
    public void addName(String name) {
        if (name == null) {
            return;
        }

        if (names == null) {
            names = new String[]{name};
        }
        else {
            int size = names.length;
            String[] tmp = new String[size + 1];
            System.arraycopy(names, 0, tmp, 0, size);
            tmp[size] = name;
            names = tmp;
        }
    }

    /**
     * Removes only the first matching name. Example: removing "b" from ["a","b","c"] copies "a"
     * from before the index and "c" from after it into a length-2 array, giving ["a","c"].
     */
    public void removeName(String name) {
        if (name == null) {
            return;
        }

        String[] tmps = names;
        int index = indexOf(name, tmps);
        if (index != -1) {
            int size = tmps.length;
            if (size == 1) {
                names = null;
            }
            else {
                String[] newNames = new String[size - 1];
                if (index > 0) {
                    System.arraycopy(tmps, 0, newNames, 0, index);
                }
                if (index < size - 1) {
                    System.arraycopy(tmps, index + 1, newNames, index, size - index-1);
                }
                names = newNames;
            }
        }
    }

    /**
     * Returns -1 for a null name or a null array, as well as when there is no match.
     */
    private int indexOf(String o, String[] es) {
        if (o != null && es != null) {
            for (int i = 0; i < es.length; i++) {
                if (o.equals(es[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String[] getNames() {
        return names;
    }

    public int getCount() {
        return (names == null) ? 0 : names.length;
    }
}
