package app.tree;

import java.awt.Font;

import javax.swing.Icon;

/**
 * A row of a tree, list or combo box: the text it shows, an optional icon and the object it
 * stands for. Its text is what a default renderer shows, so toString gives it.
 */
public class TreeItem {

    private String text;
    private Icon icon;
    private Object value;
    private Icon openIcon;
    private Font font;
    private Icon overlay;

    public TreeItem(String text, Icon icon, Object value) {
        this.text = text;
        this.icon = icon;
        this.value = value;
    }

    public TreeItem(String text, Icon icon) {
        this(text, icon, null);
    }

    public TreeItem(String text) {
        this(text, null, null);
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setName(String name) {
        this.text = name;
    }

    public String getLabel() {
        return text;
    }

    public void setLabel(String label) {
        this.text = label;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * The icon of an expanded node; null when the node shows its one icon either way.
     */
    public Icon getOpenIcon() {
        return openIcon;
    }

    public void setExpandedIcon(Icon openIcon) {
        this.openIcon = openIcon;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    /** The font of the item's row, or null for the tree's own. */
    public Font getFont() {
        return font;
    }

    /** A small icon drawn over the item's icon, or null. */
    public Icon getOverlay() {
        return overlay;
    }

    public void setOverlay(Icon overlay) {
        this.overlay = overlay;
    }

    /**
     * The object this row stands for; callers read it under several names.
     */
    public Object getValue() {
        return value;
    }

    public Object getUserObject() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object getUserValue() {
        return value;
    }

    public Object getItem() {
        return value;
    }

    public Object getPayload() {
        return value;
    }

    public Object getElement() {
        return value;
    }

    public Object getKey() {
        return value;
    }

    public Object getTarget() {
        return value;
    }

    public Object getItemObject() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }
}
