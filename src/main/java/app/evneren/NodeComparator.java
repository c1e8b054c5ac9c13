/*
 * Per-element sort strategy: getValue extracts a key, isEmpty tests it, compare orders two keys.
 */
package app.evneren;

public interface NodeComparator {
   Object getValue(BaseTreeNode node, Object element, boolean flag);

   boolean isEmpty(Object value);

   int compare(Object first, Object second);
}
