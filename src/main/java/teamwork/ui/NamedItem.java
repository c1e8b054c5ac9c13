package teamwork.ui;

import javax.swing.Icon;

/**
 * This class represents a named item shown in a tree. Its name is mutable.
 */

public abstract class NamedItem {
    /**
     * Mutable, so it should not be part of equals if items are used as hash keys.
     */
    private String name;

    /**
     * Get the name of this item.
     * 
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of this item.
     * 
     * @param name the name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return <code>true</code> if this item is equal to <code>o</code>.
     */
    @Override
    public abstract boolean equals(Object o);

    /**
     * @return <code>true</code> if this item is a folder.
     */
    public abstract boolean isFolder();

    /**
     * Get the icon for this item.
     * 
     * @param expanded <code>true</code> if this item is expanded
     * @return the icon for this item
     */
    public Icon getIcon(boolean expanded) {
        return null;
    }
}
