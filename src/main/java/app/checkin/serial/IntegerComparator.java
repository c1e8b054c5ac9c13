/*
 * Orders Integer values numerically; any pair that is not two Integers compares as equal, leaving
 * their order to the sort.
 */
package app.checkin.serial;

import java.util.Comparator;

class IntegerComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        if(! (o1 instanceof Integer && o2 instanceof Integer)) {
            return 0;
        }
        
        Integer i1 = (Integer) o1;
        Integer i2 = (Integer) o2;
        
        return i1.compareTo(i2); 
        
    }     
}
