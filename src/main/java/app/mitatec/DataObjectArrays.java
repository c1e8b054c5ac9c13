/*
 * Reorders or grows DataObject arrays into new arrays: moveDataObject places a name-matched item
 * at a target index, and insertDataObject builds an array one slot longer through insertObject and
 * casts it back. Bad input yields null.
 */
package app.mitatec;

import org.openide.loaders.DataObject;

public class DataObjectArrays {

    private static DataObjectArrays instance = null;

    /**
     * Created lazily on the first call and then shared.
     */
    public static DataObjectArrays getInstance() {

        if(instance == null)
            instance = new DataObjectArrays();

        return instance;
    }

    public DataObject[] moveDataObject(DataObject[] src, DataObject item,
        int index) {

        if(src == null || item == null || index < 0)
            return null;
        /** Target array of the same length */
        DataObject[] dst = new DataObject[src.length];

        /** Find current index */
        int n = src.length;
        int ndx = -1;
        for(int i=0; i < n; i++) {
            // Matching is by name, and the passed item, not src[ndx], is written into the result.
            if(src[i].getName().equals(item.getName())) {
                ndx = i;
                break;
            }
        }
        if(ndx < 0)
            return null;
        
        // j walks src and skips the item's old slot; for [A,B,C,D], item C and index 0 this gives
        // [C,A,B,D].
        for(int i=0, j=0; i < n; i++) {
            if(index == i)
                dst[i] = item;
            else {
                if(j == ndx)
                    j++;
                dst[i] = src[j++];
            }
        }
        return dst;
    }

    public DataObject[] insertDataObject(Object[] src, int at, Object item) {
        /** Increase src by one, and add the item at position at */
        Object[] objects = insertObject(src, at, item);
        if(objects != null) {
            int n = objects.length;
            DataObject[] dst = new DataObject[n];
            for(int i=0; i < n; i++)
                dst[i] = (DataObject)objects[i];
            return dst;
        }
        /** No array to return */
        return null;
    }

    private Object[] insertObject(Object[] src, int at, Object ob) {

        // at must be an existing index, so appending past the end or inserting into an empty array
        // returns null.
        if(src == null || at < 0 || ob == null || src.length <= at)
            return null;

        int n = src.length + 1;
        Object[] dst = new Object[n];
        for(int i=0, j=0; i < n; i++) {
            if(at != i)
                dst[i] = src[j++];
            else
                dst[i] = ob;
        }
        return dst;
    }
}
