package app.menu6;

import ui.model.Item;

/**
 * Common contract of menu entries built from actions and bound to a model.
 */
public interface ActionItem {
    public String getMenuKey();

    public String getActionId();

    public void setItemModel(Item model);

    public Item getItemModel();

    public void executeModel();
}
