/*
 * Data holder for a menu entry: title, tooltip, description, shortcut, icon and category. It also
 * keeps a mode character limited to 'a' through 'd' and a child list of MenuItems with a parent
 * link. The child list is created on the first addChild.
 */
package app.menu7;

import java.util.ArrayList;

import javax.swing.ImageIcon;

public class MenuEntry {
    public static final char KIND_A = 'a';
    public static final char KIND_B = 'b';
    public static final char KIND_C = 'c';
    public static final char KIND_D = 'd';
    private String title = null;
    private String tooltip = null;
    private String description = null;
    private String shortcut = null;
    private ImageIcon icon = null;
    /**
     * Starts as 'a'; setMode maps every unknown character to 'a' as well.
     */
    private char mode = 'a';
    private String category = null;
    /**
     * Null until the first addChild; getChildren then returns null rather than an empty array.
     */
    private ArrayList children = null;
    private MenuItem parent = null;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }

    public void setShortcut(String shortcut) {
        this.shortcut = shortcut;
    }

    public String getShortcut() {
        return this.shortcut;
    }

    /** The key an action's messages name the entry by: its shortcut. */
    public String getMenuKey() {
        return getShortcut();
    }

    public void setMode(char mode) {
        // Example: 'b' is kept, while 'x' or an upper-case 'B' becomes 'a'.
        if ('c' == mode) {
            this.mode = KIND_C;
        } else if ('b' == mode) {
            this.mode = KIND_B;
        } else if ('d' == mode) {
            this.mode = 'd';
        } else {
            this.mode = KIND_A;
        }
    }

    public char getMode() {
        return this.mode;
    }

    public void addChild(MenuItem item) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(item);
    }

    public void removeChild(MenuItem item) {
        if (this.children != null) {
            // Removes the first equal occurrence; nothing happens when the item is absent.
            this.children.remove(item);
        }
    }

    public MenuItem[] getChildren() {
        if (this.children != null) {
            // A new array is built on each call, so changes to it leave the list as it was.
            MenuItem[] result = new MenuItem[this.children.size()];
            this.children.toArray(result);
            return result;
        }
        return null;
    }

    public void setParent(MenuItem menu) {
        // Only records the parent; it does not add this entry to the parent's children.
        this.parent = menu;
    }

    public MenuItem getParent() {
        return this.parent;
    }

    public boolean isLeaf() {
        // True both before any child is added and after the last child is removed.
        if (this.children == null) {
            return true;
        }
        return this.children.isEmpty();
    }

    public void setIcon(ImageIcon icon) {
        this.icon = icon;
    }

    public ImageIcon getIcon() {
        return this.icon;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return this.category;
    }
}
