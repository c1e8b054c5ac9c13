package teamwork.ui;

import javax.swing.Icon;

/**
 * Snapshot of a preview source: name, icon and laziness are read once at construction.
 */
class PreviewItem
{
    private final String name;
    private final Icon icon;

    private final boolean lazy;
    private final boolean builtIn;

    /**
     * Creates a preview item.
     *
     * @param node The preview source.
     * @param builtTn <tt>true</tt> if the node is built in.
     */
    public PreviewItem(PreviewSource node, boolean builtTn)
    {
        this.name = node.getName();
        this.icon = node.getIcon();

        this.lazy = node.isLazy();
        this.builtIn = builtTn;
    }

    /**
     * Returns the string representation of the object.
     *
     * @return The string.
     */
    public String toString()
    {
        // The name may be null; the comparator puts such items last.
        return name;
    }

    /**
     * Returns the icon of this item.
     *
     * @return The icon.
     */
    public Icon getIcon()
    {
        return icon;
    }

    /**
     * Is this node a lazy one?
     *
     * @return <tt>true</tt> if this node is a lazy one.
     */
    public boolean isLazy()
    {
        return lazy;
    }

    /**
     * Returns <tt>true</tt> if this item is supposed to use the built-in
     * template.
     *
     * @return The flag.
     */
    public boolean isBuiltIn()
    {
        return builtIn;
    }
}
