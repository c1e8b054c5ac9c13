/*
 * Orders PageNodes by name with String.compareTo. Any other pair, or a name comparison that throws
 * (for instance on a null name), counts as equal and is only logged at debug level.
 */
package app.branch.switcher;

import java.util.Comparator;

import app.util.Logger;
import v.pages.PageNode;

public class ProjectNameComparator implements Comparator {

    public int compare(Object aItem1, Object aItem2) {
        int score = 0;
        if (aItem1 instanceof PageNode && aItem2 instanceof PageNode) {
        	PageNode cpi1 = (PageNode) aItem1;
        	PageNode cpi2 = (PageNode) aItem2;
            try {
                score = cpi1.getName().compareTo(cpi2.getName());
            } catch (Exception e) {
                Logger.debug(e);
            }
        }
        return score;
    }
}
