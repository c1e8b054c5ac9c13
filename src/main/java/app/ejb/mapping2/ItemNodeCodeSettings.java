package app.ejb.mapping2;

import app.ejb5.MemberInfo;
import app.model11.ItemNode;

/**
 * The inverse injections of a field node: its second pair of members.
 */
class ItemNodeCodeSettings implements ElementPair {

    private ItemNode item;

    ItemNodeCodeSettings(ItemNode item) {
        this.item = item;
    }

    public MemberInfo getFirst() {
        return item.getRefC();
    }
    public MemberInfo getSecond() {
        return item.getRefD();
    }

    public void setFirst(MemberInfo node) {
        item.setRefC(node);
    }
    public void setSecond(MemberInfo node) {
        item.setRefD(node);
    }
}
