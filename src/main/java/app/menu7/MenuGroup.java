/*
 * Named, ordered list of SubMenus. addItem skips null, and getItems returns a new array in
 * insertion order on each call.
 */
package app.menu7;

import java.util.ArrayList;

public class MenuGroup {
    private String name = null;
    private ArrayList items = new ArrayList();
    private int sortOrder;
    private int weight;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void addItem(SubMenu submenu) {
        if (submenu != null) {
            this.items.add(submenu);
        }
    }

    public SubMenu[] getItems() {
        SubMenu[] list = new SubMenu[this.items.size()];
        this.items.toArray(list);
        return list;
    }
}
