/*
 * Presents the RefC and RefD members of an ItemNode as an ElementPair, so one ItemNode carries a
 * second pair of ends apart from the RefA and RefB pair used by ClassEndAdapter.
 */
package app.ejb.mapping2;

import app.ejb5.MemberInfo;
import app.model11.ItemNode;

class RelationEndAdapter implements ElementPair {
    
    private ItemNode classifier;

    RelationEndAdapter(ItemNode classifier) {
        this.classifier = classifier;
    }

    public MemberInfo getFirst() {
        return classifier.getRefC();
    }

    public MemberInfo getSecond() {
        return classifier.getRefD();
    }

    public void setFirst(MemberInfo v) {
        classifier.setRefC(v);
    }

    public void setSecond(MemberInfo v) {
        classifier.setRefD(v);
    }
    
}
