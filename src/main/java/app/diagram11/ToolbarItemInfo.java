/*
 * Plain holder pairing a badge display with the key, label and tooltip strings of a toolbar item;
 * every field is set once in the constructor.
 */
package app.diagram11;

class ToolbarItemInfo
{
    final BadgeDisplay display;
    public final String key;
    public final String label;
    public final String tooltip;
    
    public ToolbarItemInfo(final BadgeDisplay display, final String key, final String label, final String tooltip) {
        super();
        this.display = display;
        this.key = key;
        this.label = label;
        this.tooltip = tooltip;
    }
}
