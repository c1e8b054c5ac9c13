/*
 * Resolves the target type of a lane element from its parent. An element whose parent's language
 * is "Pool" becomes "BPLane", and any other element, including one with no parent, becomes
 * "BPPool".
 */
package app.diagram.mapping2;

import app.model14.Element2;
import app.diagram.importer.ImportContext;
import app.stereotype.ElementStringResolver;

class LaneTypeResolver implements ElementStringResolver {

    final SwimlaneMapping owner;

    LaneTypeResolver(SwimlaneMapping map) {
        super();
        this.owner = map;
    }

    public String resolveElement(String s, Element2 el, ImportContext from) {
        Element2 parent = el.getParent();
        // resolveElementLabel applies the same rule. A null parent short-circuits before
        // getLanguage is called.
        if ((parent == null) || !("Pool".equals(parent.getLanguage()))) {
            return "BPPool";
        } else {
            return "BPLane";
        }
    }
    public String resolveElementLabel(String s, Element2 condition) {
        Element2 parent = condition.getParent();
        if ((parent == null) || !("Pool".equals(parent.getLanguage()))) {
            return "BPPool";
        } else {
            return "BPLane";
        }
    }

    /**
     * Returns null for the two names "BPPool" and "BPLane" and passes the qualified name through
     * for any other type string.
     */
    public String resolveElementOrDefault(String s, String qualified, Element2 p) {
        if ("BPPool".equals(s)) {
            return null;
        } else if ("BPLane".equals(s)) {
            return null;
        } else {
            return qualified;
        }
    }
}
