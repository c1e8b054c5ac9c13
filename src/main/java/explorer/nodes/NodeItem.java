/*
 * Defines what every explorer tree item supplies: a key, a label, an icon resolved through the
 * given factory, whether it expands, and a type name.
 */
package explorer.nodes;

import javax.swing.Icon;

import app.icons.IconFactory;

public abstract class NodeItem
{
    public abstract String getKey();

    public abstract String getLabel();

    public abstract Icon getIcon(IconFactory sourceIconFactory);

    public abstract boolean isExpandable();

    public abstract String getTypeName();
}
