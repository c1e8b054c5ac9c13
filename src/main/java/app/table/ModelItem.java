/*
 * Holds the data describing one model entry: name, label, type, stereotype, icon and kind, plus an
 * optional modifier, extra text, tooltip and trigger. The label is escaped with
 * HtmlWriter.escapeAngleBrackets on every write path, while the other fields are stored as given.
 */
package app.table;

import html.builder.HtmlWriter;

public class ModelItem {
    /**
     * Values callers may pass as kind; the field itself accepts any int without a check.
     */
    public static final int KIND_PLAIN = 1;
    public static final int KIND_LINKED = 2;

    private int kind;
    private String name;
    private String label;
    private String type;
    private String stereotype;
    private String icon;
    /**
     * No constructor sets the tooltip, so it stays null until setTooltip is called.
     */
    private String tooltip;
    private String modifier = null;
    private String extra = null;
    private String trigger = null;

    public ModelItem(
            String name, String label, String type,
            String stereotype, String icon, int kind, String trigger)
    {
        // The short form leaves modifier and extra null.
        this(name, label, type, stereotype, icon, kind, null, null, trigger);
    }

    public ModelItem(
            String name, String label, String type,
            String stereotype, String icon, int kind,
            String modifier, String extra, String trigger)
    {
        this.name = name;
        this.label = HtmlWriter.escapeAngleBrackets(label);
        this.type = type;

        // Goes through setStereotype so that a null stereotype is stored as an empty string. Since
        // only setStereotype writes the field, getStereotype never returns null.
        setStereotype(stereotype);

        this.kind = kind;
        this.icon = icon;
        this.modifier = modifier;
        this.extra = extra;
        this.trigger = trigger;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = HtmlWriter.escapeAngleBrackets(label);
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getIcon() {
        return icon;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public String getStereotype() {
        return stereotype;
    }

    public void setStereotype(String stereotype) {
        if (stereotype == null) {
            stereotype = "";
        }
        this.stereotype = stereotype;
    }

    public String getModifier() {
        return modifier;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Yields _throwing only for the exact trigger value Throwing, else an empty string. This is
     * the same suffix IconResolver appends for throwing intermediate events.
     */
    public String triggerSuffix() {
        return "Throwing".equals(trigger) ? "_throwing" : "";
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

}
