/*
 * Presents the RefA and RefB members of a MethodNode as the first and second ends of an
 * ElementPair, the same way ClassEndAdapter does for an ItemNode.
 */
package app.ejb.mapping2;

import app.ejb5.MemberInfo;
import app.model11.MethodNode;

class GroupEndAdapter implements ElementPair {
    
    private MethodNode group;
    
    GroupEndAdapter(MethodNode group) {
        this.group = group;
    }
    
    public MemberInfo getFirst() {
        return group.getRefA();
    }
    public MemberInfo getSecond() {
        return group.getRefB();
    }
    
    public void setFirst(MemberInfo node) {
        group.setRefA(node);
    }
    public void setSecond(MemberInfo node) {
        group.setRefB(node);
    }
}
