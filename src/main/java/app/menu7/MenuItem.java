package app.menu7;

import javax.swing.Icon;

/**
 * A plain menu item. It starts disabled, invisible and unselected, but selectable and expandable,
 * with mode KIND_A.
 */
public class MenuItem {
    public static final char STYLE_A = 'a';
    public static final char STYLE_B = 'b';
    public static final char STYLE_C = 'c';
    private String name = null;
    private String tooltip = null;
    private String subtitle = null;
    /**
     * A type of 0 means no type has been set; setType stores any character unchanged.
     */
    private char type = 0;
    private int count = 0;
    private boolean enabled = false;
    private boolean visible = false;
    private boolean selected = false;
    private boolean expandable = true;
    private String helpId = null;
    private String url = null;
    private char mode = MenuEntry.KIND_A;
    private Icon icon = null;
    private boolean selectable = true;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setTooltip(String toolTip) {
        this.tooltip = toolTip;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    /** The path of the item's icon, which the item keeps as its subtitle. */
    public void setIconPath(String path) {
        setSubtitle(path);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setType(char type) {
        this.type = type;
    }

    public char getType() {
        return this.type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public String getHelpId() {
        return this.helpId;
    }

    /**
     * Unlike MenuEntry, there is no 'd' here: 'd' and any other unknown character fall back to
     * KIND_A.
     */
    public void setMode(char mode) {
        if (mode == 'c') {
            this.mode = 'c';
        } else if (mode == 'b') {
            this.mode = MenuEntry.KIND_B;
        } else {
            this.mode = MenuEntry.KIND_A;
        }
    }

    public char getMode() {
        return this.mode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public Icon getIcon() {
        return this.icon;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isExpandable() {
        return this.expandable;
    }

    /** The item's label, which the item keeps as its tooltip. */
    public String getText() {
        return getTooltip();
    }

    /** The path of the item's icon, kept as its subtitle. */
    public String getIconName() {
        return getSubtitle();
    }

    /** The item's mnemonic, kept as its type; 0 when none is set. */
    public char getMnemonic() {
        return getType();
    }

    /** The key code of the item's shortcut, kept as its count; 0 when it has none. */
    public int getKeyCode() {
        return getCount();
    }

    /** Whether the shortcut takes the Ctrl modifier, kept as the enabled flag. */
    public boolean isCtrl() {
        return isEnabled();
    }

    /** The shortcut's second modifier flag, kept as the visible flag. */
    public boolean isShift() {
        return isVisible();
    }
}
