/*
 * Provides static helpers that copy String or Object arrays with one element removed or inserted.
 * Also provides an instance form that collects objects in a Vector, either appending every element
 * of an array or adding single objects only when no equal one is already held. The collected
 * objects are handed back as an Object array or as their toString forms, in insertion order.
 */
package app.eclipse.integration;

import java.util.Vector;

public class ArrayUtil {
    
    /**
     * Returns a copy of the array without the element at index i, or null
     * when the array is null or has fewer than two elements.
     */
    public static String[] removeAt(String[] array, int i) {
        if (array == null || array.length <= 1) {
            return null;
        }
        // The copy is one shorter, and cnt tracks the next free slot, so every element except
        // index i keeps its order; for example [a, b, c] with i = 1 gives [a, c].
        String[] tmp = new String[array.length - 1];
        int cnt = 0;
        int max = array.length;
        for (int j = 0; j < max; j++) {
            if (j != i) {
                tmp[cnt] = array[j];
                cnt++;
            }
        }
        return tmp;
    }
    
    /**
     * Returns a copy of the array with caption inserted before the element
     * at index i.
     */
    public static String[] insertAt(String[] array, String caption, int i) {
        if (array == null || caption == null) {
            return null;
        }
        // The copy has one extra slot. When j reaches i, both the caption and the original element
        // are written, so [a, b] with i = 1 gives [a, caption, b].
        String[] tmp = new String[array != null ? array.length + 1 : 1];
        int cnt = 0;
        int max = array.length;
        for (int j = 0; j < max; j++) {
            if (j != i) {
                tmp[cnt] = array[j];
                cnt++;
            } else {
                tmp[cnt] = caption;
                cnt++;
                tmp[cnt] = array[j];
                cnt++;
            }
        }
        return tmp;
    }
    
    public static Object[] removeAt(Object[] array, int i) {
        // A one-element array gives null rather than an empty array, as the String overload does.
        if (array.length == 1) {
            return null;
        }
        Object[] tmp = new Object[array.length - 1];
        int cnt = 0;
        int max = array.length;
        for (int j = 0; j < max; j++) {
            if (j != i) {
                tmp[cnt] = array[j];
                cnt++;
            }
        }
        return tmp;
    }
    
    /**
     * Backing store for the instance methods; it keeps insertion order and allows duplicates
     * except through addIfAbsent.
     */
    private Vector<Object> objects = new Vector<Object>();
    
    public ArrayUtil() {
    }
    
    public void addAll(Object[] all) {
        if (all != null) {
            for (int i = 0; i < all.length; i++) {
                objects.add(all[i]);
            }
        }
    }
    
    public void addIfAbsent(Object obj) {
        if (obj != null) {
            // contains compares with equals, so two distinct but equal objects are stored only
            // once.
            if (!objects.contains(obj)) {
                objects.add(obj);
            }
        }
    }
    
    public int count() {
        return objects.size();
    }
    
    public Object[] toArray() {
        return objects.toArray();
    }
    
    public String[] toStringArray() {
        // The result follows the Vector's insertion order, one toString result per stored object.
        Object[] array = objects.toArray();
        String[] result = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = array[i].toString();
        }
        return result;
    }
    
    public int size() {
        return objects.size();
    }
    
    /**
     * Returns the string forms of the array without the element at index, or null as removeAt.
     */
    public static String[] stringsAt(final String[] args, final int index) {
        final String[] tmp = ArrayUtil.removeAt(args, index);
        if (tmp == null) {
            return null;
        }
        String[] res = new String[tmp.length];
        int max = tmp.length;
        for (int i = 0; i < max; i++) {
            res[i] = tmp[i].toString();
        }
        return res;
    }
}
