package teamwork.ui;

import javax.swing.Icon;

/**
 * A <code>PreviewSource</code> interface represents an item to be shown
 * in the "*-Create" dialog preview.
 */
public interface PreviewSource
{
    /**
     * Returns the name to show.
     *
     * @return The name.
     */
    public String getName();

    /**
     * Returns the icon to show.
     *
     * @return The icon.
     */
    public Icon getIcon();

    /**
     * Tells whether the node is a lazy one.
     *
     * @return <tt>true</tt> if it is a lazy node.
     */
    public boolean isLazy();
}
