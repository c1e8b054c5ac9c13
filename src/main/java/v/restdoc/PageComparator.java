/*
 * Orders RestDocPage objects by name, in case-sensitive String order, so that Arrays.sort can
 * arrange the generated page list.
 */
package v.restdoc;

import com.vp.instantgenerator.rest.doc.RestDocPage;

import java.util.Comparator;

class PageComparator implements Comparator {
    public int compareNames(RestDocPage page1, RestDocPage page2) {
        return page1.getName().compareTo(page2.getName());
    }

    public int compare(Object o1, Object o2) {
        return compareNames((RestDocPage)o1, (RestDocPage)o2);
    }        
}
