/*
 * Orders model elements by their position in the model tree. Each element gets a path of child
 * indexes from the root, joined with underscores and built recursively through its parents, and
 * the path is cached per comparator instance. Paths are then compared numerically segment by
 * segment, with an ancestor sorting before its descendants.
 */
package app.xsd.generator;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;

import app.model.ModelElement3;
import app.model.ModelParent;

class TreeIndexComparator implements Comparator {
    private final Map<ModelElement3, String> cachePathMap;
    private final String splitter = "_";

    TreeIndexComparator(XsdGenerator owner) {
        this.cachePathMap = new Hashtable<ModelElement3, String>();
    }

    public int compare(Object o1, Object o2) {
        return compareTreePaths((ModelElement3) o1, (ModelElement3) o2);
    }

    public int compareTreePaths(ModelElement3 model1, ModelElement3 model2) {
        String parentPath1 = getIndexPath(model1);
        String parentPath2 = getIndexPath(model2);

        String[] parentPathArray1 = parentPath1.split(splitter);
        String[] parentPathArray2 = parentPath2.split(splitter);

        int pathArray1Length = parentPathArray1.length;
        int pathArray2Length = parentPathArray2.length;

        // The comparison is numeric, not textual: "0_2_1" sorts before "0_10" because 2 < 10, and
        // when one path is a prefix of the other, as with "0_2" and "0_2_1", the shorter one comes
        // first.
        for (int i = 0, cnt = Math.min(pathArray1Length, pathArray2Length); i < cnt; i++) {
            int index1 = Integer.parseInt(parentPathArray1[i]);
            int index2 = Integer.parseInt(parentPathArray2[i]);

            if (index1 != index2) {
                return index1 - index2;
            }
        }
        return pathArray1Length - pathArray2Length;
    }

    private String getIndexPath(ModelElement3 model) {
        // The cache lets siblings reuse their parent's path, so each ancestor is walked once per
        // comparator.
        String path = this.cachePathMap.get(model);
        if (path != null) {
            return path;
        }

        int index = model.getIndexInParent(false);
        ModelParent parent = model.getParent();
        if (parent != null) {
            String parentPath = getIndexPath(parent);
            path = parentPath + splitter + index;
        } else {
            path = String.valueOf(index);
        }
        this.cachePathMap.put(model, path);

        return path;
    }
}
