/*
 * A ModelItem subtype for links that adds nothing and passes every constructor argument straight
 * through.
 */
package app.table;

public class LinkItem extends ModelItem {
    public LinkItem(
            String name, String label, String type,
            String stereotype, String icon, int kind, String trigger)
    {
        super(name, label, type, stereotype, icon, kind, trigger);
    }
}
