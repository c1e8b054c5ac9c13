/*
 * A ModelItem subtype for nodes that adds nothing and passes every constructor argument straight
 * through.
 */
package app.table;

public class NodeItem extends ModelItem {
    public NodeItem(
            String name, String label, String type,
            String stereotype, String icon, int kind, String trigger)
    {
        super(name, label, type, stereotype, icon, kind, trigger);
    }
}
