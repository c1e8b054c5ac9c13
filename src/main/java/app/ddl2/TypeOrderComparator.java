/*
 * Sorts relationships after every other element. Two elements that are not relationships compare
 * as equal, which leaves their relative order to the sort.
 */
package app.ddl2;

import java.util.Comparator;

import app.model.ModelRelationship;

/**
 * Orders relationships after all other elements.
 */
final class TypeOrderComparator implements Comparator {

    public int compare( Object o1, Object o2 ) {
        if( o1 instanceof ModelRelationship ) {
            return 1;
        }
        else if( o2 instanceof ModelRelationship ) {
            return -1;
        }
        return 0;
    }
}
