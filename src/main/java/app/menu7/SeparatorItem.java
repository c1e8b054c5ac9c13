/*
 * MenuItem that only carries a name; SubMenu.endsWithSeparator tells it apart by its type.
 */
package app.menu7;

public class SeparatorItem extends MenuItem {
    public SeparatorItem(String name) {
        setName(name);
    }
}
