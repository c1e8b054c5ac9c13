/*
 * Orders files so that those with more existing ancestor levels come first, using the depth that
 * the owning FileList computes; files of equal depth compare as equal.
 */
package app.files2;

import java.io.File;
import java.util.Comparator;

class DepthComparator implements Comparator {

    final FileList owner;

    DepthComparator(FileList owner) {
        this.owner = owner;
    }

    public boolean equals(Object obj) {
        return false;
    }

    public int compare(Object obj, Object obj1) {
        File o1 = (File) obj;
        File o2 = (File) obj1;
        int d1 = owner.depthOf(o1);
        int d2 = owner.depthOf(o2);
        if (d1 == d2) return 0;
        return d1 > d2 ? -1 : 1;
    }
}
