/*
 * A HashSet that stores a per-element count of how many removals are needed before the element
 * leaves the set. addWithCount sets that count. remove decrements it until one remains, and only
 * then removes the element.
 */
package app.reverse4;

import java.util.HashMap;
import java.util.HashSet;

public class CountingSet extends HashSet<Object>{
    private HashMap counter = new HashMap();

    public boolean add(Object o) {
        return addWithCount(o, 1);
    }

    public boolean addWithCount(Object o, int count){
        boolean retVal = super.add(o);

        // A count of 1 or less leaves any earlier count in place, so calling add after
        // addWithCount(o, 3) does not reset it.
        if( count > 1 ){
            counter.put(o, new Integer(count));
        }

        return retVal;
    }

    public boolean remove(Object o) {
        Integer integer = (Integer) counter.get(o);
        if( integer==null || integer.intValue()<=1 ){
            counter.remove(o);
            return super.remove(o);
        }else{
            counter.put(o, new Integer(integer.intValue()-1));
            return true;
        }
    }

}
