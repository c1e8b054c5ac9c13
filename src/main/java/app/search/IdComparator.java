/*
 * Orders requirement tree nodes by the id the access policy reports, placing elements without an
 * id after all others.
 */
package app.search;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.model.ModelElement4;
import app.naming.AccessPolicy;

/**
 * Sorts requirements by id.
 */
class IdComparator extends RequirementComparator {

    IdComparator() {
    }

    @Override
    protected int compareRequirements(ModelElement4 p1, ModelElement4 p2) {
        String s1 = idOf(p1);
        String s2 = idOf(p2);
        // Null and empty ids count as equal and sort last: comparing "" with "R2" returns 1, so R2
        // comes first, while two non-empty ids fall back to String.compareTo.
        if ((s1 == null || s1.length() == 0) && (s2 == null || s2.length() == 0)) {
            return 0;
        } else if (s2 == null || s2.length() == 0) {
            return -1;
        } else if (s1 == null || s1.length() == 0) {
            return 1;
        } else {
            return s1.compareTo(s2);
        }
    }

    private String idOf(ModelElement4 prod) {
        // Ids are cached per element id for the comparator's lifetime, null results included, so
        // one sort asks the policy once per element.
        if (!idVisited.contains(prod.getId())) {
            String id = policy.getId(prod);
            ids.put(prod.getId(), id);
            idVisited.add(prod.getId());
            return id;
        } else {
            return ids.get(prod.getId());
        }        
    }
    
    private AccessPolicy policy = AccessPolicy.getInstance();
    private Collection<String> idVisited = new HashSet<String>();
    private Map<String, String> ids = new HashMap<String, String>();
}
