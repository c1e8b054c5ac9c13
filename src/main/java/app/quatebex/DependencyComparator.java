/*
 * Sorts elements so that each one comes after its parent. The constructor gives every element an
 * increasing rank, keyed by id, but only once its parent has a rank. compare delegates to
 * compareElements, which orders elements by those ranks.
 */
package app.quatebex;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import app.model14.Element2;

/** 
 * Comparator to maintain dependencies between elements.
 */
class DependencyComparator implements Comparator
{
    final Map<Integer,Integer> rank = new HashMap<Integer,Integer>();

    /** 
     * Construct Comparator that ranks every element after its parent.
     * 
     * @param elements the elements to be sorted
     */
    DependencyComparator( final Element2[] elements)
    {
        // Passes repeat until one of them meets no unranked parent. For [C under B, B under A, A],
        // pass one ranks A as 0, pass two ranks B as 1 and pass three ranks C as 2.
        boolean done = false;
        int num = 0;
        while (!done)
        {
            done = true;
            for (final Element2 elem: elements) 
            {
                final Element2 p = elem.getParent();
                if (p != null && !rank.containsKey( p.getId()))
                {
                    done = false;
                }
                else if (!rank.containsKey( elem.getId()))
                {
                    rank.put( elem.getId(), num++);
                }
            }
        }
    }
    
    public int compareElements( final Element2 o1, final Element2 o2)
    {
        // Both ids must have been ranked by the constructor.
        return rank.get( o1.getId()) - rank.get( o2.getId());
    }

    @Override
    public int compare( final Object o1, final Object o2)
    {
        return compareElements( (Element2) o1, (Element2) o2);
    }
}
