package app.ejb.mapping2;

import app.ejb5.MemberInfo;
import app.model11.ItemNode;

/**
 * The forward injections of a field node: its first pair of members.
 */
class ItemNodeSettings implements ElementPair {

    private ItemNode item;

    ItemNodeSettings(ItemNode item) {
        this.item = item;
    }

    public MemberInfo getFirst() {
        return item.getRefA();
    }
    public MemberInfo getSecond() {
        return item.getRefB();
    }

    public void setFirst(MemberInfo node) {
        item.setRefA(node);
    }
    public void setSecond(MemberInfo node) {
        item.setRefB(node);
    }
}
