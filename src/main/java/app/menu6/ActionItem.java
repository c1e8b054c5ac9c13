package app.menu6;

import ui.model.Item;

/**
 * Common contract of menu entries built from actions and bound to a model.
 */
public interface ActionItem {
    public String getMenuKey();

    public String getActionId();

    /*
     * The item's model. Items write the pair as getItemModel/setItemModel, getBinding/setBinding
     * or getModel4/setModel2, and callers use each name: an item writes one pair and the others
     * come to it.
     */
    public default void setItemModel(Item model) {
        setBinding(model);
    }

    public default Item getItemModel() {
        return getBinding();
    }

    public default void setBinding(Item model) {
        setModel2(model);
    }

    public default Item getBinding() {
        return getModel4();
    }

    public default void setModel2(Item model) {
        setItemModel(model);
    }

    public default Item getModel4() {
        return getItemModel();
    }

    public void executeModel();
}
