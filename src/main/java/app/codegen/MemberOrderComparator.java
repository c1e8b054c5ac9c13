package app.codegen;

import java.util.Comparator;

import app.model.ClassInfo;

/**
 * Compares two Objects for order.
 *
 */
class MemberOrderComparator implements Comparator {

    final SourceFileWriter outer;

    /**
     * Instantiates a new member order comparator.
     * 
     * @param outer the outer class instance
     */
    MemberOrderComparator(SourceFileWriter outer) {
        super();
        this.outer = outer;
    }

    public int compare(Object object1, Object object2) {
        if (object1 instanceof ClassInfo && object2 instanceof ClassInfo) {
            // Orders by kind in descending order, so a higher kind comes first. Any pair that is
            // not two ClassInfo compares equal.
            return ((ClassInfo) object2).getKind() - ((ClassInfo) object1).getKind();
        }
        return 0;
    }
}
