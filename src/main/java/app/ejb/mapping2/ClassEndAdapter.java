/*
 * Presents the RefA and RefB members of an ItemNode as the first and second ends of an
 * ElementPair, so that EndSettings can read and write them.
 */
package app.ejb.mapping2;

import app.ejb5.MemberInfo;
import app.model11.ItemNode;

class ClassEndAdapter implements ElementPair {

    private ItemNode classifier;

    ClassEndAdapter(ItemNode classifier) {
        this.classifier = classifier;
    }

    public MemberInfo getFirst() {
        return classifier.getRefA();
    }

    public MemberInfo getSecond() {
        return classifier.getRefB();
    }

    public void setFirst(MemberInfo v) {
        classifier.setRefA(v);
    }

    public void setSecond(MemberInfo v) {
        classifier.setRefB(v);
    }
    
}
