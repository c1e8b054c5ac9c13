/*
 * Orders attribute menu items by their label, ignoring case, so "alpha" comes before "Beta". Both
 * arguments must be AttributeMenuItem instances.
 */
package app.ui.menu;

import java.util.Comparator;

class MenuItemTextComparator implements Comparator
{
    final AttributePartMenuListener builder;

    MenuItemTextComparator(AttributePartMenuListener builder) {
        this.builder = builder;
    }

    public int compare(Object o1, Object o2)
    {
        AttributeMenuItem mi1 = (AttributeMenuItem) o1;
        AttributeMenuItem mi2 = (AttributeMenuItem) o2;
        return mi1.getText().compareToIgnoreCase(mi2.getText());
    }
}
