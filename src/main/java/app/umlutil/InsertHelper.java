/*
 * Builds arrays with one element inserted at a given position, through a lazily created singleton.
 */
package app.umlutil;

public class InsertHelper {

    private static InsertHelper instance = null;

    public static InsertHelper getInstance() {
        if (instance == null) {
            instance = new InsertHelper();
        }
        return instance;
    }

    /**
     * Returns a new array one longer, e.g. [A, B, C] with X at 1 gives [A, X, B, C]; index must be
     * below the length, so appending at the end gives null.
     */
    private Object[] insertAt(Object[] array, int index, Object newObject) {
        if (array != null && index >= 0 && newObject != null && array.length > index) {
            Object[] rarray = new Object[array.length + 1];
            int count = rarray.length;
            int ori = 0;
            for (int i = 0; i < count; i++) {
                if (index != i) {
                    rarray[i] = array[ori];
                    ori++;
                } else {
                    rarray[i] = newObject;
                }
            }
            return rarray;
        }
        return null;
    }
}
